/*
 * Sits between FeedbackActivity and FeedbackModel, passing requests down to the model and results
 * up to the view unchanged. It builds its own model and hands itself in, so the model's callbacks
 * come back here.
 */
package com.peltaren.teacher.activity.feedback;

import android.app.Activity;

import com.zennotor.common.activtiy.basemodule.helper.ActivityViewHelper;
import com.peltaren.teacher.model.feedback.FeedbackType;

import java.util.ArrayList;

public class FeedbackPresenterImpl implements FeedbackContract.FeedbackPresenter {

    private FeedbackContract.FeedbackView view;

    private Activity activity;
    private ActivityViewHelper viewHelper;

    private FeedbackContract.Model model;

    public FeedbackPresenterImpl(FeedbackContract.FeedbackView view, Activity activity, ActivityViewHelper viewHelper) {
        this.view = view;
        this.activity = activity;
        this.viewHelper = viewHelper;

        // Giving the model this presenter closes the loop for onFeedbackTypesLoaded, onLoadFailed
        // and onSubmitSuccess.
        this.model = new FeedbackModel(activity, viewHelper, this);
    }

    @Override
    public void loadFeedbackTypes() {
        model.loadFeedbackTypeData();
    }

    @Override
    public void submitFeedback(String feedback, String osVersion, String deviceModel, String feedbackId, String finalId) {
        model.submitFeedBackData(feedback, osVersion, deviceModel, feedbackId, finalId);
    }

    @Override
    public void onFeedbackTypesLoaded(ArrayList<FeedbackType> feedbackTypes) {
        // Passes the list as received, null included; FeedbackActivity.showFeedbackTypes decides
        // what a null list means.
        view.showFeedbackTypes(feedbackTypes);
    }

    @Override
    public void onLoadFailed() {
        view.onLoadFailed();
    }

    @Override
    public void onSubmitSuccess() {
        view.onSubmitSuccess();
    }
}
