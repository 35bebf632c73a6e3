/*
 * Forwards each click, with the clicked View, to the activity's handleSubViewClick, so the
 * activity can branch on which view fired.
 */
package com.peltaren.teacher.activity.edithomepage;

import android.view.View;

final class ViewClickBinderB implements View.OnClickListener {
    private final EditHomePageActivity activity;

    private ViewClickBinderB(EditHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleSubViewClick(v);
    }

    /**
     * The constructor is private, so instances are made only here.
     */
    public static View.OnClickListener create(EditHomePageActivity activity) {
        return new ViewClickBinderB(activity);
    }
}
