/*
 * Sends a teacher's written explanation for being late to a lesson as a non-GET call. The
 * constructor stores the lesson id and the text. addParam then uses getBody to wrap them in one
 * JSON object, which is sent as the single "body" parameter. The reply is read as a plain
 * HttpResult.
 */
package com.peltaren.teacher.task.teacher.course.lesson.submitfeedbacklatereason;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitFeedbackLateReasonTask extends ApiRequest<HttpResult> {

    /**
     * 迟到对应课节ID
     */
    private String lessonId;
    /**
     * 解释详细
     */
    private String detail = "";

    public SubmitFeedbackLateReasonTask(Context context, TaskCallback<HttpResult> callback, String lessonId, String detail) {
        super(context, callback, HttpResult.class);
        // This overwrites the empty-string default, so a null detail passed in replaces it.
        this.detail = detail;
        this.lessonId = lessonId;
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        // The whole payload travels as one string parameter named "body".
        params.add(new RequestParam("body", getBody()));
    }

    private String getBody() {
        JSONObject json = new JSONObject();
        try {
            // JSONObject.put removes a key whose value is null, so a null lessonId or detail
            // leaves that field out of the body.
            json.put("course_lesson_id", lessonId);
            json.put("text", detail);
        } catch (JSONException e) {
            // If a put fails, the error is printed and the keys already set are still returned as
            // the body.
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    protected String getPath() {
        // This shares module and version with the other lesson requests and differs only in the
        // action name.
        return PathBuilder.buildPath("teacher/course/lesson", "v1.4.0", "submitFeedbackLateReason");
    }

    @Override
    protected void setHeader(HashMap<String, String> headerParams) {
        super.setHeader(headerParams);

    }

}
