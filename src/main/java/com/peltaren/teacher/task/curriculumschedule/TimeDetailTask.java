/*
 * Requests the whole teaching-time grid and sends no parameters of its own; the answer is parsed
 * into CurriculumScheduleResult.
 */
package com.peltaren.teacher.task.curriculumschedule;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.List;

/**
 * Loads the teacher's weekly teaching-time grid: every time slot and whether the teacher teaches
 * in it.
 */
public class TimeDetailTask extends ApiRequest<CurriculumScheduleResult> {

    public TimeDetailTask(Context context, TaskCallback<CurriculumScheduleResult> callback) {
        super(context, callback, CurriculumScheduleResult.class);
    }

    @Override
    protected void addParam(List<RequestParam> params) {
    }

    @Override
    protected String getPath() {
        // Reads from the same resource and version that UploadSchoolTimesTask writes to with
        // "update".
        return PathBuilder.build("teacher/teachtime", "v1.1.0", "list");
    }
}
