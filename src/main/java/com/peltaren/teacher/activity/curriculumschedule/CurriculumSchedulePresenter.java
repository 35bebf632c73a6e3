/*
 * Runs the schedule load and upload tasks for an activity and routes their outcomes back through a
 * CurriculumScheduleCallback. Each public method builds an anonymous TaskCallback that shows a
 * loading tip when the task starts and hides it on cancel or completion. The completion result is
 * cast to the expected type before it is handled. Loading passes every result, null included, to
 * onLoadResult, while uploading calls onUploadResult only on success and otherwise shows a failure
 * toast itself.
 */
package com.peltaren.teacher.activity.curriculumschedule;

import com.hq.hqlib.task.TaskCallback;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.task.curriculumschedule.CurriculumScheduleResult;
import com.peltaren.teacher.task.curriculumschedule.TimeDetailTask;
import com.peltaren.teacher.task.curriculumschedule.UploadSchoolTimesResult;
import com.peltaren.teacher.task.curriculumschedule.UploadSchoolTimesTask;

public class CurriculumSchedulePresenter {
    /**
     * Serves both as the tasks' context and as the host of the loading dialog.
     */
    private BaseAdaptActivity activity;
    private CurriculumScheduleCallback callback;

    public CurriculumSchedulePresenter(BaseAdaptActivity activity,
                                       CurriculumScheduleCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void loadSchedule() {
        TaskCallback taskCallback =
                new TaskCallback() {
            @Override public void onTaskComplete(TaskCallback taskCallback, Object result, Exception e) {
                handleResult(taskCallback, (CurriculumScheduleResult) result, e);
            }

            @Override public void onTaskStart(TaskCallback taskCallback) {
                activity.showLoadingWithTip("加载授课时间中...");
            }

            @Override public void onCancel() {
                activity.hideLoadingDialog();
            }

            // The exception argument goes unused here; a null result still reaches onLoadResult,
            // which shows the error view.
            public void handleResult(TaskCallback<CurriculumScheduleResult> taskCallback,
                                      CurriculumScheduleResult result, Exception e) {
                activity.hideLoadingDialog();
                callback.onLoadResult(result);
            }
        };
        new TimeDetailTask(activity, taskCallback).execute();
    }

    /**
     * timeSignature is the sorted id string built by the activity and is passed unchanged to the
     * upload task.
     */
    public void uploadSchedule(String timeSignature) {
        TaskCallback taskCallback =
                new TaskCallback() {
                    @Override
                    public void onTaskComplete(TaskCallback taskCallback, Object result, Exception e) {
                        handleResult(taskCallback, (UploadSchoolTimesResult) result, e);
                    }

                    @Override
                    public void onTaskStart(TaskCallback taskCallback) {
                        activity.showLoadingWithTip("保存授课时间中...");
                    }

                    @Override
                    public void onCancel() {
                        activity.hideLoadingDialog();
                    }

                    public void handleResult(TaskCallback<UploadSchoolTimesResult> taskCallback,
                                             UploadSchoolTimesResult result, Exception e) {
                        activity.hideLoadingDialog();
                        // Null and unsuccessful results both end here with a toast, so the
                        // activity's onUploadResult never receives a failure.
                        if (result != null && result.isSuccess()) {
                            callback.onUploadResult(result);
                        }else {
                            ToastUtils.showToast(activity, "授课时间保存失败");
                        }
                    }
                };
        new UploadSchoolTimesTask(activity, taskCallback, timeSignature).execute();
    }

}
