package com.peltaren.teacher.activity.teacherhomepage.fragment.studentcomment;

import android.view.View;

/**
 * Header click handler. It toggles the adapter's tags for the holder captured at creation, as
 * the header's expand row does.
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
        if (adapter.expanded) {
            adapter.expandTags(holder);
        } else {
            adapter.collapseTags(holder);
        }
        adapter.expanded = !adapter.expanded;
    }
}
