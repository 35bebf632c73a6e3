/*
 * Opens the picture homework detail screen for the bound homework. It passes the homework id and a
 * title made of the formatted creation date followed by 作业. The view holder creates one of these
 * through the static factory on each bind of a photo row.
 */
package com.peltaren.teacher.activity.lessondetail.lessondetail.fragments.homework;

import android.app.Activity;
import android.view.View;

import com.zennotor.common.model.Homework;
import com.zennotor.common.utils.DateUtils;
import com.peltaren.teacher.activity.picturehomeworkdetail.PictureHomeworkDetailActivity;

final class PhotoHomeworkClickListener implements View.OnClickListener {
    final private Homework homework;
    final private Activity activity;

    private PhotoHomeworkClickListener(Homework homework, Activity activity) {
        this.homework = homework;
        this.activity = activity;
    }


    public static View.OnClickListener create(Homework homework, Activity activity) {
        return new PhotoHomeworkClickListener(homework, activity);
    }

    @Override
    public void onClick(View v) {
        PictureHomeworkDetailActivity.start(activity, DateUtils.formatDate(homework.getCreatedTime()) + "作业", homework.getId());
    }
}
