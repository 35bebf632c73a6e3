/*
 * A fragment that acts as the View of the teach-log screen and as the scrollable part of an
 * enclosing suspended layout. onCreateView binds the views, creates a presenter and starts a load
 * at once. The presenter later calls showEmpty or showTeachLog. The reload button starts the same
 * load again. The Activity stored in onAttach is the context handed to the presenter and to the
 * adapter.
 */
package com.peltaren.teacher.activity.teacherhomepage.fragment.teachlog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zennotor.common.model.teacherpagemodel.TeachLog;
import com.zennotor.common.widget.suspendedlayout.MultiScrollableViewHelper;
import com.peltaren.teacher.R;

import java.util.List;

/**
 * 教学日志
 */
public class TeachLogFragment extends Fragment implements MultiScrollableViewHelper.ScrollableContainer, TeachLogContract.View {

    private TeachLogContract.Presenter presenter;

    private Activity activity;

    /**
     * Kept from onCreateView so that onDestroyView can clear the bindings.
     */
    Unbinder unbinder;

    private String errorMessage = "";

    @BindView(R.id.teach_log_recycler_view)
    RecyclerView teachLogRecyclerView;

    @BindView(R.id.empty_view)
    LinearLayout emptyView;

    @BindView(R.id.error_view)
    LinearLayout errorView;

    // android.view.View is written out: the inherited TeachLogContract.View hides the simple name here
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.fragment_teach_log, container, false);
        unbinder = ButterKnife.bind(this, view);
        // A new presenter is made each time the view is created, so the load runs again whenever
        // the view is rebuilt.
        presenter = new TeachLogPresenter(this);
        presenter.load();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context is not an Activity. onAttach runs
        // before onCreateView, so activity is already set when presenter.load() asks for
        // getContext().
        this.activity = (Activity) context;
    }

    @Override
    public android.view.View getScrollableView() {
        // Hands the RecyclerView to the enclosing scroll helper.
        return teachLogRecyclerView;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {
        emptyView.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void showTeachLog(List<TeachLog> teachLog) {
        hideEmptyAndErrorViews();
        // Each successful load sets a new layout manager and adapter, which replace the previous
        // list instead of updating it.
        teachLogRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        teachLogRecyclerView.setAdapter(new TeachLogAdapter(activity, teachLog));
    }

    private void hideEmptyAndErrorViews() {
        emptyView.setVisibility(android.view.View.GONE);
        errorView.setVisibility(android.view.View.GONE);
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound fields are null after this, so showEmpty and showTeachLog must only run while
        // the view exists.
        unbinder.unbind();
    }

    @OnClick(R.id.reload_btn)
    public void onViewClicked() {
        presenter.load();
    }
}
