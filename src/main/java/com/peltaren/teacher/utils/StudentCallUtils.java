package com.peltaren.teacher.utils;

import android.content.Context;

import com.zennotor.common.widget.ConfirmDialog;

/**
 * Contacts a student by phone: a confirm dialog, then the dialer (written from its callers).
 */
public class StudentCallUtils {

    public static void callStudent(Context context, String mobile, String studentId) {
        ConfirmDialog.createCallDialog(context, "拨打学生电话", mobile);
    }
}
