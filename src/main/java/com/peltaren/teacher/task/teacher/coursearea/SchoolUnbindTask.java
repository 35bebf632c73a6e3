/*
 * Removes the teacher's binding to a classroom by sending its classroom_id to the
 * teacher/classroom unbind path, with the reply read as a BindResult.
 */
package com.peltaren.teacher.task.teacher.coursearea;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;
import com.peltaren.teacher.task.schoollist.BindResult;

import java.util.HashMap;
import java.util.List;

/**
 * 学校解绑的请求
 *
 */
public class SchoolUnbindTask extends ApiRequest<BindResult> {

    private String classroom_id;

    public SchoolUnbindTask(Context context, TaskCallback<BindResult> callback, String classroom_id) {
        super(context, callback, BindResult.class);
        this.classroom_id = classroom_id;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        // This is the same single parameter as in SchoolBindTask, so one classroom id serves both
        // binding and unbinding.
        params.add(new RequestParam("classroom_id", classroom_id));
    }

    @Override
    protected String getPath() {
        // There is no isGetMethod override, so the request method is the ApiRequest default, as in
        // SchoolBindTask.
        return PathBuilder.buildPath("teacher/classroom", "v1.1.0", "unbind");
    }

    @Override
    protected void setHeader(HashMap<String, String> headerParams) {
        super.setHeader(headerParams);

    }
}
