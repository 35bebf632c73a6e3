/*
 * Fetches the classroom list and hands it to a view callback. loadClassrooms builds a
 * SelectClassroomListTask with the given parameter and runs it. The task callback shows a loading
 * tip when the task starts and hides it on completion or cancel. On completion it passes the
 * result to the CommunityView.
 */
package com.peltaren.teacher.activity.reservecourse.selectcoursearea;

import com.hq.hqlib.task.TaskCallback;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.task.reversecourse.SelectClassroomListTask;
import com.peltaren.teacher.task.reversecourse.SelectClassroomResult;

public class CommunityPresenter {
    private BaseAdaptActivity activity;
    private CommunityView     callback;

    public CommunityPresenter(BaseAdaptActivity activity, CommunityView callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void loadClassrooms(SelectClassroomListTask.SelectClassroomListParameter parameter) {
        new SelectClassroomListTask(activity, new TaskCallback<SelectClassroomResult>() {
            @Override
            public void onTaskStart(TaskCallback task) {
                activity.showLoadingWithTip("加载社区学堂中...");
            }

            @Override
            public void onTaskComplete(TaskCallback<SelectClassroomResult> task, SelectClassroomResult result, Exception e) {
                activity.hideLoadingDialog();
                // The exception argument is not passed on, and a cancel gets no view callback, so
                // the view works from the result object alone.
                callback.onClassroomResult(result);
            }

            @Override
            public void onCancel() {
                activity.hideLoadingDialog();
            }
        }, parameter).execute();
    }
}
