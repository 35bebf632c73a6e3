/*
 * Describes the request for the timeTable endpoint under teacher/course/lesson, version v1.6.0,
 * whose response is parsed into WeeklyScheduleResult.
 */
package com.peltaren.teacher.task.course.lesson.timetable;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

public class WeeklySchedulesTask extends ApiRequest<WeeklyScheduleResult> {

    private long start;

    public WeeklySchedulesTask(Context context, TaskCallback<WeeklyScheduleResult> callback, long time) {
        super(context, callback, WeeklyScheduleResult.class);
        this.start = time;
    }

    @Override
    protected String getPath() {
        return PathBuilder.buildPath("teacher/course/lesson", "v1.6.0", "timeTable");
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("start", "" + start));
        // The 54 here matches the 54 tables that WeeklyScheduleResult.convertToSchedules builds.
        // That method takes its start separately, so the week start times line up with the request
        // only when the same value is passed to both.
        params.add(new RequestParam("weeks", "54"));
    }

    @Override
    protected void setHeader(HashMap<String, String> header) {
        super.setHeader(header);
    }
}
