/*
 * Wraps an EditCourseOutlineActivity as the confirm dialog's second-button handler, so pressing
 * that button closes the editor through finish().
 */
package com.peltaren.teacher.activity.editoutlineofcourse;

import com.zennotor.common.widget.ConfirmDialog;

final class CancelDialogListener implements ConfirmDialog.OnSecondButtonClickListener {

    private final EditCourseOutlineActivity activity;

    private CancelDialogListener(EditCourseOutlineActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new listener bound to the given activity and returns it as the dialog's
     * listener interface type.
     */
    public static ConfirmDialog.OnSecondButtonClickListener create(EditCourseOutlineActivity activity) {
        return new CancelDialogListener(activity);
    }

    @Override
    public void onSecondClick() {
        activity.finish();
    }
}
