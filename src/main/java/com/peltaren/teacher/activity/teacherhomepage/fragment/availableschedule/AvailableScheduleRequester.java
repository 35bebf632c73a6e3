/*
 * Loads one week of available time for a user by running an AvailableScheduleTask, and reports the
 * outcome through ScheduleCallback. Each call builds a new task: its start turns loading on, and
 * its completion or cancel turns loading off. The requester remembers whether any load has
 * succeeded, and that decides how a later failure is shown.
 */
package com.peltaren.teacher.activity.teacherhomepage.fragment.availableschedule;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.zennotor.common.activtiy.weeklytable.LessonTableData;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.teacher.R;
import com.peltaren.teacher.task.teacher.teachtime.availabletimelist.AvailableScheduleResult;
import com.peltaren.teacher.task.teacher.teachtime.availabletimelist.AvailableScheduleTask;

public class AvailableScheduleRequester {

    interface ScheduleCallback {
        void onSchedule(long weekTime, LessonTableData tableData);

        void showError(boolean show);

        void showLoading(boolean show);
    }

    private Context context;

    // 已经加载过
    private boolean hasLoadedSchedule;

    public AvailableScheduleRequester(Context context) {
        this.context = context;
    }

    public void loadSchedule(final String uid, final long weekTime, final ScheduleCallback callback) {
        AvailableScheduleTask task = new AvailableScheduleTask(context, new TaskCallback() {

            @Override
            public void onTaskStart(TaskCallback runningTask) {
                callback.showLoading(true);
            }

            @Override
            public void onTaskComplete(TaskCallback completedTask, Object result, Exception error) {
                handleResult((TaskCallback<AvailableScheduleResult>) completedTask, (AvailableScheduleResult) result, error);
            }

            @Override
            public void onCancel() {
                callback.showLoading(false);
            }

            public void handleResult(TaskCallback<AvailableScheduleResult> task,
                                     AvailableScheduleResult result, Exception error) {
                callback.showLoading(false);

                // A null result means no response. Before the first success this shows the full
                // error view; after it, only a network-error toast appears, so the loaded table
                // stays on screen.
                if (result != null) {
                    if (result.isSuccess()) {
                        hasLoadedSchedule = true;
                        // The requested week goes into the conversion and back to the callback, so
                        // the fragment records which week the table belongs to.
                        LessonTableData schedule = result.convertToSchedule(weekTime);
                        callback.showError(false);
                        callback.onSchedule(weekTime, schedule);
                    } else {
                        // A reply that is not a success shows the exception's message and leaves
                        // the error view and table as they were.
                        ToastUtils.showToast(context, error.getMessage());
                    }
                } else {
                    if (hasLoadedSchedule) {
                        ToastUtils.showToast(context, context.getString(R.string.network_error));
                    } else {
                        callback.showError(true);
                    }
                }
            }
        }, uid, weekTime);
        task.execute();
    }


}
