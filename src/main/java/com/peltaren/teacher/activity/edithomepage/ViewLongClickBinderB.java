/*
 * Forwards each long click, with the pressed View, to the activity's handleSubViewLongClick.
 */
package com.peltaren.teacher.activity.edithomepage;

import android.view.View;

final class ViewLongClickBinderB implements View.OnLongClickListener {
    private final EditHomePageActivity activity;

    private ViewLongClickBinderB(EditHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        // The activity's boolean is returned unchanged, so the activity decides whether Android
        // treats the long click as consumed.
        return activity.handleSubViewLongClick(v);
    }

    public static View.OnLongClickListener create(EditHomePageActivity activity) {
        return new ViewLongClickBinderB(activity);
    }
}
