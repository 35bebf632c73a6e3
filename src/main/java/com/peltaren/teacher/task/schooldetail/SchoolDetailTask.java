/*
 * Builds the classroom detail request. The one constructor argument is sent as the classroom_id
 * parameter. The path comes from PathBuilder with classroom, v1.1.0 and detail, and
 * SchoolDetailResult is the result class handed to ApiRequest along with the callback.
 */
package com.peltaren.teacher.task.schooldetail;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 班级详情接口
 */

public class SchoolDetailTask extends ApiRequest<SchoolDetailResult> {

    private String classroomId;

    public SchoolDetailTask(Context context, TaskCallback callback, String classroomId) {
        super(context, callback, SchoolDetailResult.class);
        this.classroomId = classroomId;
    }

    @Override
    protected void addParam(List<RequestParam> paramList) {
        // classroomId is passed as given, with no null or empty check, so the caller decides what
        // id is sent.
        paramList.add(new RequestParam("classroom_id", classroomId));
    }

    @Override
    protected String getPath() {
        return PathBuilder.buildPath("classroom", "v1.1.0", "detail");
    }

    @Override
    protected void setHeader(HashMap<String, String> headers) {
        // Adds nothing beyond the headers the superclass puts in.
        super.setHeader(headers);
    }
}
