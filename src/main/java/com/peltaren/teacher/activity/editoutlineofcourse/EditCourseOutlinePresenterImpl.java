/*
 * Mediates between the editor screen on one side and the loader and model on the other. It
 * registers on the EventBus at construction, and each node toggle event recomputes whether submit
 * is enabled and marks the tree as touched. Loading goes through OutlineLoader, either by syllabus
 * parameters or by course id. The results switch the view between tree, empty and error states and
 * record syllabusId, plus the originally selected ids in edit mode. Each submit sets isCreating
 * before calling the model, and the shared callback uses that flag to choose which event to post
 * on success.
 */
package com.peltaren.teacher.activity.editoutlineofcourse;

import android.content.Context;

import com.zennotor.common.model.Outline;
import com.zennotor.common.utils.DisplayFormatUtils;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.utils.chaptertree.ChapterTreeUtils;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.editoutlineoflesson.loader.OutlineLoader;
import com.peltaren.teacher.model.SyllabusParam;

import java.util.ArrayList;
import java.util.List;

import me.texy.treeview.TreeNode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditCourseOutlinePresenterImpl implements EditCourseOutlineContract.EditCourseOutlinePresenter{

    private EditCourseOutlineContract.EditCourseOutlineView view;
    private EditCourseOutlineContract.Model model;
    private Context context;
    /**
     * Leaf ids that were selected when the outline loaded. Only loadFromCourseId replaces this
     * list, so in create mode it stays empty and any non-empty selection counts as a change once a
     * toggle has happened.
     */
    private List<String> originalIds = new ArrayList<>();
    private OutlineLoader loader;
    /**
     * Stays false until the first toggle event, so hasChanges reports no change before any toggle,
     * whatever the tree holds.
     */
    private boolean isNodeToggled; //是否切换过节点
    /**
     * Set just before each submit and read by callback.onSuccess to pick the created or the
     * changed event.
     */
    private boolean isCreating;
    /**
     * Comes from the last successful load; createOutline passes it on, so a create must follow a
     * load that reached onLoaded.
     */
    private String syllabusId;

    public EditCourseOutlinePresenterImpl(Context context,
                                          EditCourseOutlineContract.EditCourseOutlineView view) {
        this.context = context;
        this.view = view;
        model = new EditCourseOutlineModel(context);
        loader = new OutlineLoader(context);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Events are plain strings, so this handler receives every String posted on the default
        // bus and ignores all but the toggle event.
        if (event.equals("EVENT_NODE_TOGGLED")) {
            // Example: unchecking the last selected leaf leaves 0 ids, which disables submit.
            if (view.getSelectedOutlineIds().size() > 0) {
                view.setSubmitEnabled(true);
            } else {
                view.setSubmitEnabled(false);
            }
            isNodeToggled = true;
        }
    }

    @Override
    public void loadFromParam(SyllabusParam param) {
        view.showLoading();
        // onNoData shows the error view with its reload button and onNoChildren shows the empty
        // view; onError only hides loading and shows a toast, leaving the current views as they
        // are.
        loader.loadKnowledgeBySubject(context,param,new OutlineLoader.KnowledgeCallback(){

            @Override
            public void onLoaded(TreeNode treeNode, String syllabusId) {
                showTree(treeNode);
                EditCourseOutlinePresenterImpl.this.syllabusId = syllabusId;
            }

            @Override
            public void onNoData() {
                showErrorState();
            }

            @Override
            public void onNoChildren() {
                showEmptyState();
            }

            @Override
            public void onError(String message) {
                showErrorMessage(message);
            }
        });
    }

    @Override
    public void loadFromCourseId(String courseId) {
        view.showLoading();
        loader.loadOutline(context, false, new OutlineLoader.OutlineCallback() {
            @Override
            public void onLoaded(TreeNode treeNode, Outline outline) {
                showTree(treeNode);
                // Records the saved selection that hasChanges compares against, after the tree is
                // shown.
                originalIds = outline.getIds();
                syllabusId = outline.getSyllabusId();
            }

            @Override
            public void onNoData() {
                showErrorState();
            }

            @Override
            public void onNoChildren() {
                showEmptyState();
            }

            @Override
            public void onError(String message) {
                showErrorMessage(message);
            }

        },courseId);
    }

    /**
     * Clears the loading, error and empty states before showing the tree, so a successful reload
     * hides an earlier error or empty view.
     */
    private void showTree(TreeNode treeNode) {
        view.hideLoading();
        view.hideErrorView();
        view.hideEmptyView();
        view.showTree(treeNode);
    }

    /**
     * Shared by create and update. In onSuccess, openCourseOutline starts the next screen before
     * this one finishes.
     */
    EditCourseOutlineContract.Model.CourseOutlineCallback callback = new EditCourseOutlineContract.Model.CourseOutlineCallback(){

        @Override
        public void onSuccess() {
            view.hideLoading();
            // Listeners on the bus learn from the event which kind of change happened.
            EventBus.getDefault().post(isCreating ? "EVENT_COURSE_OUTLINE_CREATED" : "EVENT_COURSE_OUTLINE_CHANGED");
            view.openCourseOutline();
            view.finish();
        }

        @Override
        public void onNetworkError() {
            view.hideLoading();
            ToastUtils.showToast(context, context.getString(R.string.network_error));
        }

        @Override
        public void onFailure(String errorMsg) {
            showErrorMessage(errorMsg);
        }
    };

    private void showErrorMessage(String errorMsg) {
        view.hideLoading();
        ToastUtils.showToast(context,DisplayFormatUtils.toStringOrEmpty(errorMsg));
    }

    @Override
    public void updateOutline(String courseId, List<String> patternList) {
        view.showLoading();
        isCreating = false;
        model.updateCourseOutline(courseId,patternList,callback);
    }

    @Override
    public void createOutline(String courseId, List<String> patternList) {
        view.showLoading();
        isCreating = true;
        model.createCourseOutline(courseId, syllabusId, patternList, callback);
    }

    private void showEmptyState() {
        view.hideLoading();
        view.hideErrorView();
        view.showEmptyView();
    }

    private void showErrorState() {
        view.hideLoading();
        view.hideEmptyView();
        view.showErrorView();
    }

    @Override
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean hasChanges(TreeNode treeNode) {
        // Both conditions are needed. With no toggle there is no change, and after toggles a
        // selection that isSameList finds equal to originalIds also counts as unchanged, for
        // example when a leaf is checked and then unchecked again.
        return isNodeToggled &&
                (!DisplayFormatUtils.isSameList(originalIds, ChapterTreeUtils.leafIds(treeNode)));
    }
}
