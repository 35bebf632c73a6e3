/*
 * Requests the report for one homework and parses the reply into HRHomeworkReport. The id given to
 * the constructor is sent as the homework_id parameter to the report endpoint under
 * teacher/lesson/homework at v1.5.0.
 */
package com.peltaren.teacher.task.teacher.lesson.homework.report;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.List;

public class HomeworkReportTask extends ApiRequest<HRHomeworkReport> {

    private String homeworkId;

    public HomeworkReportTask(Context context, TaskCallback<HRHomeworkReport> callback, String homeworkId) {
        super(context, callback, HRHomeworkReport.class);
        this.homeworkId = homeworkId;
    }

    @Override
    protected void addParam(List<RequestParam> paramList) {
        // homeworkId is sent exactly as given; the constructor does no check on it.
        paramList.add(new RequestParam("homework_id", homeworkId));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/lesson/homework", "v1.5.0", "report");
    }
}
