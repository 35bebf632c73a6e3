/*
 * Adapts a TitleView right-button click into a call to switchToH5 on the EditHomePageActivity
 * passed to create.
 */
package com.peltaren.teacher.activity.edithomepage;

import com.peltaren.teacher.widget.TitleView;

final class TitleViewListenerA implements TitleView.OnRightBtnClickListener {
    private final EditHomePageActivity activity;

    private TitleViewListenerA(EditHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightBtnClick() {
        activity.switchToH5();
    }

    /**
     * The constructor is private, so instances are made only through this factory.
     */
    public static TitleView.OnRightBtnClickListener create(EditHomePageActivity activity) {
        return new TitleViewListenerA(activity);
    }
}
