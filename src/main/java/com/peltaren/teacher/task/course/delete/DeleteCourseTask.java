/*
 * Asks the server to delete one course, named by the course_id parameter, at the versioned delete
 * endpoint, and expects a plain HttpResult back. It does not override isGetMethod, unlike the
 * create, start and finish tasks, so the request method is ApiRequest's default.
 */
package com.peltaren.teacher.task.course.delete;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 描述： 删除课程
 */
public class DeleteCourseTask extends ApiRequest<HttpResult> {
    private String courseId;
    public DeleteCourseTask(Context context, TaskCallback<HttpResult> callback, String courseId) {
        super(context, callback, HttpResult.class);
        this.courseId = courseId;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("course_id", courseId));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/course", "v1.1.0", "delete");
    }

    @Override
    protected void setHeader(HashMap<String, String> headers) {
        super.setHeader(headers);
    }
}
