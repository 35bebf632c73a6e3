/*
 * Refuses an appointment by its course_appointment_id. The constructor fixes the negotiated code
 * once; addParam then puts the three values into a JSON object and passes its text as the single
 * "body" parameter.
 */
package com.peltaren.teacher.task.course.sold.refuseappointment;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Refuses a student's appointment (booking) of a course, with the reason and whether it was
 * agreed with the student offline (is_negotiated "1") or not ("2"); sent as a POST with a JSON
 * body.
 */
public class RefuseArrangeTask extends ApiRequest<HttpResult> {

    private String appointmentId;
    private String reason;
    private String isNegotiated;

    public RefuseArrangeTask(Context context, TaskCallback<HttpResult> callback, String appointmentId, String reason, boolean isNegotiated) {
        super(context, callback, HttpResult.class);
        this.appointmentId = appointmentId;
        this.reason = reason;
        // true gives "1" and false gives "2", so the server never receives a boolean.
        this.isNegotiated = isNegotiated ? "1" : "2";
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        JSONObject body = new JSONObject();
        // A null appointmentId or reason is left out of the object, because org.json drops a key
        // whose value is null.
        try {
            body.put("course_appointment_id", appointmentId);
            body.put("reason", reason);
            body.put("is_negotiated", isNegotiated);
        } catch (JSONException e) {
            // The exception is printed and swallowed; any keys put before it are still sent.
            e.printStackTrace();
        }
        params.add(new RequestParam("body", body.toString()));
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    @Override
    protected String getPath() {
        // Same resource and version as the list and reserveDetail requests.
        return PathBuilder.build("teacher/course/sold", "v1.5.0", "refuseAppointment");
    }
}
