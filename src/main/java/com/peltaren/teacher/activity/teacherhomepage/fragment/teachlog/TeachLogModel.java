/*
 * Fetches teaching logs for the uid stored in SettingsManager with a TeachLogTask and reports the
 * outcome to a ModelCallback. loadTeachLog reads the uid, builds the task with a callback and
 * starts it. The callback maps task start, completion and cancellation onto onLoadStarted,
 * onLoadSucceeded or onLoadFailed, and onLoadCancelled.
 */
package com.peltaren.teacher.activity.teacherhomepage.fragment.teachlog;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.task.teacher.teach.log.list.TeachLogResult;
import com.peltaren.teacher.task.teacher.teach.log.list.TeachLogTask;

/**
 * 教学日志
 */
public class TeachLogModel implements TeachLogContract.Model {

    private TeachLogContract.Presenter presenter;

    /**
     * Receives every load event; the presenter passes itself here.
     */
    private TeachLogContract.ModelCallback task;

    public TeachLogModel(TeachLogContract.Presenter presenter, TeachLogContract.ModelCallback task) {
        this.presenter = presenter;
        this.task = task;
    }

    @Override
    public void loadTeachLog(Context context) {
        String uid = SettingsManager.getInstance().getUId();
        // The local task shadows the field of the same name, so the callback reaches the field
        // through TeachLogModel.this.task.
        TeachLogTask task = new TeachLogTask(context, new TaskCallback<TeachLogResult>() {
            @Override
            public void onTaskComplete(TaskCallback<TeachLogResult> task, TeachLogResult result, Exception exception) {
                handleResult(task, result, exception);
            }

            @Override
            public void onTaskStart(TaskCallback previous) {
                TeachLogModel.this.task.onLoadStarted();
            }

            public void handleResult(TaskCallback<TeachLogResult> task, TeachLogResult result, Exception exception) {
                // A null result and one whose isSuccess is false both count as failure. The
                // exception is not inspected, and the message passed on is empty.
                if (result != null && result.isSuccess()) {
                    TeachLogModel.this.task.onLoadSucceeded(result.getTeachLogList());
                } else {
                    TeachLogModel.this.task.onLoadFailed("");
                }
            }

            @Override
            public void onCancel() {
                TeachLogModel.this.task.onLoadCancelled();
            }
        }, uid);
        // Each call builds and runs a new task, so repeated reloads can have several requests
        // running at once.
        task.execute();
    }
}
