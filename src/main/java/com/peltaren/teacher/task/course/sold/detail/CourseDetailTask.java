/*
 * Requests the detail of one sold course. The constructor stores the course id and addParam sends
 * it as course_id. getPath names the detail endpoint, and the CourseDetailResult class given to
 * super is the type the response is read into.
 */
package com.peltaren.teacher.task.course.sold.detail;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

/**
 * Description : CourseDetails
 */
public class CourseDetailTask extends ApiRequest<CourseDetailResult> {

    private String  courseId;

    public CourseDetailTask(Context context, TaskCallback<CourseDetailResult> callback, String courseId) {
        super(context, callback, CourseDetailResult.class);
        this.courseId = courseId;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("course_id", courseId));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/course/sold", "v1.5.0", "detail");
    }

    @Override
    protected void setHeader(HashMap<String, String> headers) {
        // Adds no headers of its own, so the base behaviour applies unchanged.
        super.setHeader(headers);
    }
}
