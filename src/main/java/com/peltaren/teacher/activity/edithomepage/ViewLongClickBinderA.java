/*
 * Forwards each long click, with the pressed View, to the activity's handleLongClickEvent.
 */
package com.peltaren.teacher.activity.edithomepage;

import android.view.View;

final class ViewLongClickBinderA implements View.OnLongClickListener {
    private final EditHomePageActivity activity;

    private ViewLongClickBinderA(EditHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        // The activity's boolean is returned unchanged, so the activity decides whether Android
        // treats the long click as consumed.
        return activity.handleLongClickEvent(v);
    }

    public static View.OnLongClickListener create(EditHomePageActivity activity) {
        return new ViewLongClickBinderA(activity);
    }
}
