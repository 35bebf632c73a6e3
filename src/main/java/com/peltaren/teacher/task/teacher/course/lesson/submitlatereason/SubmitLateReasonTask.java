/*
 * Submits a teacher's chosen late reason for a lesson as a non-GET call. The constructor copies
 * the lesson id, reason type and supplement into a private LateReason holder. getBody serialises
 * that holder with Gson into the JSON sent as the single "body" parameter. The reply is read as a
 * plain HttpResult.
 */
package com.peltaren.teacher.task.teacher.course.lesson.submitlatereason;

import android.content.Context;

import com.google.gson.Gson;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 老师提交迟到原因
 */
public class SubmitLateReasonTask extends ApiRequest<HttpResult> {

    /**
     * The holder is created here, so the constructor can fill its fields directly.
     */
    private LateReason lateReason = new LateReason();

    public SubmitLateReasonTask(Context context, TaskCallback<HttpResult> callback,
                                String lesson_id, String type, String supplement) {
        super(context, callback, HttpResult.class);
        this.lateReason.course_lesson_id = lesson_id;
        this.lateReason.type = type;
        this.lateReason.supplement = supplement;
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("body", getBody()));
    }

    private String getBody() {
        Gson gson = new Gson();
        // Gson takes the field names course_lesson_id, type and supplement as JSON keys and by
        // default leaves out fields that are null.
        return gson.toJson(lateReason).toString();
    }

    @Override
    protected String getPath() {
        return PathBuilder.buildPath("teacher/course/lesson", "v1.4.0", "submitLateReason");
    }

    @Override
    protected void setHeader(HashMap<String, String> headerParams) {
        super.setHeader(headerParams);

    }

    /**
     * These field names are the wire names, so renaming one changes the JSON key the server
     * receives.
     */
    private class LateReason {
        private String course_lesson_id;
        private String type;
        private String supplement;
    }

}
