/*
 * Mediates between the fragment and StudentCommentModel, and passes itself to the model as both
 * the first-load listener and the next-page listener. onStart begins the summary load, onStop asks
 * for the next page, and each model callback toggles the fragment's error, retry and footer views.
 */
package com.peltaren.teacher.activity.teacherhomepage.fragment.studentcomment;

import android.content.Context;

import com.zennotor.common.model.evaluate.Evaluate;
import com.zennotor.common.model.evaluate.EvaluateSummary;
import com.peltaren.teacher.R;

import java.util.ArrayList;

public class StudentCommentPresenterImpl implements StudentCommentContract.StudentCommentPresenter,
        StudentCommentContract.StudentCommentView, StudentCommentContract.StudentCommentListener {
    private StudentCommentContract.Model model;
    private StudentCommentContract.StudentCommentFullView view;
    private Context context;
    /**
     * First page from the latest successful load; loadFirstPage uses it to choose between a toast
     * and the error view.
     */
    private ArrayList<Evaluate> evaluates;

    public StudentCommentPresenterImpl(StudentCommentFragment.Param param, Context context, StudentCommentContract.StudentCommentFullView view) {
        model=new StudentCommentModel(param,context,this,this);
        this.view=view;
        this.context=context;
    }

    @Override
    public void onStart() {
        view.showFooter();
        view.disableRefresh();
        model.loadData();
    }

    @Override
    public void onDataLoaded(ArrayList<Evaluate> comments,EvaluateSummary evaluateSummary) {
        view.hideFooter();
        view.hideRetry();
        view.hideEmpty();
        evaluates=comments;
        view.showSummary(comments,evaluateSummary);
    }

    @Override
    public void loadFirstPage() {
        view.hideFooter();
        view.hideRetry();
        // When comments are already shown, a failure only raises a network-error toast instead of
        // replacing the list.
        if (evaluates!=null&&evaluates.size()>0){
            view.showError(context.getString(R.string.network_error));
        }else {
            view.showEmpty();
        }
    }

    @Override
    public void onLoadFailed() {
        view.hideFooter();
        view.hideEmpty();
        view.showRetry();
    }

    @Override
    public void showMessage(int state, String message) {
        view.hideFooter();
    }


    @Override
    public void onStop() {
        // Puts the footer into its loading state before the request goes out.
        view.showProgress();
        model.loadMoreData();
    }

    @Override
    public void showComments(ArrayList<Evaluate> comments) {
        view.disableRefresh();
        view.showMoreComments(comments);
    }

    @Override
    public void showLoading() {
        view.disableRefresh();
        view.hideProgress();
    }

    @Override
    public void hideLoading() {
        view.disableRefresh();
        // Completed is set first and then no-more-data, which is the state left showing.
        view.enableRefresh();
    }
}
