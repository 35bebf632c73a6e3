/*
 * Fetches the details of one lesson adjustment from the teacher/course/lesson adjustDetail path,
 * identified by the id given at construction. The reply reaches the callback as an
 * AdjustDetailTaskResult, whose getLessonAdjustModel turns it into a LessonChangeInfo.
 */
package com.peltaren.teacher.task.teacher.course.lesson.adjustdetail;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.zennotor.common.async.ApiRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 调课详情
 */

public class AdjustDetailTask extends ApiRequest<AdjustDetailTaskResult> {

    /**
     * Sent as the lesson_adjustment_id parameter; set once in the constructor and not changed
     * afterwards.
     */
    private String lessonAdjustmentId;

    public AdjustDetailTask(Context context, TaskCallback<AdjustDetailTaskResult> taskCallback, String lessonAdjustmentId) {
        super(context, taskCallback, AdjustDetailTaskResult.class);
        this.lessonAdjustmentId = lessonAdjustmentId;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("lesson_adjustment_id", lessonAdjustmentId));
    }

    /**
     * Adds nothing of its own, so the headers are exactly those the base request sets.
     */
    @Override
    protected void setHeader(HashMap<String, String> headerParams) {
        super.setHeader(headerParams);
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/course/lesson", "", "adjustDetail");
    }
}
