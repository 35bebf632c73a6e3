/*
 * Submits the chosen reservation data through SaveReserveInfoTask and passes the task's result to
 * a SaveResultListener. The activity supplies the loading dialog, which is shown when the task
 * starts and hidden when it completes or is cancelled.
 */
package com.peltaren.teacher.activity.reservecourse.confirmreserve;

import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.task.reversecourse.SaveReserveInfoResult;
import com.peltaren.teacher.task.reversecourse.SaveReserveInfoTask;

import com.hq.hqlib.task.TaskCallback;

import java.util.List;

public class ReserveInfoSaver {

    private SaveResultListener listener;
    private BaseAdaptActivity activity;

    public ReserveInfoSaver(SaveResultListener listener, BaseAdaptActivity activity) {
        this.listener = listener;
        this.activity = activity;

    }

    /**
     * The appointment id, timetable id and proposal ids go straight to the task, which runs when
     * execute is called at the end.
     */
    public void saveReserveInfo(final String appointmentInfoId, String timeTableId, List<String> proposalIds) {

        SaveReserveInfoTask task = new SaveReserveInfoTask(activity, new TaskCallback<SaveReserveInfoResult>() {
            @Override
            public void onTaskStart(TaskCallback<SaveReserveInfoResult> task) {
                activity.showLoadingWithTip("提交调课信息中...");
            }

            @Override
            public void onTaskComplete(TaskCallback<SaveReserveInfoResult> task, SaveReserveInfoResult result, Exception inner_e) {

                activity.hideLoadingDialog();
                // Whatever result the task delivers is forwarded; inner_e is not examined, so the
                // listener must cope with a failed or missing result.
                listener.onSaveResult(result);

            }

            @Override
            public void onCancel() {
                // A cancelled save only hides the dialog; the listener is not told.
                activity.hideLoadingDialog();

            }
        }, appointmentInfoId, timeTableId, proposalIds);

        task.execute();
    }

}
