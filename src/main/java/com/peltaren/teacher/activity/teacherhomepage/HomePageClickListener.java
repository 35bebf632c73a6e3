/*
 * Wraps a TeacherHomePageActivity as a View.OnClickListener, so every view that receives this
 * listener sends its tap to the activity's onClick; the constructor is private, so create is the
 * only way to build one.
 */
package com.peltaren.teacher.activity.teacherhomepage;

import android.view.View;

/**
 * Forwards every click to the activity's onClick, whichever view was tapped.
 */
final class HomePageClickListener implements View.OnClickListener {
    private final TeacherHomePageActivity activity;

    private HomePageClickListener(TeacherHomePageActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(TeacherHomePageActivity activity) {
        return new HomePageClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onClick(view);
    }
}
