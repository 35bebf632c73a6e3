/*
 * Requests all marked dates of the teacher's schedule, adding no parameters of its own, and parses
 * the reply into SyllabusResult.
 */
package com.peltaren.teacher.task.teacher.schedule.all;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 老师课程表
 */

public class SyllabusTask extends ApiRequest<SyllabusResult> {

    public SyllabusTask(Context context, TaskCallback<SyllabusResult> callback) {
        super(context, callback, SyllabusResult.class);
    }

    @Override
    protected void addParam(List<RequestParam> list) {

    }

    @Override
    protected String getPath() {
        return PathBuilder.buildPath("teacher/schedule", "v1.1.0", "all");
    }


    /**
     * Only delegates to the superclass; no header is added or changed here.
     */
    @Override
    protected void setHeader(HashMap<String, String> header) {
        super.setHeader(header);
    }

}
