/*
 * Requests one appointment's detail, parsed into ArrangeCourseDetailResult; unlike the refusal
 * requests beside it, this one does not override isGetMethod.
 */
package com.peltaren.teacher.task.course.sold.reserveDetail;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.List;

/**
 * Loads the detail of a student's appointment (booking) of a course.
 */
public class ArrangeCourseDetailTask extends ApiRequest<ArrangeCourseDetailResult> {

    private String appointmentId;

    public ArrangeCourseDetailTask(Context context, TaskCallback<ArrangeCourseDetailResult> callback, String appointmentId) {
        super(context, callback, ArrangeCourseDetailResult.class);
        this.appointmentId = appointmentId;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        // The id is sent under course_appointment_id, the same key the appointment refusal puts in
        // its body.
        params.add(new RequestParam("course_appointment_id", appointmentId));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/course/sold", "v1.5.0", "reserveDetail");
    }
}
