/*
 * Forwards fold-state changes from a FoldButton to the activity it was created for, passing isFold
 * unchanged to EditHomePageActivity.access$5400. Instances come only from create, since the
 * constructor is private.
 */
package com.peltaren.teacher.activity.edithomepage;

import com.peltaren.teacher.widget.FoldButton;

final class FoldButtonListener implements FoldButton.OnFoldChangeListener {
    private final EditHomePageActivity activity;

    private FoldButtonListener(EditHomePageActivity activity) {
        this.activity = activity;
    }

    public static FoldButton.OnFoldChangeListener create(EditHomePageActivity activity) {
        return new FoldButtonListener(activity);
    }

    @Override
    public void onFoldChanged(boolean isFold) {
        EditHomePageActivity.access$5400(activity, isFold);
    }
}
