/*
 * Forwards a click to the fragment's openChooseHomeworkType, so that the empty-list button starts
 * homework creation.
 */
package com.peltaren.teacher.activity.lessondetail.lessondetail.fragments.homework;

import android.view.View;

final class CreateHomeworkClickListener implements View.OnClickListener {
    private final LessonHomeworkFragment fragment;

    private CreateHomeworkClickListener(LessonHomeworkFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so this factory is the only way to build the listener.
     */
    public static View.OnClickListener create(LessonHomeworkFragment fragment) {
        return new CreateHomeworkClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.openChooseHomeworkType();
    }
}
