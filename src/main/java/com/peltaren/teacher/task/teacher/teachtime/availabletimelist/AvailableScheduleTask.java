/*
 * Describes the API request for a teacher's available teaching times, sending the teacher id and a
 * start value, with the response parsed into AvailableScheduleResult.
 */
package com.peltaren.teacher.task.teacher.teachtime.availabletimelist;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.List;

public class AvailableScheduleTask extends ApiRequest<AvailableScheduleResult> {

    private String teacherId;

    private long start;

    public AvailableScheduleTask(Context context, TaskCallback<AvailableScheduleResult> callback, String teacherId, long start) {
        super(context, callback, AvailableScheduleResult.class);
        this.teacherId = teacherId;

        this.start = start;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("teacher_id", teacherId));
        // Concatenation sends the long as its decimal text, so a start of 1500 goes out as "1500".
        params.add(new RequestParam("first_day", start + ""));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/teachtime", "v1.6.0", "availableTimeList");
    }


}
