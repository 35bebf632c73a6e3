/*
 * Forwards each click, with the clicked View, to the activity's handleClickEvent, so the activity
 * can branch on which view fired.
 */
package com.peltaren.teacher.activity.edithomepage;

import android.view.View;

final class ViewClickBinderA implements View.OnClickListener {
    private final EditHomePageActivity activity;

    private ViewClickBinderA(EditHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleClickEvent(v);
    }

    /**
     * The constructor is private, so instances are made only here.
     */
    public static View.OnClickListener create(EditHomePageActivity activity) {
        return new ViewClickBinderA(activity);
    }
}
