/*
 * Describes the request for the reserveList endpoint under teacher/course/lesson, version v1.5.0.
 * The base ApiRequest is given ArrangeCourseLessonListResult as the type to parse the response
 * into, along with the callback that receives it.
 */
package com.peltaren.teacher.task.course.lesson.reserveList;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

public class ArrangeCourseLessonListTask extends ApiRequest<ArrangeCourseLessonListResult> {
    private String courseId;
    private String count;
    private String start;

    public ArrangeCourseLessonListTask(Context context, TaskCallback<ArrangeCourseLessonListResult> callback, String courseId, String start, String count) {
        super(context, callback, ArrangeCourseLessonListResult.class);
        this.courseId = courseId;
        this.start = start;
        this.count = count;
    }

    @Override
    protected String getPath() {
        return PathBuilder.buildPath("teacher/course/lesson", "v1.5.0", "reserveList");
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        // The course id given to the constructor goes out under the course_appointment_id key, and
        // it is the only parameter added.
        params.add(new RequestParam("course_appointment_id", courseId));
    }

    @Override
    protected void setHeader(HashMap<String, String> header) {
        super.setHeader(header);
    }
}
