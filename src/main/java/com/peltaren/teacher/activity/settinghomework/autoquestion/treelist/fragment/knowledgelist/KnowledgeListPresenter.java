/*
 * Connects the tree fragment and KnowledgeListModel, and hands itself to the model both as
 * presenter and as data callback. Each presenter call maps to one model or view call: start loads,
 * refresh pushes the header labels, and submit and selectAll show and hide the host's loading
 * view. clearSelection redraws from the last result, and destroy opens the difficulty dialog.
 * Model callbacks forward data to showData, failures to showError, and onLoaded to showLoading.
 */
package com.peltaren.teacher.activity.settinghomework.autoquestion.treelist.fragment.knowledgelist;

import android.content.Context;

import com.peltaren.teacher.activity.settinghomework.autoquestion.treelist.fragment.TreeContract;
import com.peltaren.teacher.model.feedback.FeedbackSubmit;
import com.peltaren.teacher.model.practice.RootNodeModel;

import java.util.ArrayList;

public class KnowledgeListPresenter implements TreeContract.Model.ModelCallback,
                                               TreeContract.TreePresenter {
    private TreeContract.TreeView view;
    private TreeContract.KnowledgeModel model;

    public KnowledgeListPresenter(Context context, TreeContract.TreeView view,
                                  FeedbackSubmit parameter) {
        this.view = view;
        // Passing this twice means task lifecycle events and results both come back to this
        // presenter.
        this.model = new KnowledgeListModel(context, this, this, parameter);
    }

    @Override
    public void start() {
        model.loadData();
    }

    @Override
    public void refresh() {
        KnowledgeParameterModel kpm = model.getKnowledgeParameterModel();
        view.showMessage(kpm.getTitle(), kpm.getDescribe());
    }

    @Override
    public void submit() {
        view.showEmpty();
    }

    @Override
    public void selectAll() {
        view.hideEmpty();
    }

    @Override
    public void clearSelection() {
        view.showData(model.getLastData());
    }

    @Override
    public void destroy() {
        view.onSelectionChanged(model.getDifficulty(), model.getQuestionCount());
    }

    @Override
    public void onLoaded() {
        view.showLoading();
    }

    @Override
    public void onDataLoaded(ArrayList<RootNodeModel> resultModel) {
        view.showData(resultModel);
    }

    @Override
    public void onFailed(int code, String message) {
        view.showError(message);
    }

}
