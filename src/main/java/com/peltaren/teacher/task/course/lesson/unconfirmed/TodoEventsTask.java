package com.peltaren.teacher.task.course.lesson.unconfirmed;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

public class TodoEventsTask extends ApiRequest<TodoEventResult> {
    private final String courseId;

    public TodoEventsTask(Context context, TaskCallback<TodoEventResult> callback, String courseId) {
        super(context, callback, TodoEventResult.class);
        this.courseId = courseId;
    }

    @Override
    protected String getPath() {
        return PathBuilder.buildPath("teacher/course/lesson", "v1.7.0", "unconfirmed");
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        // The course id fixed at construction is the only parameter, sent under the course_id key.
        params.add(new RequestParam("course_id", courseId));
    }

    @Override
    protected void setHeader(HashMap<String, String> header) {
        // Only delegates to ApiRequest, so this request carries the base headers unchanged.
        super.setHeader(header);
    }
}
