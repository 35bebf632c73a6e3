/*
 * Runs MySchoolListTask and SchoolUnbindTask for a BaseAdaptActivity, showing that activity's
 * loading dialog while each one runs and hiding it on completion or cancel. Results, whether
 * successful or not, are passed to the SchoolListListener unchanged. The unbind callback also
 * hands back the row position it was started for.
 */
package com.peltaren.teacher.activity.myschoollist.activity;

import com.hq.hqlib.task.TaskCallback;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.task.schoollist.BindResult;
import com.peltaren.teacher.task.schoollist.MySchoolListResult;
import com.peltaren.teacher.task.schoollist.MySchoolListTask;
import com.peltaren.teacher.task.teacher.coursearea.SchoolUnbindTask;

public class SchoolListPresenter {
    private SchoolListListener listener;
    private BaseAdaptActivity activity;

    public SchoolListPresenter(BaseAdaptActivity activity, SchoolListListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    // 加载我的学堂/社区列表数据
    public void loadSchoolList() {
        TaskCallback<MySchoolListResult> taskCallback = new TaskCallback<MySchoolListResult>() {
            @Override
            public void onTaskStart(TaskCallback taskCallback) {
                // Reads and resets the static flag set by a swipe: a swipe-started load shows no
                // dialog, and the reset makes the next non-swipe load show it again.
                if (!MySchoolListActivity.refreshing) {
                    activity.showLoadingWithTip("加载我的社区学堂列表中...");
                } else {
                    MySchoolListActivity.refreshing = false;
                }
            }

            @Override
            public void onTaskComplete(TaskCallback taskCallback, MySchoolListResult result, Exception exception) {
                handleResult(taskCallback, result, exception);
            }

            @Override
            public void onCancel() {
                // Cancelling hides the dialog without notifying the listener.
                activity.hideLoadingDialog();
            }

            // The exception is not passed on, so the listener judges success from the result
            // alone.
            public void handleResult(TaskCallback<MySchoolListResult> callback, MySchoolListResult result, Exception e) {
                activity.hideLoadingDialog();
                listener.onSchoolListResult(result);
            }
        };

        new MySchoolListTask(activity, taskCallback).execute();
    }

    public void unbindSchool(String id, final int position) {
        TaskCallback<BindResult> courseBind = new TaskCallback<BindResult>() {

            @Override
            public void onTaskStart(TaskCallback taskCallback) {
                activity.showLoadingWithTip("解绑社区学堂中");
            }

            @Override
            public void onTaskComplete(TaskCallback taskCallback, BindResult result, Exception exception) {
                handleResult(taskCallback, result, exception);
            }

            @Override
            public void onCancel() {
                activity.hideLoadingDialog();
            }

            public void handleResult(TaskCallback<BindResult> taskCallback, BindResult result, Exception e) {
                activity.hideLoadingDialog();
                // The position captured from unbindSchool's argument lets the screen remove the
                // matching row.
                listener.onBindResult(result, position);
            }
        };

        new SchoolUnbindTask(activity, courseBind, id).execute();
    }
}
