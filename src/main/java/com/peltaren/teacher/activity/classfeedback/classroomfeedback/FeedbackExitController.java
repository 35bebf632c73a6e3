/*
 * Loads incentive rules for the feedback flow and turns them into a rule list, a flag saying
 * whether rules apply, and the tip text for the exit dialog. As a TaskCallback it shows the host
 * activity's loading dialog on start and hides it on cancel; completion goes to handleResult,
 * which reports to the RuleResultListener. showExitDialog later uses the tip built from the last
 * successful result and sends its two buttons to the ExitListener. The context must be a
 * LessonFeedbackActivity, or the casts in the callbacks throw ClassCastException.
 */
package com.peltaren.teacher.activity.classfeedback.classroomfeedback;

import android.content.Context;
import android.text.TextUtils;

import com.hq.hqlib.task.TaskCallback;
import com.zennotor.common.widget.ConfirmDialog;
import com.peltaren.teacher.task.teacher.incentive.rule.IncentiveRuleResult;

import java.util.ArrayList;

public class FeedbackExitController implements TaskCallback<IncentiveRuleResult> {

    public interface RuleResultListener {
        void onRulesLoaded(boolean hasRules, ArrayList<String> rules);
    }

    /**
     * When this is null, handleResult does nothing at all, so the tip text is not built either;
     * set it before the task completes.
     */
    RuleResultListener listener;
    private boolean hasRules;

    private Context context;
    /**
     * Starts empty, so showExitDialog falls back to the single default line until a successful
     * result has been handled.
     */
    private String tipMessage = "";
    /**
     * Replaced only when a result converts to a non-empty list, so an empty result leaves the
     * previous rules in place.
     */
    private ArrayList<String> rules = new ArrayList<>();
    private ExitListener exitListener;

    public FeedbackExitController(Context context) {
        this.context = context;
    }

    @Override
    public void onTaskStart(TaskCallback<IncentiveRuleResult> callback) {
        ((LessonFeedbackActivity) context).showLoadingDialog();
    }

    @Override
    public void onTaskComplete(TaskCallback<IncentiveRuleResult> callback, IncentiveRuleResult result, Exception exception) {
        handleResult(callback, result, exception);
    }

    @Override
    public void onCancel() {
        ((LessonFeedbackActivity) context).hideLoadingDialog();
    }

    /**
     * Example: a success converting to ["a","b"] sets rules to that list and hasRules to true. A
     * later success with an empty raw list sets hasRules to false but still passes ["a","b"]. A
     * null or failed result passes the last known values unchanged.
     */
    public void handleResult(TaskCallback<IncentiveRuleResult> callback, IncentiveRuleResult result, Exception exception) {

        if (listener != null) {
            if (result != null && result.isSuccess()) { //规则加载成功时

                if (result.convertRuleToString().size() > 0) {//如果当前规则不为空
                    rules = result.convertRuleToString();  //规则列表有更新，刷新这个值

                    hasRules = rules.size() != 0;   //规则列表不为空时规则生效
                } else if (result.getRuleList().size() == 0) {   //规则列表为空时规则失效
                    hasRules = false;
                }

                buildTipMessage(result);

            }

            // Called even when the result failed, so the listener always hears back once a
            // listener is set.
            listener.onRulesLoaded(hasRules, rules); //通知规则加载结果
        }
    }

    private void buildTipMessage(IncentiveRuleResult result) {
        // TextUtils.isEmpty treats null as empty too, giving one bullet line; otherwise the alert
        // rule becomes a second bullet after a newline.
        if (TextUtils.isEmpty(result.getAlertRule())) {
            tipMessage = "• 填写课堂反馈后，您才能收到课时收入。";
        } else {
            tipMessage = "• 填写课堂反馈后，您才能收到课时收入。\n• " + result.getAlertRule();
        }
    }

    /**
     * The first button means stay and the second means leave; both do nothing if no ExitListener
     * has been set.
     */
    public void showExitDialog() {

        if (TextUtils.isEmpty(tipMessage)) {
            tipMessage = "• 填写课堂反馈后，您才能收到课时收入。";
        }

        ConfirmDialog.createDialogConfirmBack(context, "确定退出课堂反馈吗？",
                tipMessage, "取消", "确定",
                new ConfirmDialog.OnFirstButtonClickListener() {
                    @Override
                    public void onFirstClick() { // stay
                        if (exitListener != null) {
                            exitListener.onStay();
                        }
                    }
                }, new ConfirmDialog.OnSecondButtonClickListener() {
                    @Override
                    public void onSecondClick() {
                        if (exitListener != null) {
                            exitListener.onLeave();
                        }
                    }
                });

    }

    public void setExitListener(ExitListener listener) {
        this.exitListener = listener;
    }

    public void setRuleListener(RuleResultListener listener) {
        this.listener = listener;
    }

    interface ExitListener {
        void onStay();

        void onLeave();
    }
}
