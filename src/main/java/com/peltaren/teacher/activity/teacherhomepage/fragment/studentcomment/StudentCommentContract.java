/*
 * Declares the interfaces through which the student comment screen's view, presenter and model
 * talk. The full view pairs show and hide calls for empty, retry, footer and progress states, plus
 * switches for refresh. The presenter receives loaded evaluations with their summary, or a
 * failure. The model loads a first page or further pages.
 */
package com.peltaren.teacher.activity.teacherhomepage.fragment.studentcomment;

import com.zennotor.common.model.evaluate.Evaluate;
import com.zennotor.common.model.evaluate.EvaluateSummary;

import java.util.ArrayList;

public interface StudentCommentContract {
    // View connect presenter
    interface StudentCommentView {
        void showComments(ArrayList<Evaluate> evaluates);

        void showLoading();

        void hideLoading();
    }

    interface StudentCommentListener {
        void onStart();

        void onStop();
    }

    interface StudentCommentFullView {
        void showEmpty();

        void showMoreComments(ArrayList<Evaluate> evaluates);

        void showSummary(ArrayList<Evaluate> evaluates, EvaluateSummary evaluateSummary);

        void showError(String msg);

        void hideEmpty();

        void showRetry();

        void hideRetry();

        void showFooter();

        void hideFooter();

        void showProgress();

        void hideProgress();

        void enableRefresh();

        void disableRefresh();
    }

    interface StudentCommentPresenter {
        void loadFirstPage();

        void showMessage(int type, String errorMsg);

        void onDataLoaded(ArrayList<Evaluate> evaluates, EvaluateSummary evaluateSummary);

        void onLoadFailed();
    }

    interface Model {
        void loadData();

        void loadMoreData();
    }
}
