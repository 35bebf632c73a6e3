/*
 * Click listener for the Qzone button of the share dialog: it shares the held invite parameter
 * through ShareDialogUtils.shareTo, then dismisses the dialog.
 */
package com.peltaren.teacher.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.zennotor.common.model.invite.InviteParameter;

final class QzoneShareClickListener implements View.OnClickListener {
    private final Activity activity;
    private final InviteParameter parameter;
    private final Dialog dialog;

    private QzoneShareClickListener(Activity activity, InviteParameter parameter, Dialog dialog) {
        this.activity = activity;
        this.parameter = parameter;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(Activity activity, InviteParameter parameter, Dialog dialog) {
        return new QzoneShareClickListener(activity, parameter, dialog);
    }

    @Override
    public void onClick(View v) {
        // Code 5 selects SHARE_MEDIA.QZONE in shareTo; the dialog is closed only after the share
        // has been started.
        ShareDialogUtils.shareTo(5, activity, parameter);
        dialog.dismiss();
    }
}
