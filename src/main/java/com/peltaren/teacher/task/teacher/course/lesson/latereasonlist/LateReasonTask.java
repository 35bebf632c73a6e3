/*
 * Requests the list of late reasons as a non-GET call that sends no parameters of its own.
 * LateReasonResult.class is handed to ApiRequest as the reply type, and the result goes to the
 * given TaskCallback.
 */
package com.peltaren.teacher.task.teacher.course.lesson.latereasonlist;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 迟到原因列表
 */
public class LateReasonTask extends ApiRequest<LateReasonResult> {

    public LateReasonTask(Context context, TaskCallback<LateReasonResult> callback) {
        super(context, callback, LateReasonResult.class);
    }

    @Override
    protected boolean isGetMethod() {
        // Returning false selects the non-GET form of the request.
        return false;
    }

    /**
     * No parameters are added, so the path alone identifies the request.
     */
    @Override
    protected void addParam(List<RequestParam> params) {

    }

    @Override
    protected String getPath() {
        // The path is built from the lesson module, version "v1.4.0" and the action name.
        return PathBuilder.buildPath("teacher/course/lesson", "v1.4.0", "lateReasonList");
    }

    @Override
    protected void setHeader(HashMap<String, String> headerParams) {
        super.setHeader(headerParams);

    }

}
