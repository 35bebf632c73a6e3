package com.peltaren.teacher.activity.teacherhomepage.fragment.studentcomment;

import android.view.View;

/**
 * Header click handler. It forwards to StudentCommentAdapter.toggleTags with the adapter and
 * holder captured at creation.
 */
final class HeaderClickListener implements View.OnClickListener {

    private final StudentCommentAdapter adapter;
    private final StudentCommentAdapter.HeaderHolder holder;

    private HeaderClickListener(StudentCommentAdapter adapter
            , StudentCommentAdapter.HeaderHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public static View.OnClickListener create(StudentCommentAdapter adapter
            , StudentCommentAdapter.HeaderHolder holder) {
        return new HeaderClickListener(adapter, holder);
    }

    @Override
    public void onClick(View view) {
        StudentCommentAdapter.toggleTags(adapter, holder, view);
    }
}
