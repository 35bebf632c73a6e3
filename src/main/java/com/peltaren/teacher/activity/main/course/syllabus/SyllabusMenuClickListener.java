/*
 * A single shared, stateless listener whose click does nothing. Setting any click listener makes
 * an Android view clickable, so the view consumes taps instead of passing them on.
 */
package com.peltaren.teacher.activity.main.course.syllabus;

import android.view.View;

/**
 * Implements OnClickListener.
 */

final class SyllabusMenuClickListener implements View.OnClickListener {

    private static final SyllabusMenuClickListener INSTANCE = new SyllabusMenuClickListener();

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    private SyllabusMenuClickListener() {
    }

    @Override
    public void onClick(View v) {
        // 空监听, 拦截点击事件.
    }
}
