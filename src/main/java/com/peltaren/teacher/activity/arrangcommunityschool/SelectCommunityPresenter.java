/*
 * Loads the classroom list through SelectClassroomListTask and hands the result to a
 * SelectCommunityView. The activity's loading dialog is shown when the task starts and hidden when
 * it completes or is cancelled. The exception argument is not passed on, so the view judges
 * success from the result alone.
 */
package com.peltaren.teacher.activity.arrangcommunityschool;

import com.hq.hqlib.task.TaskCallback;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.task.reversecourse.SelectClassroomListTask;
import com.peltaren.teacher.task.reversecourse.SelectClassroomResult;

/**
 * Description：学校列表的Presenter层<br>
 */

public class SelectCommunityPresenter {
    private BaseAdaptActivity activity;
    private SelectCommunityView view;

    public SelectCommunityPresenter(BaseAdaptActivity activity, SelectCommunityView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Each call creates and executes a new task. Earlier tasks are not cancelled here.
     */
    public void loadClassrooms(SelectClassroomListTask.SelectClassroomListParameter param) {
        new SelectClassroomListTask(activity, new TaskCallback<SelectClassroomResult>() {
            @Override
            public void onTaskStart(TaskCallback<SelectClassroomResult> callback) {
                activity.showLoadingDialog();
            }

            @Override
            public void onTaskComplete(TaskCallback<SelectClassroomResult> callback, SelectClassroomResult result, Exception e) {
                activity.hideLoadingDialog();
                view.onClassroomResult(result);
            }

            // A cancelled task only hides the dialog and does not call the view, so the list stays
            // as it was.
            @Override
            public void onCancel() {
                activity.hideLoadingDialog();
            }
        }, param).execute();
    }
}
