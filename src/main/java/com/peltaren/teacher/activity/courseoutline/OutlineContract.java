package com.peltaren.teacher.activity.courseoutline;

import me.texy.treeview.a_2;

/**
 * Callbacks OutlinePresenter uses to drive the outline screen.
 */
public interface OutlineContract {

    interface OutlineView {
        void hideLoading();
        void showError();
        void hideError();
        /**
         * Receives the root node; the activity builds the tree view itself.
         */
        void showTree(a_2 mTreeView);
    }

}
