/*
 * Callbacks that OutlinePresenter uses to drive the outline screen's loading, error and tree
 * views.
 */
package com.peltaren.teacher.activity.courseoutline;

import me.texy.treeview.TreeNode;

public interface OutlineContract {

    interface OutlineView {
        void hideLoading();
        void showError();
        void hideError();
        void showTree(TreeNode mTreeView);
    }

}
