/*
 * Handles a ConfirmDialog's second-button click by calling EditHomePageActivity.access$6500 with
 * the activity given to create. Unlike FirstButtonClickListener it keeps a reference to one
 * activity, so it is built through create rather than shared.
 */
package com.peltaren.teacher.activity.edithomepage;

import com.zennotor.common.widget.ConfirmDialog;

final class SecondButtonClickListener implements ConfirmDialog.OnSecondButtonClickListener {
    private final EditHomePageActivity activity;

    private SecondButtonClickListener(EditHomePageActivity activity) {
        this.activity = activity;
    }

    public static ConfirmDialog.OnSecondButtonClickListener create(EditHomePageActivity activity) {
        return new SecondButtonClickListener(activity);
    }

    @Override
    public void onSecondClick() {
        EditHomePageActivity.access$6500(activity);
    }
}
