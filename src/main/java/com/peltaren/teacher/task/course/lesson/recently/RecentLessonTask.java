/*
 * Requests the recent lessons of one course. The only parameter is course_id, the path is the
 * recently action under teacher/course/lesson at v1.5.0, and the reply is typed as
 * RecentLessonResult, whose convertToLessons turns it into Lesson objects.
 */
package com.peltaren.teacher.task.course.lesson.recently;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

public class RecentLessonTask extends ApiRequest<RecentLessonResult> {

    private String courseId;

    public RecentLessonTask(Context context, TaskCallback<RecentLessonResult> callback, String courseId) {
        super(context, callback, RecentLessonResult.class);
        this.courseId = courseId;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("course_id", courseId));
    }

    @Override protected String getPath() {
        return PathBuilder.build("teacher/course/lesson", "v1.5.0", "recently");
    }

    /**
     * Adds no headers of its own beyond the base ones.
     */
    @Override protected void setHeader(HashMap<String, String> header) {
        super.setHeader(header);
    }

}
