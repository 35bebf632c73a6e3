/*
 * A single shared, stateless listener whose click does nothing. Setting any click listener makes
 * an Android view clickable, so the view consumes taps instead of passing them on.
 */
package com.peltaren.teacher.activity.main.course.syllabus;

import android.view.View;

/**
 * Implements OnClickListener.
 */

final class SyllabusBackClickListener implements View.OnClickListener {

    private static final SyllabusBackClickListener INSTANCE = new SyllabusBackClickListener();

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    private SyllabusBackClickListener() {
    }

    @Override
    public void onClick(View v) {
        // 空监听, 拦截点击事件.
    }
}
