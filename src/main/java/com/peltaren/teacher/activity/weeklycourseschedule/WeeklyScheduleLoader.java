/*
 * Fetches the schedules around a week index with WeeklySchedulesTask and reports loading, error
 * and result states through ScheduleLoadCallback. Its one piece of state, hasResult, decides how a
 * failure is shown: before any success the error view appears, after one a toast does.
 */
package com.peltaren.teacher.activity.weeklycourseschedule;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.zennotor.common.activtiy.weeklytable.LessonTableData;
import com.zennotor.common.utils.DateUtils;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.teacher.R;
import com.peltaren.teacher.task.course.lesson.timetable.WeeklyScheduleResult;
import com.peltaren.teacher.task.course.lesson.timetable.WeeklySchedulesTask;

import java.util.List;

/**
 * Loads weekly schedules.
 */
public class WeeklyScheduleLoader {
    private Context context;

    /**
     * Set on the first successful load and never reset; later failures then keep the loaded table
     * and show a network-error toast instead of the error view.
     */
    private boolean hasResult;

    public WeeklyScheduleLoader(Context context) {
        this.context = context;
    }

    public void loadWeeklySchedules(final int weekIndex, final ScheduleLoadCallback callback) {
        // The same millisecond value is sent with the request and later passed to
        // convertToSchedules, so the result is built against the week that was asked for.
        long time = DateUtils.toTimeMillis(weekIndex);
        new WeeklySchedulesTask(context, new TaskCallback<WeeklyScheduleResult>() {
            @Override
            public void onTaskStart(TaskCallback task) {
                callback.setLoadingVisible(true);
            }

            @Override
            public void onTaskComplete(TaskCallback task, WeeklyScheduleResult result,
                                       Exception error) {
                handleResult(task, result, error);
            }

            // Hides the loading indicator first, whatever the outcome. Example: first load fails
            // gives the error view; a load succeeds, then the next fails, gives only a toast.
            public void handleResult(TaskCallback<WeeklyScheduleResult> task,
                                     WeeklyScheduleResult result, Exception error) {
                callback.setLoadingVisible(false);
                if (result != null) {
                    hasResult = true;
                    List<LessonTableData> schedules = result.convertToSchedules(time);
                    callback.setErrorVisible(false);
                    // The week index that was requested is passed back, so the callback can tell
                    // which load finished.
                    callback.onSchedulesLoaded(weekIndex, schedules);
                } else if (hasResult) {
                    ToastUtils.showToast(context, context.getString(R.string.network_error));
                } else {
                    callback.setErrorVisible(true);
                }
            }

            @Override
            public void onCancel() {
                // A cancelled task hides loading but leaves the error view as it was.
                callback.setLoadingVisible(false);
            }
        }, time).execute();
    }

    interface ScheduleLoadCallback {
        void onSchedulesLoaded(int currentYear, List<LessonTableData> schedules);

        void setLoadingVisible(boolean visible);

        void setErrorVisible(boolean visible);
    }
}
