/*
 * Runs the two network tasks of the start-class screen and turns their outcomes into presenter
 * calls and toasts. loadStartClassMsg executes StartClassTask under a loading indicator and sorts
 * the result by success and state code. loadLateRuleData executes StartClassIncentiveRuleTask and
 * reports through setLoadingState whether any rules were returned. The presenter passed in must be
 * ready before either load runs, because outcomes are delivered to it.
 */
package com.peltaren.teacher.activity.confirmstartclass;

import android.content.Context;

import com.hq.hqlib.exception.ServerException;
import com.hq.hqlib.task.TaskCallback;
import com.zennotor.common.activtiy.basemodule.helper.ActivityViewHelper;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.teacher.R;
import com.peltaren.teacher.task.course.lesson.begin.StartClassResult;
import com.peltaren.teacher.task.course.lesson.begin.StartClassTask;
import com.peltaren.teacher.task.teacher.incentive.rule.IncentiveRuleResult;
import com.peltaren.teacher.task.teacher.incentive.rule.startclass.StartClassIncentiveRuleTask;

/**
 * 老师上课页Model
 */
public class ConfirmStartClassModel implements ConfirmStartClassContract.Model {

    private Context context;
    private ActivityViewHelper viewHelper;
    /**
     * State codes of a failed start-class result: 60001 toasts and resets the start state, 60002
     * shows an error dialog instead of a toast.
     */
    private static final int ERROR_CODE_STATE_CHANGE = 60001;
    private static final int ERROR_CODE_STATE_UNARRIVED = 60002;
    private ConfirmStartClassContract.Presenter presenter;

    public ConfirmStartClassModel(Context p_context, ActivityViewHelper p_viewHelper,
                                  ConfirmStartClassContract.Presenter presenter) {
        this.context = p_context;
        this.viewHelper = p_viewHelper;
        this.presenter = presenter;
    }

    /**
     * 老师开始上课签到
     */
    @Override
    public void loadStartClassMsg(StartClassTask.Params params) {
        new StartClassTask(context, new TaskCallback<StartClassResult>() {
            @Override
            public void onTaskStart(TaskCallback<StartClassResult> callback) {
                // Loading started here is stopped either in onCancel or after the result is
                // handled.
                viewHelper.showLoading();
            }

            @Override
            public void onTaskComplete(TaskCallback<StartClassResult> callback, StartClassResult result, Exception error) {
                onResult(callback, result, error);
            }

            @Override
            public void onCancel() {
                viewHelper.hideLoading();
            }

            public void onResult(TaskCallback<StartClassResult> callback,
                                 StartClassResult result,
                                 Exception error) {
                // The outcome is handled before hideLoading, so presenter actions and dialogs run
                // while the loading view is still shown.
                handleStartClassResult(result, error);
                viewHelper.hideLoading();
            }


        }, params).execute();
    }

    /**
     * 处理上课请求结果
     */
    private void handleStartClassResult(StartClassResult p_result, Exception p_error) {
        // A non-null result takes precedence over the error; with both null nothing is shown.
        if (p_result != null) {
            if (p_result.isSuccess()) {
                presenter.handleStartClassResult(p_result.getData());
            } else {
                if (p_result.getState() == ERROR_CODE_STATE_CHANGE) {
                    ToastUtils.showToast(context, p_result.getMessage());
                    presenter.resetStartState();
                } else if (p_result.getState() == ERROR_CODE_STATE_UNARRIVED) {
                    presenter.showErrorDialog(p_result.getMessage());
                } else {
                    ToastUtils.showToast(context, p_result.getMessage());
                }
            }
        } else if (p_error != null) {
            // A ServerException message is shown as is; any other exception gets the generic
            // network error string.
            if (p_error instanceof ServerException) {
                ToastUtils.showToast(context, p_error.getMessage());
            } else {
                ToastUtils.showToast(context, context.getString(R.string.network_error));
            }
        }
    }

    /**
     * 加载惩罚规则
     */
    @Override
    public void loadLateRuleData() {
        new StartClassIncentiveRuleTask(context, new TaskCallback<IncentiveRuleResult>() {
            @Override
            public void onTaskStart(TaskCallback<IncentiveRuleResult> callback) {

            }

            @Override
            public void onTaskComplete(TaskCallback<IncentiveRuleResult> callback, IncentiveRuleResult result, Exception error) {
                onResult(callback, result, error);
            }

            @Override
            public void onCancel() {
            }

            public void onResult(TaskCallback<IncentiveRuleResult> callback,
                                 IncentiveRuleResult result,
                                 Exception error) {
                // A result that is present but unsuccessful, with no error, produces no toast and
                // no setLoadingState call.
                if (result != null && result.isSuccess()) {
                    handleLateRuleSuccessResult(result);

                } else {
                    if (error != null) {
                        handleLateRuleErrorResult(error);
                    }
                }
            }

        }).execute();
    }

    /**
     * 加载迟到规则出错
     */
    private void handleLateRuleErrorResult(Exception p_error) {
        if (p_error instanceof ServerException) {
            ToastUtils.showToast(context, p_error.getMessage());
        } else {
            ToastUtils.showToast(context, context.getString(R.string.network_error));
        }
        // Failure sets the loading state to 1, the same as an empty rule list.
        presenter.setLoadingState(1);
    }

    /**
     * 加载迟到规则成功
     */
    private void handleLateRuleSuccessResult(IncentiveRuleResult p_result) {
        //进行对规则处理，当大于0条规则进行迟到原因list处理，否则LoadingCompletion
        if (p_result.convertRuleToString().size() == 0) {
            // An empty list sets state 1 without handing any rules on.
            presenter.setLoadingState(1);
        } else if (p_result.convertRuleToString().size() > 0) {
            // Rules go to the presenter before state 0 is set; convertRuleToString is called again
            // for each check and for this list.
            presenter.showLateReasonList(p_result.convertRuleToString());
            presenter.setLoadingState(0);
        }
    }
}
