/*
 * Runs the two network tasks of the feedback screen and turns their outcomes into presenter calls.
 * Each method builds a TaskCallback that shows the loading indicator when the task starts and
 * hides it on completion or cancel, then executes the task. A type list reaches the presenter only
 * when the result is non-null and successful; anything else, including cancel, counts as a load
 * failure. Submit failures are handled here with toasts and are not passed on to the presenter.
 */
package com.peltaren.teacher.activity.feedback;

import android.app.Activity;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.activtiy.basemodule.helper.ActivityViewHelper;
import com.peltaren.teacher.model.feedback.FeedbackType;
import com.peltaren.teacher.task.app.suggest.FeedBackSubmitTask;
import com.peltaren.teacher.task.app.suggest.FeedbackTypeListResult;
import com.peltaren.teacher.task.app.suggest.FeedbackTypeListTask;

import java.util.ArrayList;

public class FeedbackModel implements FeedbackContract.Model {

    private Activity activity;
    private ActivityViewHelper viewHelper;

    private FeedbackContract.FeedbackPresenter presenter;

    /**
     * The presenter builds this model with itself as argument, so callbacks here report back to
     * that same presenter.
     */
    public FeedbackModel(Activity activity, ActivityViewHelper viewHelper, FeedbackContract.FeedbackPresenter presenter) {
        this.activity = activity;
        this.viewHelper = viewHelper;
        this.presenter = presenter;
    }

    @Override
    public void loadFeedbackTypeData() {
        TaskCallback<FeedbackTypeListResult> callback = new TaskCallback<FeedbackTypeListResult>() {

            @Override
            public void onTaskStart(TaskCallback<FeedbackTypeListResult> callback) {
                viewHelper.showLoading();
            }

            @Override
            public void onTaskComplete(TaskCallback<FeedbackTypeListResult> callback,
                                       FeedbackTypeListResult result, Exception e) {
                viewHelper.hideLoading();
                // A null result and an unsuccessful one both end in onLoadFailed, which makes the
                // view show its error screen.
                if (result != null && result.isSuccess()) {
                    ArrayList<FeedbackType> feedbackTypeList = result.getFeedbackTypeList();
                    presenter.onFeedbackTypesLoaded(feedbackTypeList);
                } else {
                    presenter.onLoadFailed();
                }
            }

            @Override
            public void onCancel() {
                viewHelper.hideLoading();
                presenter.onLoadFailed();
            }
        };

        new FeedbackTypeListTask(activity, callback, FeedbackTypeListResult.class).execute();
    }

    @Override
    public void submitFeedBackData(String feedback, String osVersion, String deviceModel,
                                   String feedbackId, String imageIds) {
        TaskCallback<HttpResult> callback = new TaskCallback<HttpResult>() {

            @Override
            public void onTaskStart(TaskCallback<HttpResult> callback) {
                viewHelper.showLoading();
            }

            @Override
            public void onTaskComplete(TaskCallback<HttpResult> callback, HttpResult result, Exception e) {
                viewHelper.hideLoading();
                // Three outcomes: success closes the screen through the presenter, a server
                // failure shows the server's message or a fixed text when there is none, and a
                // null result shows a generic error toast.
                if (result != null) {
                    if (result.isSuccess()) {
                        presenter.onSubmitSuccess();
                    } else {
                        if (result.getMessage() != null) {
                            viewHelper.showToast(result.getMessage());
                        } else {
                            viewHelper.showToast("提交意见反馈失败");
                        }
                    }
                } else {
                    viewHelper.showErrorToast();
                }
            }

            @Override
            public void onCancel() {
                // A cancelled submit only hides the indicator; no message is shown and the screen
                // stays open.
                viewHelper.hideLoading();
            }
        };

        new FeedBackSubmitTask(activity, callback, HttpResult.class, feedback,
                osVersion, deviceModel, feedbackId, imageIds).execute();
    }
}
