/*
 * Fetches the teacher's course-opening process and qualification status, with the reply read as an
 * OpenCourseProcessResult that callers can turn into a local model.
 */
package com.peltaren.teacher.task.teacher.course.qualification;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 开课流程
 *
 */
public class OpenCourseProcessTask extends ApiRequest<OpenCourseProcessResult> {

    public OpenCourseProcessTask(Context context, TaskCallback<OpenCourseProcessResult> callback) {
        super(context, callback, OpenCourseProcessResult.class);
    }

    /**
     * No request parameters are sent. isGetMethod is not overridden, so the request method is the
     * ApiRequest default.
     */
    @Override
    protected void addParam(List<RequestParam> params) {

    }

    @Override
    protected String getPath() {
        // This path uses version "v1.3.0", unlike the lesson requests at "v1.4.0".
        return PathBuilder.buildPath("teacher/course", "v1.3.0", "qualification");
    }

    @Override
    protected void setHeader(HashMap<String, String> headerParams) {
        super.setHeader(headerParams);
    }
}
