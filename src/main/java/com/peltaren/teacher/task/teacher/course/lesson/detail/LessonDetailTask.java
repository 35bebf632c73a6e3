/*
 * Requests the v1.5.0 detail of one lesson, sending its id as the course_lesson_id parameter, and
 * parses the reply as a LessonDetailResult, whose getLessonModel turns it into a Lesson. Headers
 * are left exactly as the parent ApiRequest sets them.
 */
package com.peltaren.teacher.task.teacher.course.lesson.detail;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

public class LessonDetailTask extends ApiRequest<LessonDetailResult> {

    private String lessonId;

    public LessonDetailTask(Context context, TaskCallback<LessonDetailResult> callback, String lessonId) {
        super(context, callback, LessonDetailResult.class);
        this.lessonId = lessonId;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("course_lesson_id", lessonId));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("/teacher/course/lesson", "v1.5.0", "detail");
    }

    @Override
    protected void setHeader(HashMap<String, String> header) {
        super.setHeader(header);
    }

}
