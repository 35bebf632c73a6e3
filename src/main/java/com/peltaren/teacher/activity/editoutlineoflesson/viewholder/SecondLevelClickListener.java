/*
 * Forwards a tap on a second-level row's half-choice icon to its holder together with the node
 * that row was bound to.
 */
package com.peltaren.teacher.activity.editoutlineoflesson.viewholder;

import android.view.View;

final class SecondLevelClickListener implements View.OnClickListener {
    private final SecondLevelHolder holder;
    private final me.texy.treeview.TreeNode node;

    private SecondLevelClickListener(SecondLevelHolder holder, me.texy.treeview.TreeNode node) {
        this.holder = holder;
        this.node = node;
    }

    public static View.OnClickListener create(SecondLevelHolder holder, me.texy.treeview.TreeNode node) {
        return new SecondLevelClickListener(holder, node);
    }

    @Override
    public void onClick(View v) {
        // node is fixed when bindView creates this listener, so each bind passes the row's current
        // node.
        holder.onHalfChoiceClick(node);
    }
}
