/*
 * Opens the homework report screen for the bound homework's id. The view holder installs it on
 * rows whose provide type is not photo, with a new instance on each bind.
 */
package com.peltaren.teacher.activity.lessondetail.lessondetail.fragments.homework;

import android.app.Activity;
import android.view.View;

import com.zennotor.common.model.Homework;
import com.peltaren.teacher.activity.homeworkreport.HomeworkReportActivity;

final class ReportClickListener implements View.OnClickListener {
    private final Activity activity;
    private final Homework homework;

    private ReportClickListener(Activity activity, Homework homework) {
        this.activity = activity;
        this.homework = homework;
    }

    public static View.OnClickListener create(Activity activity, Homework homework) {
        return new ReportClickListener(activity, homework);
    }

    @Override
    public void onClick(View v) {
        HomeworkReportActivity.start(activity, homework.getId());
    }
}
