/*
 * Forwards requests from the view to the model and results from the model back to the view, adding
 * loading handling: showLoading before a tag request and hideLoading on cancellation.
 */
package com.peltaren.teacher.activity.homeworkevaluate;

import com.zennotor.common.model.e.EvaluateTag;

import java.util.ArrayList;

/**
 * Passes calls between the activity and the model. attachView and setModel must both be called
 * before loadEvaluateTags or saveEvaluate.
 */
public class HomeworkEvaluatePresenter implements HomeworkEvaluateContract.Presenter {

    HomeworkEvaluateContract.View view;

    HomeworkEvaluateContract.Model model;

    @Override
    public void attachView(HomeworkEvaluateContract.View view) {
        this.view = view;
    }

    @Override
    public void setModel(HomeworkEvaluateContract.Model model) {
        this.model = model;
    }

    @Override
    public void loadEvaluateTags() {
        // Loading is shown before the request starts; it closes in the view's result handlers.
        view.showLoading();
        model.getEvaluateTags();
    }

    @Override
    public void onTagsLoaded(ArrayList<EvaluateTag> resultEvaluateTags) {
        view.showEvaluateTags(resultEvaluateTags);
    }

    @Override
    public void onLoadError(String msg) {
        view.showLoadError(msg);
    }

    @Override
    public void saveEvaluate(String homeworkId, String provideType, String achievementTagId, String text) {
        // No loading call here: the activity opens its dialog itself after calling saveEvaluate.
        model.saveEvaluate(homeworkId, provideType, achievementTagId, text);
    }

    @Override
    public void onSaveSuccess() {
        view.onSaveSuccess();
    }

    @Override
    public void onSaveError(String msg) {
        view.showSaveError(msg);
    }

    @Override
    public void onCancelled() {
        // Covers a cancelled tag load or save alike.
        view.hideLoading();
    }
}
