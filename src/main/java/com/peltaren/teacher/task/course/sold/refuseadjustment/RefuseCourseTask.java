/*
 * Refuses a course adjustment. The constructor fixes the negotiated code once, so addParam only
 * has to assemble the object and pass its text as the single "body" parameter.
 */
package com.peltaren.teacher.task.course.sold.refuseadjustment;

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
 * Refuses the lesson change a student asked for on a course, with the reason and whether it was
 * agreed with the student offline (is_negotiated "1") or not ("2"); sent as a POST with a JSON
 * body.
 */
public class RefuseCourseTask extends ApiRequest<HttpResult> {

    private String courseId;
    private String reason;
    private String isNegotiated;

    public RefuseCourseTask(Context context, TaskCallback<HttpResult> callback, String courseId, String reason, boolean isNegotiated) {
        super(context, callback, HttpResult.class);
        this.courseId = courseId;
        this.reason = reason;
        // true becomes "1" and false becomes "2"; no third value is possible.
        this.isNegotiated = isNegotiated ? "1" : "2";
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        JSONObject body = new JSONObject();
        // A null courseId or reason drops that key, because org.json removes a mapping when put is
        // given null.
        try {
            body.put("course_id", courseId);
            body.put("reason", reason);
            body.put("is_negotiated", isNegotiated);
        } catch (JSONException e) {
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
        // Uses v1.1.0, unlike the v1.5.0 appointment requests beside it.
        return PathBuilder.build("teacher/course/sold", "v1.1.0", "refuseAdjustment");
    }
}
