/*
 * Sends bind and unbind requests for one school and passes each outcome back to the list screen.
 * Each call builds a new callback that shows a loading tip when the task starts and hides it on
 * completion or cancel. On completion the callback forwards the BindResult along with the row
 * position it captured, so separate requests share no state. The activity handles dialogs, the
 * error view and clearing the list, while the view receives the result; the shown activity passes
 * itself as both.
 */
package com.peltaren.teacher.activity.coursearea;

import com.hq.hqlib.task.TaskCallback;
import com.peltaren.teacher.task.schoollist.BindResult;
import com.peltaren.teacher.task.teacher.coursearea.SchoolBindTask;
import com.peltaren.teacher.task.teacher.coursearea.SchoolUnbindTask;

/**
 * 负责校区的绑定和解绑请求
 */
public class SchoolBindController {

    private SchoolListContract.SchoolListView view;
    private TeachAreaActivity activity;

    public SchoolBindController(SchoolListContract.SchoolListView view, TeachAreaActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    /**
     * position is the adapter row of the tapped school and reaches onBindResult unchanged, where
     * the activity uses position - 1 to index its list.
     */
    public void bindSchool(String schoolId, final int position) {
        TaskCallback schoolBindCallback = new TaskCallback() {

            @Override
            public void onTaskComplete(TaskCallback task, Object result, Exception e) {
                handleBindResult(task, (BindResult) result, e);
            }

            @Override
            public void onTaskStart(TaskCallback task) {
                activity.showLoadingWithTip("绑定社区学堂中");
            }

            public void handleBindResult(TaskCallback<BindResult> task, BindResult result, Exception e) {
                activity.hideLoadingDialog();
                // Only a null result switches to the error view and empties the list; a non-null
                // but failed result still reaches onBindResult, which picks the toast.
                if (result != null) {
                    view.onBindResult(result, position);
                } else {
                    activity.showErrorView();
                    activity.hideList();
                }
            }

            @Override
            public void onCancel() {
                activity.hideLoadingDialog();
            }
        };

        new SchoolBindTask(activity, schoolBindCallback, schoolId).execute();
    }

    public void unbindSchool(String schoolId, final int position) {
        TaskCallback schoolUnbindCallback = new TaskCallback() {

            @Override
            public void onTaskComplete(TaskCallback task, Object result, Exception e) {
                handleUnbindResult(task, (BindResult) result, e);
            }

            @Override
            public void onTaskStart(TaskCallback task) {
                activity.showLoadingWithTip("解绑社区学堂中");
            }

            // Unlike binding, a null result is passed on as is, and onUnbindResult then shows its
            // failure toast.
            public void handleUnbindResult(TaskCallback<BindResult> task, BindResult result, Exception e) {
                activity.hideLoadingDialog();
                view.onUnbindResult(result, position);
            }

            @Override
            public void onCancel() {
                activity.hideLoadingDialog();
            }
        };

        new SchoolUnbindTask(activity, schoolUnbindCallback, schoolId).execute();

    }
}
