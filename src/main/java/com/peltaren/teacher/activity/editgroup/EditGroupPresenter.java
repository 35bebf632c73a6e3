/*
 * Runs the edit-group upload as an EditGroupInfoTask and turns its lifecycle into UI updates on
 * the activity: a loading indicator while it runs, error display when it ends, and a call to
 * EditGroupListener.onGroupEdited on success.
 */
package com.peltaren.teacher.activity.editgroup;

import com.hq.hqlib.task.TaskCallback;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.model.groupinfo.EditGroupInfoResult;
import com.peltaren.teacher.task.group.EditGroupInfoTask;

public class EditGroupPresenter {
    private EditGroupListener listener;

    private BaseAdaptActivity activity;

    public EditGroupPresenter(EditGroupListener listener, BaseAdaptActivity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    /**
     * The arguments are final so the callback can pass the same values to the listener; the
     * listener receives these submitted values, not fields of the task's result.
     */
    public void requestEdit(final String groupId, final String name, final String description) {
        TaskCallback<EditGroupInfoResult> taskCallback = new TaskCallback<EditGroupInfoResult>() {
            @Override
            public void onTaskStart(TaskCallback taskCallback) {
                activity.showLoadingWithTip("");
            }

            @Override
            public void onTaskComplete(TaskCallback taskCallback, EditGroupInfoResult result, Exception error) {
                handleResult(taskCallback, result, error);
            }

            @Override
            public void onCancel() {

            }

            public void handleResult(TaskCallback<EditGroupInfoResult> taskCallback, EditGroupInfoResult result, Exception error) {
                // The loading indicator is hidden on both success and failure before any outcome
                // is shown.
                activity.hideLoadingDialog();
                activity.showError(error);
                // A null error counts as success.
                if (error == null) {
                    listener.onGroupEdited(groupId, name, description);
                }
            }
        };
        new EditGroupInfoTask(activity, taskCallback, groupId, name, description).execute();
    }
}
