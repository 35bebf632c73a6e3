/*
 * Requests the lesson-plan detail for one lesson and has the response parsed into
 * HRLessonPlanDetail, whose getLessonPlan then turns it into a Lesson.
 */
package com.peltaren.teacher.task.lesson.plan.detail;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 查询课前准备详情
 */

public class TaskLessonPlanDetail extends ApiRequest<HRLessonPlanDetail> {

    private String lessonId;

    /**
     * lessonId is only stored here and read later, when the request parameters are built.
     */
    public TaskLessonPlanDetail(Context context, TaskCallback<HRLessonPlanDetail> callback, String lessonId) {
        super(context, callback, HRLessonPlanDetail.class);
        this.lessonId = lessonId;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        // The lesson id is sent as course_lesson_id, the same key that OperateTimeListTask and
        // SaveLessonKeywords use.
        params.add(new RequestParam("course_lesson_id", lessonId));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("lesson/plan", "v1.5.0", "detail");
    }

    @Override
    protected void setHeader(HashMap<String, String> headers) {
        super.setHeader(headers);
    }

}
