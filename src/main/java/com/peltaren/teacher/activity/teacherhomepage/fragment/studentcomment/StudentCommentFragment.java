/*
 * Shows a teacher's student comments as a paged list under a summary header, and acts as the view
 * for a presenter that it creates anew on every resume. showSummary rebuilds the adapter around
 * the first page, and showMoreComments appends the later pages that the list's load-more event
 * asks for. The paging offset lives in the static Param.offset, which this class resets to "0" and
 * the model overwrites for each request. The progress and refresh calls are mapped onto the list's
 * load-more footer states.
 */
package com.peltaren.teacher.activity.teacherhomepage.fragment.studentcomment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.model.evaluate.Evaluate;
import com.zennotor.common.model.evaluate.EvaluateSummary;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.zennotor.common.widget.suspendedlayout.MultiScrollableViewHelper;
import com.peltaren.teacher.R;

import java.util.ArrayList;

public class StudentCommentFragment extends Fragment implements MultiScrollableViewHelper.ScrollableContainer, StudentCommentContract.StudentCommentFullView {

    @BindView(R.id.main_list)
    LoadMoreRecyclerView mainList;
    @BindView(R.id.error_view)
    View errorView;
    @BindView(R.id.empty_view)
    FrameLayout emptyView;
    /**
     * Set in startPresenter; reload and LoadMoreListener both use it, so both expect onResume to
     * have run first.
     */
    StudentCommentContract.StudentCommentListener listener;

    private HeaderAndFooterRecyclerViewAdapter headerAdapter;

    private StudentCommentAdapter commentAdapter;
    private Param param;
    private Activity activity;
    private ArrayList<Evaluate> evaluates = new ArrayList<>();

    /**
     * Holder for the paging offset; the field is static, so every fragment and model share one
     * value.
     */
    public static class Param {
        // Offset sent with the comment list request
        public static String offset = "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_comment, container, false);
        ButterKnife.bind(this, view);
        // Each new view restarts paging from the first item.
        resetOffset();
        return view;
    }

    private void startPresenter() {
        listener = new StudentCommentPresenterImpl(param, activity, this);
        listener.onStart();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity; any other context type throws
        // ClassCastException here.
        this.activity = (Activity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Builds a fresh presenter and model on every resume, so returning to the screen reloads
        // the summary and the first page.
        startPresenter();
    }

    @Override
    public View getScrollableView() {
        return mainList;
    }

    private void resetOffset() {
        StudentCommentFragment.Param.offset = "0";
    }

    private void setupAdapter(EvaluateSummary evaluateSummary) {
        // The adapter starts from the fragment's own list, and showSummary fills it right after
        // with replaceEvaluates.
        commentAdapter = new StudentCommentAdapter(activity, evaluates,evaluateSummary);
        headerAdapter = new HeaderAndFooterRecyclerViewAdapter(commentAdapter);
        mainList.setLayoutManager(new LinearLayoutManager(activity));
        // Load-more is wired only here, so LoadMoreListener can fire only after a first page has
        // been shown and commentAdapter exists.
        mainList.setOnLoadMoreEvent(LoadMoreListener.create(this));
        mainList.setAdapter(headerAdapter);
        mainList.setShowBottomExtraSpace(true);
    }


    @OnClick(R.id.reload_btn)
    public void reload() {
        hideEmpty();
        // Reruns the full summary-then-first-page load on the existing presenter.
        listener.onStart();
    }

    @Override
    public void showEmpty() {
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmpty() {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showRetry() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRetry() {
        emptyView.setVisibility(View.GONE);
    }


    @Override
    public void showFooter() {

    }

    @Override
    public void hideFooter() {

    }

    @Override
    public void showProgress() {
        mainList.setLoadMoreStateLoading();
    }

    @Override
    public void hideProgress() {
        // The presenter calls this when a next-page request returns no result, so the footer shows
        // its network-error state.
        mainList.setLoadMoreResultNetworkError(null);
    }

    @Override
    public void enableRefresh() {
        // Reached after an empty next page, so the footer switches to no-more-data.
        mainList.setLoadMoreResultNoMoreData();
    }

    @Override
    public void disableRefresh() {
        mainList.setLoadMoreResultCompleted();
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.showToast(activity, errorMsg);
    }

    @Override
    public void showSummary(ArrayList<Evaluate> evaluateList, EvaluateSummary evaluateSummary) {
        // Clears any no-more-data or error footer state left from earlier paging before the
        // adapter is replaced.
        mainList.resetLoadMoreState();
        setupAdapter(evaluateSummary);
        commentAdapter.replaceEvaluates(evaluateList);
    }

    @Override
    public void showMoreComments(ArrayList<Evaluate> evaluateList) {
        commentAdapter.appendEvaluates(evaluateList);
    }
}
