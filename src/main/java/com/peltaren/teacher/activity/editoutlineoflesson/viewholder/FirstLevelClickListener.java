/*
 * Forwards a tap on a first-level row's half-choice icon to its holder together with the node that
 * row was bound to.
 */
package com.peltaren.teacher.activity.editoutlineoflesson.viewholder;

import android.view.View;

final class FirstLevelClickListener implements View.OnClickListener {
    private final FirstLevelHolder holder;
    private final me.texy.treeview.TreeNode node;

    private FirstLevelClickListener(FirstLevelHolder holder, me.texy.treeview.TreeNode node) {
        this.holder = holder;
        this.node = node;
    }

    public static View.OnClickListener create(FirstLevelHolder holder, me.texy.treeview.TreeNode node) {
        return new FirstLevelClickListener(holder, node);
    }

    @Override
    public void onClick(View v) {
        // node is fixed when bindView creates this listener, so each bind passes the row's current
        // node.
        holder.onHalfChoiceClick(node);
    }
}
