/*
 * Turns a load request into view updates: it shows the loading dialog, asks the model for the
 * homework and hides the dialog again for every outcome. On success it picks one of three layouts
 * from the answers and evaluation. On empty it shows the error panel, and on failure it only shows
 * a toast.
 */
package com.peltaren.teacher.activity.picturehomeworkdetail;

import android.content.Context;
import android.text.TextUtils;

import com.zennotor.common.model.HomeworkEvaluation;
import com.zennotor.common.utils.DisplayFormatUtils;
import com.zennotor.common.utils.ToastUtils;

import java.util.List;

/**
 * -照片作业详情Presenter层-
 */

public class PictureHomeworkDetailPresenter implements PictureHomeworkDetailContract.Presenter {

    private PictureHomeworkDetailContract.PictureHomeworkDetailView view;
    private PictureHomeworkDetailContract.Model model;
    private Context context;

    public PictureHomeworkDetailPresenter(Context context, PictureHomeworkDetailContract.PictureHomeworkDetailView view) {
        this.context = context;
        this.view = view;
        this.model = new PictureHomeworkDetailModel(context);
    }

    @Override
    public void loadHomework(String id) {
        view.showLoading();
        model.loadData(id, new PictureHomeworkDetailContract.Model.LoadCallback() {
            @Override
            public void onSuccess(String question, List<String> questions, List<String> answers, HomeworkEvaluation evaluation) {
                view.hideLoading();
                view.hideError();
                view.showQuestions(questions);
                // Both evaluation buttons start hidden, and the branches below turn on at most one
                // of them.
                view.hideRightButton();
                view.hideRightTopText();
                view.setToolbarTitle(question);
                // Three cases. Answers plus an evaluation with content show that evaluation and
                // the edit button. Answers with no evaluation, or one with empty content, show the
                // add button. No answers show the empty view and neither button. For example,
                // answers=[u1] with evaluation content "" takes the add-button path.
                if (answers.size() > 0) {
                    view.showAnswerGrid();
                    view.showAnswers(answers);
                    if (evaluation == null || TextUtils.isEmpty(evaluation.getContent())) {
                        view.showRightTopText();
                        view.hideEvaluation();
                        view.hideRightButton();
                    } else {
                        view.showEvaluation(evaluation);
                        view.showRightButton();
                        view.hideRightTopText();
                    }
                } else {
                    view.hideEvaluation();
                    view.showEmptyAnswers();
                    // hideEvaluation has just made the add button visible, so it is hidden again,
                    // because there is nothing to evaluate without answers.
                    view.hideRightTopText();
                }
            }

            @Override
            public void onEmpty() {
                view.hideLoading();
                view.showError();
            }

            @Override
            public void onFailure(String errorMessage) {
                view.hideLoading();
                // The error panel is left as it was; the user sees only the toast, whose text is
                // empty when the model had no exception.
                ToastUtils.showToast(context, DisplayFormatUtils.toStringOrEmpty(errorMessage));
            }

            @Override
            public void onCancel() {
                view.hideLoading();
            }
        });
    }
}
