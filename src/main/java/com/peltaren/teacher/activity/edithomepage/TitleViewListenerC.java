/*
 * Adapts a TitleView right-button click into a call to submitPageInfo on the EditHomePageActivity
 * passed to create.
 */
package com.peltaren.teacher.activity.edithomepage;

import com.peltaren.teacher.widget.TitleView;

final class TitleViewListenerC implements TitleView.OnRightBtnClickListener {
    private final EditHomePageActivity activity;

    private TitleViewListenerC(EditHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightBtnClick() {
        activity.submitPageInfo();
    }

    /**
     * The constructor is private, so instances are made only through this factory.
     */
    public static TitleView.OnRightBtnClickListener create(EditHomePageActivity activity) {
        return new TitleViewListenerC(activity);
    }
}
