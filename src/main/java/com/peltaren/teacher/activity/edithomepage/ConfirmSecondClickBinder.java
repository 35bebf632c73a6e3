/*
 * Adapts the confirm dialog's second-button callback to the activity: a click calls
 * clearTeacherInfo on the activity passed to create.
 */
package com.peltaren.teacher.activity.edithomepage;

import com.zennotor.common.widget.ConfirmDialog;

final class ConfirmSecondClickBinder implements ConfirmDialog.OnSecondButtonClickListener {
    /**
     * Set once at construction; the listener keeps this activity reachable for as long as the
     * dialog holds it.
     */
    private final EditHomePageActivity activity;

    private ConfirmSecondClickBinder(EditHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSecondClick() {
        activity.clearTeacherInfo();
    }

    public static ConfirmDialog.OnSecondButtonClickListener create(EditHomePageActivity activity) {
        return new ConfirmSecondClickBinder(activity);
    }
}
