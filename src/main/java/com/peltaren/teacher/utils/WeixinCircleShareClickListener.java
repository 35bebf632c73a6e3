/*
 * Click listener for the WeChat circle button of the share dialog: it shares the held invite
 * parameter through ShareDialogUtils.shareTo, then dismisses the dialog.
 */
package com.peltaren.teacher.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.zennotor.common.model.invite.InviteParameter;

final class WeixinCircleShareClickListener implements View.OnClickListener {
    private final Activity activity;
    private final InviteParameter parameter;
    private final Dialog dialog;

    private WeixinCircleShareClickListener(Activity activity, InviteParameter parameter, Dialog dialog) {
        this.activity = activity;
        this.parameter = parameter;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(Activity activity, InviteParameter parameter, Dialog dialog) {
        return new WeixinCircleShareClickListener(activity, parameter, dialog);
    }

    @Override
    public void onClick(View v) {
        // Code 3 selects SHARE_MEDIA.WEIXIN_CIRCLE in shareTo; the dialog is closed only after the
        // share has been started.
        ShareDialogUtils.shareTo(3, activity, parameter);
        dialog.dismiss();
    }
}
