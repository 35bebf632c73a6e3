/*
 * Checkable row binder for chapter trees: each selection change posts the string event
 * EVENT_NODE_TOGGLED on the default EventBus. It redraws the whole tree only when the parent's
 * check state may have shifted. isPartiallyChecked decides a row's half-checked look from its
 * direct children first, then from deeper nodes.
 */
package com.zennotor.common.utils.chaptertree;

import android.view.View;

import me.texy.treeview.TreeNode;

import java.util.List;

/**
 * 章节树绑定器
 */

public abstract class ChapterNodeBinder extends me.texy.treeview.base.CheckableNodeViewBinder {

    public ChapterNodeBinder(View view) {
        super(view);
    }

    @Override
    public void onNodeSelectedChanged(TreeNode node, boolean selected) {
        /**
         * 刷新所有父节点状态
         */
        refreshParentState(node, selected);
        org.greenrobot.eventbus.EventBus.getDefault().post("EVENT_NODE_TOGGLED");
    }

    /**
     * Nodes whose parent is the root are skipped. Siblings are counted after the change, and a
     * redraw happens at the none, first, all or one-short-of-all boundaries. For example, with
     * three siblings, unchecking one leaves count 2, which equals 3 - 1 with selected false, so
     * the tree is redrawn.
     */
    public void refreshParentState(TreeNode node, boolean selected) {
        //如果当前点击的itemView选中（或不选中），偏移量最多为1（或-1）
        if (node.getChildren() != null && node.getParent().getParent() != null) {
            //兄弟节点
            List<TreeNode> siblings = node.getParent().getChildren();
            //兄弟节点中选中的数量
            int count = 0;
            for (TreeNode sibling : siblings) {
                if (sibling.isSelected())//判断子元素是否被选中
                    count++;
            }
            if (count == 0//处理"部分选择"状态
                    || count == 1 && selected //的父节点下的第一元素被选择后更新父节点
                    || count == siblings.size()//处理"全选"状态
                    || (count == siblings.size() - 1 && !selected) //处理子元素被取消选择
                    ) {
                treeView.refreshTreeView();//刷新布局
            }
        }
    }

    /**
     * Some but not all direct children checked gives true. All checked, or no children at all,
     * gives false. None checked defers to a search for any selected descendant.
     */
    public boolean isPartiallyChecked(TreeNode section) {
        boolean isPartiallyChecked = false;
        List<TreeNode> children = section.getChildren();
        if (children.size() != 0) {
            int count = 0;
            for (TreeNode child : children) {
                if (child.isSelected()) {
                    count++;
                }
            }
            if (count > 0 && count < children.size()) {
                //有部分被选中
                isPartiallyChecked = true;
            } else if (count == 0) {
                isPartiallyChecked = me.texy.treeview.helper.TreeHelper.hasOneSelectedNodeAtLeast(section);
            }
        }
        return isPartiallyChecked;
    }
}
