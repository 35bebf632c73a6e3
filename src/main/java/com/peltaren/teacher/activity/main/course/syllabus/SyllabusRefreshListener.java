/*
 * Handles the pull-to-refresh gesture by calling SyllabusFragment.refreshLessons on each refresh.
 * It holds only the fragment passed to create.
 */
package com.peltaren.teacher.activity.main.course.syllabus;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Implements OnRefreshListener
 */

final class SyllabusRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final SyllabusFragment fragment;

    private SyllabusRefreshListener(SyllabusFragment fragment) {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(SyllabusFragment fragment) {
        return new SyllabusRefreshListener(fragment);
    }

    @Override
    public void onRefresh() {
        fragment.refreshLessons();
    }
}
