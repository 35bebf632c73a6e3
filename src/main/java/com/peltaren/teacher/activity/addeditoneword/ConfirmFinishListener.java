/*
 * Closes an EditOneWordActivity when the second button of a ConfirmDialog is clicked; create wraps
 * the activity so callers only see the listener interface.
 */
package com.peltaren.teacher.activity.addeditoneword;

import com.zennotor.common.widget.ConfirmDialog;

final class ConfirmFinishListener implements ConfirmDialog.OnSecondButtonClickListener {
    private final EditOneWordActivity activity;

    private ConfirmFinishListener(EditOneWordActivity activity) {
        this.activity = activity;
    }

    public static ConfirmDialog.OnSecondButtonClickListener create(EditOneWordActivity activity) {
        return new ConfirmFinishListener(activity);
    }

    @Override
    public void onSecondClick() {
        activity.finish();
    }
}
