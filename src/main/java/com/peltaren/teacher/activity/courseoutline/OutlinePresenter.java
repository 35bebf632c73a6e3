/*
 * Loads a course outline through OutlineLoader and turns each result into view updates. Every
 * callback hides the loading indicator. A loaded tree replaces the error view. No data shows the
 * error view only before the first tree, plus a network-error toast. No children just clears the
 * error, and an error only toasts its message.
 */
package com.peltaren.teacher.activity.courseoutline;

import android.content.Context;

import com.zennotor.common.model.Outline;
import com.zennotor.common.utils.DisplayFormatUtils;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.editoutlineoflesson.loader.OutlineLoader;

import me.texy.treeview.TreeNode;

public class OutlinePresenter {

    private OutlineContract.OutlineView view;
    private Context context;

    // Set once a tree has been shown; later failures keep it instead of the error view
    private boolean loaded;

    public OutlinePresenter(Context context, OutlineContract.OutlineView view) {
        this.context = context;
        this.view = view;
    }

    public void loadOutline(String courseId) {
        // A new loader is created for each call, and the courseId is passed last, after the
        // callback.
        new OutlineLoader(context).loadOutline(context, true, new OutlineLoader.OutlineCallback() {
            @Override
            public void onLoaded(TreeNode rootNode, Outline outline) {
                view.hideLoading();
                view.hideError();
                view.showTree(rootNode);
                loaded = true;
            }

            @Override
            public void onNoData() {
                view.hideLoading();
                if (!loaded) {
                    view.showError();
                }
                ToastUtils.showToast(context, context.getString(R.string.network_error));
            }

            @Override
            public void onNoChildren() {
                view.hideLoading();
                // No tree is shown here, so any earlier tree stays in place.
                view.hideError();
            }

            @Override
            public void onError(String message) {
                view.hideLoading();
                // The error view is not touched here, so whatever was on screen before stays
                // visible.
                ToastUtils.showToast(context, DisplayFormatUtils.toStringOrEmpty(message));
            }
        }, courseId);
    }
}
