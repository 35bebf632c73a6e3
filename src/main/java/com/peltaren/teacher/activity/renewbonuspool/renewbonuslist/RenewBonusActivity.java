/*
 * Shows the renewal bonus screen: a summary header above a paged list of bonus items, with
 * pull-to-refresh, a retry button and load-more at the end of the list. The activity builds the
 * list views and a RenewBonusPresenter, then forwards every load request to that presenter: first
 * open, swipe refresh, retry and load more. The presenter answers through the RenewBonusView
 * methods, which push data into RenewBonusAdapter and switch the error, empty, refresh and
 * load-more states. Views must be bound before the presenter is asked for data, because its
 * callbacks write straight into those views.
 */
package com.peltaren.teacher.activity.renewbonuspool.renewbonuslist;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hqlib.util.DisplayUtils;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.OnLoadMoreEvent;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.renewbonuspool.renewbonuslist.model.RenewBonusItem;
import com.peltaren.teacher.activity.renewbonuspool.renewbonuslist.model.RenewBonusStat;
import com.peltaren.teacher.activity.webview.WebViewActivity;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class RenewBonusActivity extends BaseAdaptActivity implements RenewBonusContract.RenewBonusView {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.load_more_recycler_view)
    LoadMoreRecyclerView loadMoreRecyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.error_view)
    LinearLayout errorView;

    @BindView(R.id.empty_view)
    FrameLayout emptyView;

    @BindView(R.id.right_top_btn)
    ImageView rightTopBtn;

    /**
     * Holds the header and bonus rows. headerAdapter wraps it and is what the recycler view is
     * given, while data changes go through adapter directly.
     */
    private RenewBonusAdapter adapter;
    private HeaderAndFooterRecyclerViewAdapter headerAdapter;
    private RenewBonusPresenter presenter;

    /**
     * Order matters here. setContentView must run before ButterKnife.bind so the annotated fields
     * can find their views. loadData runs last so the adapter created in initRecyclerView already
     * exists when presenter callbacks arrive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renew_bonus);
        ButterKnife.bind(RenewBonusActivity.this);
        presenter = new RenewBonusPresenter(this, this);
        initToolbar();
        initStatusBar();
        loadData();
    }

    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryOrange));
        }
    }

    private void initToolbar() {
        toolbarTitle.setText("续费奖励");
        rightTopBtn.setImageResource(R.drawable.ic_help_white_select);
        // Sets the refresh spinner's resting position to 80 dp from the top, converted to pixels
        // for this screen's density.
        swipeRefreshLayout.setProgressViewEndTarget(true, DisplayUtils.dip2px(this, 80));
        swipeRefreshLayout.setColorSchemeResources(R.color.c1_1);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                loadData();
            }
        });
        initRecyclerView();

    }

    private void initRecyclerView() {

        // Starts with no items and no summary. getItemCount then reports a single position, so
        // only an unfilled header is drawn until setData runs.
        adapter = new RenewBonusAdapter(this, null, null);
        headerAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        loadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadMoreRecyclerView.setOnLoadMoreEvent(new OnLoadMoreEvent() {

            @Override
            public void loadMore() {
                presenter.loadMore();
            }
        });
        loadMoreRecyclerView.setAdapter(headerAdapter);
    }

    private void loadData() {
        presenter.loadData();
    }

    /**
     * One handler serves three clicks: back closes the screen, retry repeats the first-page load,
     * and the help icon opens the renewal reward web page. Through the binding class, the help
     * icon also fires the parameterless onClick below.
     */
    @OnClick({R.id.reload_btn, R.id.image_back, R.id.right_top_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;

            case R.id.reload_btn:
                loadData();
                break;
            case R.id.right_top_icon:
                WebViewActivity.startRenewReward(this);
                break;
        }
    }

    /**
     * Records an analytics event for the help icon. The binding calls it right after onClick(View)
     * on the same click.
     */
    @OnClick(R.id.right_top_icon)
    public void onClick() {
        MobclickAgent.onEvent(this, "14032");
    }

    /**
     * Replaces both the header summary and all rows, unlike appendItems, which keeps the existing
     * rows and adds to them.
     */
    @Override
    public void showBonusSummary(RenewBonusStat summary, List<RenewBonusItem> items) {
        adapter.setData(summary, items);
    }

    @Override
    public void appendItems(List<RenewBonusItem> appendedItems) {
        adapter.appendItems(appendedItems);
    }

    @Override
    public void showErrorView() {
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrorView() {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showToast(String content) {
        ToastUtils.showToast(this, content);
    }

    @Override
    public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Both refresh toggles are posted with the same 200 ms delay on the layout's message queue. A
     * show followed by a hide therefore still takes effect in that order.
     */
    @Override
    public void showRefreshing() {
        swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        }, 200);
    }

    @Override
    public void hideRefreshing() {
        swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        }, 200);
    }

    /**
     * These four methods only forward the load-more footer state to LoadMoreRecyclerView. The
     * activity keeps no paging state of its own.
     */
    @Override
    public void showLoadMoreLoading() {
        loadMoreRecyclerView.setLoadMoreStateLoading();
    }

    @Override
    public void showLoadMoreCompleted() {
        loadMoreRecyclerView.setLoadMoreResultCompleted();
    }

    @Override
    public void showLoadMoreNetworkError() {
        loadMoreRecyclerView.setLoadMoreResultNetworkError(null);
    }

    @Override
    public void showLoadMoreNoMoreData() {
        loadMoreRecyclerView.setLoadMoreResultNoMoreData();
    }

    /**
     * The intent carries no extras, and the activity reads nothing from it. It expects an Activity
     * context, because no FLAG_ACTIVITY_NEW_TASK is set.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, RenewBonusActivity.class));
    }
}
