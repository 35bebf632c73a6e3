/*
 * Binds the teacher to a classroom by sending its classroom_id to the teacher/classroom bind path,
 * with the reply read as a BindResult.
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
 * 教室绑定任务
 */
public class SchoolBindTask extends ApiRequest<BindResult> {
    private String classroom_id;

    public SchoolBindTask(Context context, TaskCallback<BindResult> callback, String classroom_id) {
        super(context, callback, BindResult.class);
        this.classroom_id = classroom_id;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        // The id is sent exactly as the constructor received it; this class does not check it for
        // null or empty.
        params.add(new RequestParam("classroom_id", classroom_id));
    }

    @Override
    protected String getPath() {
        // This shares module, version and reply type with SchoolUnbindTask and differs only in the
        // final action.
        return PathBuilder.buildPath("teacher/classroom", "v1.1.0", "bind");
    }

    @Override
    protected void setHeader(HashMap<String, String> headerParams) {
        super.setHeader(headerParams);
    }
}
