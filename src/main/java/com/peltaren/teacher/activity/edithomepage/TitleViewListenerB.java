/*
 * Adapts a TitleView right-button click into a call to goPreview on the EditHomePageActivity
 * passed to create.
 */
package com.peltaren.teacher.activity.edithomepage;

import com.peltaren.teacher.widget.TitleView;

final class TitleViewListenerB implements TitleView.OnRightBtnClickListener {
    private final EditHomePageActivity activity;

    private TitleViewListenerB(EditHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightBtnClick() {
        activity.goPreview();
    }

    /**
     * The constructor is private, so instances are made only through this factory.
     */
    public static TitleView.OnRightBtnClickListener create(EditHomePageActivity activity) {
        return new TitleViewListenerB(activity);
    }
}
