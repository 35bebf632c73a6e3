/*
 * Builds the request that agrees to a course adjustment. The constructor stores a SubmitCourse,
 * and addParam serializes it into a single JSON string sent under the key body. isGetMethod
 * returning false picks a non-GET request, and getPath names the endpoint. The HttpResult class
 * passed to super is the type the response is read into.
 */
package com.peltaren.teacher.task.course.sold.agreeAdjustment;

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
 * Description : AgreeChangeCourseTask
 */
public class AgreeChangeCourseTask extends ApiRequest<HttpResult> {

    private SubmitCourse submitCourse;

    public AgreeChangeCourseTask(Context context, TaskCallback<HttpResult> callback, SubmitCourse submitCourse) {
        super(context, callback, HttpResult.class);
        this.submitCourse = submitCourse;
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("body", getBody()));
    }


    /**
     * Puts course_id, classroom_id and teach_at into one JSON object. teach_at is an empty string
     * when lessons is null or has no elements; otherwise it is the lessons passed through
     * DisplayFormatUtils.joinWithComma. A JSONException is only printed, so the string returned
     * then holds whatever keys were put before the failure.
     */
    private String getBody() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("course_id", submitCourse.courseId);
            jo.put("classroom_id", submitCourse.classroomId);
            String str = "";
            if (submitCourse.lessons != null && submitCourse.lessons.size() > 0)
                str = DisplayFormatUtils.joinWithComma(submitCourse.lessons);
            jo.put("teach_at", str);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("AgreeChangeCourse", jo.toString());
        return jo.toString();
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/course/sold", "v1.1.0", "agreeAdjustment");
    }

    @Override
    protected void setHeader(HashMap<String, String> headers) {
        super.setHeader(headers);
    }

    /**
     * Holds the three values that getBody reads. Its fields are private, but the enclosing class
     * reads them directly, which Java allows for members of a nested class.
     */
    public static class SubmitCourse  {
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
