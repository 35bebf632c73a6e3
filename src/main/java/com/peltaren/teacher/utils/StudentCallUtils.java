/*
 * Chooses between a direct call dialog and a profile lookup. The lookup runs a StudentProfileTask
 * and shows the same dialog with the phone it returns.
 */
package com.peltaren.teacher.utils;

import android.content.Context;
import android.text.TextUtils;

import com.hq.hqlib.task.TaskCallback;
import com.peltaren.teacher.task.teacher.student.profile.StudentProfileResult;
import com.peltaren.teacher.task.teacher.student.profile.StudentProfileTask;
import com.zennotor.common.widget.ConfirmDialog;

/**
 * Contacts a student by phone: a confirm dialog, then the dialer (written from its callers). Without a
 * mobile, the phone comes from the student's profile, asked for by the student id.
 */
public class StudentCallUtils {

    public static void callStudent(final Context context, String mobile, String studentId) {
        // A known mobile skips the network request entirely.
        if (!TextUtils.isEmpty(mobile)) {
            ConfirmDialog.createCallDialog(context, "拨打学生电话", mobile);
            return;
        }
        // This TaskCallback is the hqlib one, not the one in utils.callback.
        new StudentProfileTask(context, new TaskCallback<StudentProfileResult>() {
            @Override
            public void onTaskStart(TaskCallback<StudentProfileResult> task) {

            }

            @Override
            public void onTaskComplete(TaskCallback<StudentProfileResult> task, StudentProfileResult result, Exception e) {
                // A failed request, an error answer or missing data shows nothing to the user.
                // Only the student's mobile is used, not the parent's.
                if (result != null && result.isSuccess() && result.getData() != null) {
                    ConfirmDialog.createCallDialog(context, "拨打学生电话", result.getData().getMobile());
                }
            }

            @Override
            public void onCancel() {

            }
        }, studentId).execute();
    }
}
