/*
 * Requests the detail of one course reschedule by course id, which is sent as course_id to the
 * sold-course adjustDetail endpoint. The reply is parsed into ChangeCourseDetailResult, whose
 * convertToCourse builds the display model.
 */
package com.peltaren.teacher.task.course.sold.adjustDetail;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

public class ChangeCourseDetailTask extends ApiRequest<ChangeCourseDetailResult> {

    private String courseId;

    public ChangeCourseDetailTask(Context context, TaskCallback<ChangeCourseDetailResult> callback, String courseId) {
        super(context, callback, ChangeCourseDetailResult.class);
        this.courseId = courseId;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("course_id", courseId));
    }

    @Override
    protected String getPath() {
        return PathBuilder.buildPath("teacher/course/sold", "v1.1.0", "adjustDetail");
    }

    @Override
    protected void setHeader(HashMap<String, String> header) {
        // Only defers to the base class, so the headers match any other ApiRequest.
        super.setHeader(header);
    }
}
