/*
 * Requests the lessons of one calendar day and parses the reply into CurrentLessonResult. The date
 * is taken from CalendarDay.toString when the task is built and is sent as the date parameter.
 */
package com.peltaren.teacher.task.teacher.schedule.list;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.zennotor.ldf.calendar.model.CalendarDay;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 查询某天的课程安排
 */
public class CurrentLessonTask extends ApiRequest<CurrentLessonResult> {

    /**
     * Fixed when the task is built, so later changes to the CalendarDay do not affect the request.
     */
    private String date; // 日期

    public CurrentLessonTask(Context context, TaskCallback<CurrentLessonResult> callback, CalendarDay calendarDay) {
        super(context, callback, CurrentLessonResult.class);
        // calendarDay must not be null, since toString is called on it here.
        this.date = calendarDay.toString();
    }

    @Override
    protected void addParam(List<RequestParam> list) {
        list.add(new RequestParam("date", date));
    }

    @Override
    protected String getPath() {
        return PathBuilder.buildPath("teacher/schedule", "v1.1.0", "list");
    }


    /**
     * Only delegates to the superclass; no header is added here.
     */
    @Override
    protected void setHeader(HashMap<String, String> header) {
        super.setHeader(header);
    }
}
