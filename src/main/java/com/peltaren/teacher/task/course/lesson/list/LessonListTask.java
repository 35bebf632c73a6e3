/*
 * Fetches the lessons of one course from the versioned lesson list endpoint, sending course_id,
 * start and count as request parameters. The reply is parsed as LessonListResult, and its
 * convertToLessons needs the same course id again. isGetMethod is not overridden, so the request
 * method is ApiRequest's default.
 */
package com.peltaren.teacher.task.course.lesson.list;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 描述： 获取课程课次列表
 */
public class LessonListTask extends ApiRequest<LessonListResult> {

    private String courseId;
    private String start;
    private String count;

    public LessonListTask(Context context, TaskCallback<LessonListResult> callback,
                          String courseId, String start, String count) {
        super(context, callback, LessonListResult.class);
        this.courseId = courseId;
        // start and count are kept as strings and sent unchanged. No parsing or range check
        // happens here.
        this.start = start;
        this.count = count;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("course_id", courseId));
        params.add(new RequestParam("start", start));
        params.add(new RequestParam("count", count));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/course/lesson", "v1.5.0", "list");
    }

    @Override
    protected void setHeader(HashMap<String, String> headers) {
        super.setHeader(headers);
    }
}
