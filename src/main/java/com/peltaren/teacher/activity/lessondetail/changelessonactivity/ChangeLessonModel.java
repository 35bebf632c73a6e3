/*
 * Runs the network tasks behind the change-lesson screen and routes each outcome to a
 * ChangeLessonView, the ActivityViewHelper loading indicator and toasts. Each public method builds
 * a new task with an anonymous TaskCallback and executes it at once; onTaskComplete passes the
 * result to a local handleResult that checks for a null result, then isSuccess, then calls the
 * view or shows a message. The exception argument is never read, so a null result is the only
 * network-failure signal. Only loadLessonInfo, refreshEnabledDuration, checkAdjustSituation and
 * adjustLesson show loading when their task starts, yet every onCancel hides it. The model keeps
 * no results between calls; its only state is the three references from the constructor.
 */
package com.peltaren.teacher.activity.lessondetail.changelessonactivity;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.zennotor.common.activtiy.basemodule.helper.ActivityViewHelper;
import com.zennotor.common.model.Duration;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.teacher.R;
import com.peltaren.teacher.task.lesson.time.EnabledDurationResult;
import com.peltaren.teacher.task.lesson.time.LessonEnabledDurationTask;
import com.peltaren.teacher.task.teacher.course.leftduration.ReserveConditionResult;
import com.peltaren.teacher.task.teacher.course.leftduration.ReserveConditionTask;
import com.peltaren.teacher.task.teacher.course.lesson.adjust.AdjustLessonOutput;
import com.peltaren.teacher.task.teacher.course.lesson.adjust.AdjustLessonResult;
import com.peltaren.teacher.task.teacher.course.lesson.adjust.AdjustLessonTask;
import com.peltaren.teacher.task.teacher.course.lesson.checkadjust.AdjustSituation;
import com.peltaren.teacher.task.teacher.course.lesson.checkadjust.AdjustSituationResult;
import com.peltaren.teacher.task.teacher.course.lesson.checkadjust.CheckAdjustSituationTask;
import com.peltaren.teacher.task.teacher.course.lesson.detail.LessonDetailResult;
import com.peltaren.teacher.task.teacher.course.lesson.detail.LessonDetailTask;
import com.peltaren.teacher.task.teacher.incentive.rule.adjustlist.AdjustListResult;
import com.peltaren.teacher.task.teacher.incentive.rule.adjustlist.AdjustListTask;

import java.util.ArrayList;

/**
 * 调课ActivityModel
 */
public class ChangeLessonModel {
    /**
     * Server state code compared in checkAdjustSituation; an unsuccessful result with this state
     * ends the flow through onAdjustFinished instead of a toast.
     */
    private static final int NO_EFFECTIVE_INCENTIVE_RULE = 60001;
    /**
     * These three references are set once by the constructor, shared by every callback below and
     * never replaced.
     */
    private ChangeLessonView view;
    private Context context;
    private ActivityViewHelper viewHelper;

    /**
     * Only stores its arguments; no task is started until one of the load or submit methods is
     * called.
     */
    public ChangeLessonModel(ChangeLessonView view, Context context, ActivityViewHelper viewHelper) {
        this.view = view;
        this.context = context;
        this.viewHelper = viewHelper;
    }

    //获取课程详情
    public void loadLessonInfo(String lessonId) {
        // Loading is shown when the task starts, but the success path below does not hide it; only
        // failure, a null result and cancel do.
        new LessonDetailTask(context, new TaskCallback<LessonDetailResult>() {
            @Override
            public void onTaskStart(TaskCallback<LessonDetailResult> taskCallback) {
                viewHelper.showLoading();
            }

            @Override
            public void onTaskComplete(TaskCallback<LessonDetailResult> taskCallback, LessonDetailResult result, Exception e) {
                handleResult(taskCallback, result, e);
            }

            // A non-null but unsuccessful result shows the server message, while a null result
            // hides loading and progress without any toast.
            public void handleResult(TaskCallback<LessonDetailResult> taskCallback, LessonDetailResult result, Exception e) {
                if (result != null) {
                    if (result.isSuccess()) {
                        //课程信息获取成功
                        Lesson lesson = result.getLessonModel();
                        view.showLesson(lesson);
                    } else {
                        viewHelper.hideLoading();
                        ToastUtils.showToast(context, result.getMessage());
                        view.hideProgress();
                    }
                } else {
                    viewHelper.hideLoading();
                    view.hideProgress();
                }
            }

            @Override
            public void onCancel() {
                viewHelper.hideLoading();
            }
        }, lessonId).execute();
    }

    /**
     * Starts no loading of its own but stops it on failure or cancel.
     */
    public void loadReserveCondition(String lessonId) {
        // onTaskStart is left empty, so this request runs without starting its own loading
        // indicator.
        new ReserveConditionTask(context, new TaskCallback<ReserveConditionResult>() {
            @Override
            public void onTaskStart(TaskCallback<ReserveConditionResult> taskCallback) {

            }

            @Override
            public void onTaskComplete(TaskCallback<ReserveConditionResult> taskCallback, ReserveConditionResult reserveConditionResult, Exception e) {
                handleResult(taskCallback, reserveConditionResult, e);
            }

            public void handleResult(TaskCallback<ReserveConditionResult> taskCallback, ReserveConditionResult result, Exception e) {
                // Success also requires non-null data. Without it the page stops loading and
                // hides progress, the same as a failed request.
                if (result != null && result.isSuccess() && result.getData() != null) {
                    // Both values come from the same data object and are passed to
                    // showSelectedTime unchanged, as a long and an int.
                    long timeStamp = result.getData().convertToWaitDuration();
                    int timeLong = result.getData().convertToTimeInterval();
                    view.showSelectedTime(timeStamp, timeLong);
                } else {
                    viewHelper.hideLoading();
                    view.hideProgress();
                }
            }

            @Override
            public void onCancel() {
                viewHelper.hideLoading();
            }
        }, lessonId).execute();
    }

    /**
     * Same request as loadReserveCondition, but success passes note through to
     * showSelectedTimeNote; note is final so the anonymous callback can capture it.
     */
    public void reloadReserveCondition(String lessonId, final String note) {
        new ReserveConditionTask(context, new TaskCallback<ReserveConditionResult>() {
            @Override
            public void onTaskStart(TaskCallback<ReserveConditionResult> taskCallback) {

            }

            @Override
            public void onTaskComplete(TaskCallback<ReserveConditionResult> taskCallback, ReserveConditionResult reserveConditionResult, Exception e) {
                handleResult(taskCallback, reserveConditionResult, e);
            }

            public void handleResult(TaskCallback<ReserveConditionResult> taskCallback, ReserveConditionResult result, Exception e) {
                if (result != null && result.isSuccess() && result.getData() != null) {
                    long timeStamp = result.getData().convertToWaitDuration();
                    int timeLong = result.getData().convertToTimeInterval();
                    view.showSelectedTimeNote(timeStamp, timeLong, note);
                } else {
                    viewHelper.hideLoading();
                    ToastUtils.showCenterToast(context,context.getString(R.string.network_error));
                }
            }

            @Override
            public void onCancel() {
                viewHelper.hideLoading();
            }
        }, lessonId).execute();
    }

    /**
     * Starts no loading but stops it on failure. view.refresh() runs only after the duration map
     * conversion.
     */
    public void loadEnabledDuration(String lessonId, String dateDay) {
        // Both lessonId and dateDay go to the task as given; nothing here checks their format.
        new LessonEnabledDurationTask(context, new TaskCallback<EnabledDurationResult>() {
            @Override
            public void onTaskStart(TaskCallback<EnabledDurationResult> taskCallback) {

            }

            @Override
            public void onTaskComplete(TaskCallback<EnabledDurationResult> taskCallback, EnabledDurationResult enabledDurationResult, Exception e) {
                handleResult(taskCallback, enabledDurationResult, e);
            }

            public void handleResult(TaskCallback<EnabledDurationResult> taskCallback, EnabledDurationResult result, Exception e) {
                if (result != null) {
                    if (result.isSuccess()) {
                        result.convertEnabledLessonDurationMap();
                        view.refresh();
                    } else {
                        viewHelper.hideLoading();
                        ToastUtils.showToast(context, result.getMessage());
                        view.hideProgress();
                    }
                } else {
                    viewHelper.hideLoading();
                    view.hideProgress();
                }
            }

            @Override
            public void onCancel() {
                viewHelper.hideLoading();
            }
        }, lessonId, dateDay).execute();
    }

    /**
     * Starts loading and stops it after every completed result. The view is not refreshed, and
     * failures only show a toast.
     */
    public void refreshEnabledDuration(String lessonId, String dateDay) {
        // Unlike loadEnabledDuration, this variant shows loading on start and keeps progress
        // untouched on every path.
        new LessonEnabledDurationTask(context, new TaskCallback<EnabledDurationResult>() {
            @Override
            public void onTaskStart(TaskCallback<EnabledDurationResult> taskCallback) {
                viewHelper.showLoading();
            }

            @Override
            public void onTaskComplete(TaskCallback<EnabledDurationResult> taskCallback, EnabledDurationResult result, Exception e) {
                handleResult(taskCallback, result, e);
            }

            public void handleResult(TaskCallback<EnabledDurationResult> taskCallback, EnabledDurationResult result, Exception e) {
                if (result != null) {
                    if (result.isSuccess()) {
                        result.convertEnabledLessonDurationMap();
                    } else {
                        ToastUtils.showToast(context, result.getMessage());
                    }
                } else {
                    // A null result gets a centered network_error toast, while a failed result
                    // shows the server's own message as a normal toast.
                    ToastUtils.showCenterToast(context, context.getString(R.string.network_error));
                }
                viewHelper.hideLoading();
            }

            @Override
            public void onCancel() {
                viewHelper.hideLoading();
            }
        }, lessonId, dateDay).execute();
    }

    /**
     * On success, noteMessage is shown as a toast instead of refreshing the view. Loading stops
     * on every path.
     */
    public void reloadEnabledDuration(String lessonId, String dateDay,final String noteMessage) {
        // noteMessage is final so the anonymous callback can capture it; the task receives only
        // lessonId and dateDay.
        new LessonEnabledDurationTask(context, new TaskCallback<EnabledDurationResult>() {
            @Override
            public void onTaskStart(TaskCallback<EnabledDurationResult> taskCallback) {

            }

            @Override
            public void onTaskComplete(TaskCallback<EnabledDurationResult> taskCallback, EnabledDurationResult enabledDurationResult, Exception e) {
                handleResult(taskCallback, enabledDurationResult, e);
            }

            public void handleResult(TaskCallback<EnabledDurationResult> taskCallback, EnabledDurationResult result, Exception e) {
                if (result != null) {
                    if (result.isSuccess()) {
                        result.convertEnabledLessonDurationMap();
                        viewHelper.hideLoading();
                        ToastUtils.showToast(context, noteMessage);
                    } else {
                        viewHelper.hideLoading();
                        ToastUtils.showToast(context, result.getMessage());
                    }
                } else {
                    viewHelper.hideLoading();
                    // A null result shows the centered network_error toast, the same message and
                    // style refreshEnabledDuration uses for that case.
                    ToastUtils.showCenterToast(context, context.getString(R.string.network_error));
                }
            }

            @Override
            public void onCancel() {
                viewHelper.hideLoading();
            }
        }, lessonId, dateDay).execute();
    }

    /**
     * 加载调课规则
     */
    public void loadIncentiveRule() {
        // AdjustListTask takes no lesson id, so the rule list it loads does not depend on the
        // lesson being changed.
        new AdjustListTask(context, new TaskCallback<AdjustListResult>() {
            @Override
            public void onTaskStart(TaskCallback<AdjustListResult> taskCallback) {

            }

            @Override
            public void onTaskComplete(TaskCallback<AdjustListResult> taskCallback, AdjustListResult result, Exception e) {
                handleResult(taskCallback, result, e);
            }

            // Loading stops on every outcome. A failure with a null message changes neither the
            // toast nor the progress state.
            public void handleResult(TaskCallback<AdjustListResult> taskCallback, AdjustListResult result, Exception e) {
                if (result != null) {
                    if (result.isSuccess()) {
                        // convertRuleToString turns the result's rules into display strings that
                        // are handed to showWeekList before the two view calls that follow.
                        ArrayList<String> weekOfDay = result.convertRuleToString();
                        view.showWeekList(weekOfDay);
                        view.showProgress();
                        view.showError();
                    } else if (result.getMessage() != null) {
                        view.hideProgress();
                        ToastUtils.showToast(context, result.getMessage());
                    }
                } else {
                    // A null result hides progress but shows no toast.
                    view.hideProgress();
                }
                viewHelper.hideLoading();
            }

            @Override
            public void onCancel() {
                viewHelper.hideLoading();
            }
        }).execute();
    }

    /**
     * 获取调课情况
     */
    public void checkAdjustSituation() {
        // Loading is shown on start and hidden after any completed result, whichever branch below
        // runs.
        new CheckAdjustSituationTask(context, new TaskCallback<AdjustSituationResult>() {

            @Override
            public void onTaskStart(TaskCallback<AdjustSituationResult> taskCallback) {
                viewHelper.showLoading();
            }

            @Override
            public void onTaskComplete(TaskCallback<AdjustSituationResult> taskCallback, AdjustSituationResult adjustSituationResult, Exception e) {
                handleResult(taskCallback, adjustSituationResult, e);
            }

            public void handleResult(TaskCallback<AdjustSituationResult> taskCallback, AdjustSituationResult result, Exception e) {
                if (result != null) {
                    // transResultToModel runs before the success check, so it is also called on
                    // failed results; its value is used only when isSuccess is true.
                    AdjustSituation adjustSituation = result.transResultToModel();
                    if (result.isSuccess()) {
                        view.showAdjustSituation(adjustSituation);
                    } else if (result.getState() == NO_EFFECTIVE_INCENTIVE_RULE) {
                        //当前没有生效的调课规则
                        view.onAdjustFinished();
                    } else if (result.getMessage() != null) {
                        ToastUtils.showToast(context, result.getMessage());
                    } else {
                        ToastUtils.showToast(context, context.getString(R.string.network_error));
                    }
                } else {
                    ToastUtils.showToast(context, context.getString(R.string.network_error));
                }
                viewHelper.hideLoading();
            }

            @Override
            public void onCancel() {
                viewHelper.hideLoading();
            }
        }).execute();
    }

    /**
     * 提交调课
     */
    public void adjustLesson(String lessonId, String adjustReason, Duration adjustTimeStamp, String timeLong) {
        // Loading shown here is hidden on success, on a null result and on cancel, but not on the
        // failed-result path below.
        new AdjustLessonTask(context, new TaskCallback<AdjustLessonResult>() {
            @Override
            public void onTaskStart(TaskCallback<AdjustLessonResult> taskCallback) {
                viewHelper.showLoading();
            }

            @Override
            public void onTaskComplete(TaskCallback<AdjustLessonResult> taskCallback, AdjustLessonResult result, Exception e) {
                handleResult(taskCallback, result, e);
            }

            public void handleResult(TaskCallback<AdjustLessonResult> taskCallback, AdjustLessonResult result, Exception e) {
                if (result != null) {
                    if (result.isSuccess()) {
                        // Loading is hidden before showAdjustOutput, so the view can show the
                        // output without the spinner on top.
                        viewHelper.hideLoading();
                        AdjustLessonOutput output = result.transResultToModel();
                        view.showAdjustOutput(output);
                    } else {
                        // A failed but non-null result goes to the view as-is. Loading is
                        // not stopped on this path.
                        view.showAdjustResult(result);
                    }
                } else {
                    viewHelper.hideLoading();
                    ToastUtils.showToast(context, context.getString(R.string.network_error));
                }
            }

            @Override
            public void onCancel() {
                viewHelper.hideLoading();
            }
        }, lessonId, adjustReason, adjustTimeStamp.getStart() + "", adjustTimeStamp.getEnd() + "", timeLong).execute();
    }
}
