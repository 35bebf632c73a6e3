/*
 * Builds the request that agrees to a course appointment. The constructor stores a SubmitCourse,
 * and addParam serializes it into a single JSON string sent under the key body. isGetMethod
 * returning false picks a non-GET request, and getPath names the endpoint. The HttpResult class
 * given to super is the type the response is read into.
 */
package com.peltaren.teacher.task.course.sold.agreeAppointment;

import android.content.Context;
import android.util.Log;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.hq.hqlib.util.PathBuilder;
import com.zennotor.common.utils.DisplayFormatUtils;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : AgreeArrangeCourse
 */
public class AgreeArrangeCourse extends ApiRequest<HttpResult> {

    private SubmitCourse submitCourse;

    public AgreeArrangeCourse(Context context, TaskCallback<HttpResult> callback, SubmitCourse submitCourse) {
        super(context, callback, HttpResult.class);
        this.submitCourse = submitCourse;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("body", getBody()));
    }

    /**
     * courseId is sent under the key course_appointment_id, not course_id. teach_at is an empty
     * string for null or empty lessons; otherwise it is the lessons joined by
     * DisplayFormatUtils.joinWithComma. A JSONException is only printed, so the returned string
     * may lack the keys that were not yet put.
     */
    private String getBody() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("course_appointment_id", submitCourse.courseId);
            jo.put("classroom_id", submitCourse.classroomId);
            String str = "";
            if (submitCourse.lessons != null && submitCourse.lessons.size() > 0)
                str = DisplayFormatUtils.joinWithComma(submitCourse.lessons);
            jo.put("teach_at", str);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("AgreeArrangeCourse", jo.toString());
        return jo.toString();
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/course/sold", "v1.5.0", "agreeAppointment");
    }

    @Override
    protected void setHeader(HashMap<String, String> headers) {
        super.setHeader(headers);
    }

    /**
     * A separate type from the SubmitCourse of the adjustment request, though it has the same
     * shape; the two cannot be passed in place of each other.
     */
    public static class SubmitCourse {
        private String courseId;
        private List<String> lessons;
        private String classroomId;

        public SubmitCourse(String courseId, List<String> lessons, String classroomId) {
            this.courseId = courseId;
            this.lessons = lessons;
            this.classroomId = classroomId;
        }
    }
}
