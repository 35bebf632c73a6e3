/*
 * Forwards the list's load-more event to the fragment's presenter, whose onStop starts the
 * next-page request.
 */
package com.peltaren.teacher.activity.teacherhomepage.fragment.studentcomment;

import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.OnLoadMoreEvent;

final class LoadMoreListener implements OnLoadMoreEvent {

    private final StudentCommentFragment fragment;

    private LoadMoreListener(StudentCommentFragment fragment) {
        this.fragment = fragment;
    }

    public static OnLoadMoreEvent create(StudentCommentFragment fragment) {
        return new LoadMoreListener(fragment);
    }

    @Override
    public void loadMore() {
        // Reads listener at call time, so it reaches whichever presenter the latest onResume
        // created.
        this.fragment.listener.onStop();

    }
}
