/*
 * Listener for the toolbar phone icon: create stores the activity and the number, and each click
 * calls the student through StudentCallUtils.
 */
package com.peltaren.teacher.activity.studentdetail;

import android.view.View;

import com.peltaren.teacher.utils.StudentCallUtils;

final class ActivityPhoneClickListener implements View.OnClickListener {

    private final StudentDetailActivity activity;
    private final String phone;

    private ActivityPhoneClickListener(StudentDetailActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    public static View.OnClickListener create(StudentDetailActivity activity, String phone) {
        return new ActivityPhoneClickListener(activity, phone);
    }

    @Override
    public void onClick(View v) {
        // studentId is read from the activity when tapped, not stored at creation, so the id
        // current at click time is used.
        StudentCallUtils.callStudent(activity.context, phone, activity.studentId);
    }
}
