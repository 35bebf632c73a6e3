/*
 * Runs a new SchoolDetailTask for the given id on each load call and shows a loading dialog with a
 * tip when the task starts. Both completion and cancel hide the dialog. Only completion calls the
 * callback, passing the result, which may be null, and dropping the exception.
 */
package com.peltaren.teacher.activity.schooldetail;

import com.hq.hqlib.task.TaskCallback;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.task.schooldetail.SchoolDetailResult;
import com.peltaren.teacher.task.schooldetail.SchoolDetailTask;

public class SchoolDetailLoader {
    private BaseAdaptActivity activity;
    private SchoolDetailCallback callback;

    public SchoolDetailLoader(BaseAdaptActivity activity, SchoolDetailCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void load(String id) {
        TaskCallback taskCallback = new TaskCallback() {
            @Override public void onTaskComplete(TaskCallback task, Object result, Exception e) {
                // The cast is unchecked: a null result passes through, while any other type throws
                // ClassCastException.
                handleResult(task, (SchoolDetailResult) result, e);
            }

            @Override public void onTaskStart(TaskCallback task) {
                activity.showLoadingWithTip("加载中...");
            }

            public void handleResult(TaskCallback<SchoolDetailResult> task, SchoolDetailResult result, Exception e) {
                activity.hideLoadingDialog();
                callback.onSchoolDetailLoaded(result);
            }

            @Override public void onCancel() {
                activity.hideLoadingDialog();
            }
        };

        SchoolDetailTask
            schoolDetailTask = new SchoolDetailTask(activity, taskCallback, id);
        schoolDetailTask.execute();
    }
}
