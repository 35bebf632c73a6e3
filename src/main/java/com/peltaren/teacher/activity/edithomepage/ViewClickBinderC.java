/*
 * Forwards each click, with the clicked View, to the activity's goEditPage, which receives the
 * view that was tapped.
 */
package com.peltaren.teacher.activity.edithomepage;

import android.view.View;

final class ViewClickBinderC implements View.OnClickListener {
    private final EditHomePageActivity activity;

    private ViewClickBinderC(EditHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goEditPage(v);
    }

    /**
     * The constructor is private, so instances are made only here.
     */
    public static View.OnClickListener create(EditHomePageActivity activity) {
        return new ViewClickBinderC(activity);
    }
}
