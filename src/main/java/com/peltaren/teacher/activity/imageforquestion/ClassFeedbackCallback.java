/*
 * Handles the result of a class-feedback submission task for a host activity: the loading dialog
 * is shown on task start and hidden on completion or cancel, and the HRFeedback result is routed
 * by outcome. A successful result is dispatched on its feedback status to a fixed toast, a welfare
 * screen or a delay screen. State 60001 shows the server message, and a null result shows the
 * network-error string. Most branches that act end in finishAfterFeedback, which posts an EventBus
 * string chosen by homeworkType and then finishes the host activity.
 */
package com.peltaren.teacher.activity.imageforquestion;

import com.hq.hqlib.task.TaskCallback;
import com.zennotor.common.utils.AppUtils;
import com.zennotor.common.utils.DisplayFormatUtils;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.classfeedback.NewWelfareActivity;
import com.peltaren.teacher.activity.classfeedback.classfeedbackdelay.ClassFeedbackDelayActivity;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.task.teacher.course.lesson.feedback.HRFeedback;

import org.greenrobot.eventbus.EventBus;

public class ClassFeedbackCallback implements TaskCallback {

    private BaseAdaptActivity activity;
    private String lessonId;
    /**
     * Only 0 and 1 select an event in finishAfterFeedback; any other value still finishes the
     * activity but posts nothing.
     */
    private int homeworkType;

    @Override
    public void onTaskComplete(TaskCallback task, Object result, Exception exception) {
        // Unchecked cast to HRFeedback; a null result passes the cast and is handled as a network
        // error.
        handleResult(task, (HRFeedback) result, exception);
    }

    public ClassFeedbackCallback(BaseAdaptActivity activity, String lessonId, int homeworkType) {
        this.activity = activity;
        this.lessonId = lessonId;
        this.homeworkType = homeworkType;
    }

    @Override
    public void onTaskStart(TaskCallback task) {
        activity.showLoadingDialog();
    }

    /**
     * The dialog is hidden before branching, so every path dismisses it. A non-null result that is
     * neither successful nor state 60001 does nothing beyond hiding the dialog.
     */
    public void handleResult(TaskCallback<HRFeedback> task, HRFeedback result, Exception exception) {
        activity.hideLoadingDialog();
        if (result != null) {
            if (result.isSuccess()) {
                applyFeedback(result);
            } else if (result.getState() == 60001) {
                if (result.getMessage() != null) {
                    ToastUtils.showToast(activity, result.getMessage());
                }
                // For state 60001 the activity is finished even when the message is null.
                finishAfterFeedback();
            }
        } else {
            ToastUtils.showToast(activity, activity.getString(R.string.network_error));
        }
    }

    @Override
    public void onCancel() {
        activity.hideLoadingDialog();
    }

    private void finishAfterFeedback() {
        if (homeworkType == 0) {
            EventBus.getDefault().post("NO_HOMEWORK_FOR_FEEDBACK");
        } else if (homeworkType == 1) {
            EventBus.getDefault().post("ASSIGN_PICTURE_HOMEWORK_FOR_FEEDBACK");
        }
        activity.finish();
    }

    /**
     * A missing feedbackResult or status returns before any event is posted and leaves the
     * activity open; otherwise CLASS_FEEDBACK_SUCCESS is posted first, ahead of any navigation or
     * finishing.
     */
    private void applyFeedback(HRFeedback feedback) {
        if (feedback.getFeedbackResult() == null
                || feedback.getFeedbackResult().getStatus() == null) {
            return;
        }
        EventBus.getDefault().post("CLASS_FEEDBACK_SUCCESS");
        switch (feedback.getFeedbackResult().getStatus()) {
            case "0":
                ToastUtils.showToast(activity, "恭喜您，课堂反馈提交成功！");
                finishAfterFeedback();
                break;
            case "1":
                // With a null bonus this case breaks without navigating or finishing.
                if (feedback.getFeedbackResult().getBonus() != null) {
                    // The bonus is parsed and divided by 100.0 before formatting; e.g. a parsed
                    // value of 1250 becomes 12.5.
                    Double amountYuan = DisplayFormatUtils.parseDoubleSafe(feedback.getFeedbackResult().getBonus()) / 100.0;
                    NewWelfareActivity.start(activity, "" + AppUtils.formatDouble(amountYuan), 2);
                    finishAfterFeedback();
                }
                break;
            case "2":
                // Both lateDuration and fine must be present; if either is null, the case skips
                // navigation and finishing.
                if (feedback.getFeedbackResult().getLateDuration() != null
                        && feedback.getFeedbackResult().getFine() != null) {
                    int duration = DisplayFormatUtils.toIntOrZero(feedback.getFeedbackResult().getLateDuration());
                    int fine = DisplayFormatUtils.toIntOrZero(feedback.getFeedbackResult().getFine());
                    // The delay screen receives the lessonId captured at construction.
                    ClassFeedbackDelayActivity.start(activity, lessonId, duration, fine);
                    finishAfterFeedback();
                }
                break;
            // Any other status shows a fixed toast and still finishes.
            default:
                ToastUtils.showToast(activity, "缺少反馈状态status");
                finishAfterFeedback();
                break;
        }
    }
}
