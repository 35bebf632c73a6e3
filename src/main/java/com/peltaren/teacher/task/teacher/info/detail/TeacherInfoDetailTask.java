/*
 * Describes the request for the teacher-detail endpoint, whose response is parsed into
 * TeacherInfoDetailResult and delivered to the given callback.
 */
package com.peltaren.teacher.task.teacher.info.detail;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

public class TeacherInfoDetailTask extends ApiRequest<TeacherInfoDetailResult> {

    @Override
    protected void setHeader(HashMap<String, String> header) {
        super.setHeader(header);
    }

    public TeacherInfoDetailTask(Context context, TaskCallback<TeacherInfoDetailResult> callback) {
        super(context, callback, TeacherInfoDetailResult.class);
    }

    /**
     * Adds no parameters of its own, so the endpoint is selected by its path alone.
     */
    @Override
    protected void addParam(List<RequestParam> params) {
    }

    @Override
    protected String getPath() {
        // Built from the shared base segment, a version segment and the endpoint name.
        return PathBuilder.joinPath("teacher/info", "v1.3.0", "detail");
    }
}
