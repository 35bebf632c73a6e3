/*
 * Shows one filtered order list inside OrderListActivity's pager and implements the contract's
 * View for OrderListPresenter. onCreate creates the presenter and passes it the arguments that
 * hold filterFlag. onCreateView binds the views, wires swipe refresh and the RecyclerView, then
 * requests page 0. The presenter drives the screen through the show and hide methods, which toggle
 * the list, empty and network error views, and through methods that forward to OrderListAdapter.
 * Pull to refresh, reaching the bottom, the reload button and row clicks each call back into the
 * presenter.
 */
package com.peltaren.teacher.activity.order.orderlist.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.utils.AppUtils;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.teacher.R;
import com.peltaren.teacher.model.order.OrderDetailInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表，按 filterFlag 显示[全部][进行中][已完成][已退课]中的一项
 */
public class OrderListFragment extends Fragment implements OrderListContract.View {

    @BindView(R.id.no_data_view)
    LinearLayout noDataView;
    @BindView(R.id.network_error_view)
    LinearLayout networkErrorView;
    @BindView(R.id.order_list)
    RecyclerView orderListContainer;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;

    private Activity activity;
    private OrderListContract.Presenter presenter;
    private OrderListAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * The flag is read back by the presenter in initData and by setUserVisibleHint for analytics.
     */
    public static OrderListFragment newInstance(int filterFlag) {
        Bundle args = new Bundle();
        args.putInt("filterFlag", filterFlag);
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // Created in onCreate rather than onCreateView, so the same presenter is kept when the
        // pager recreates this page's view.
        presenter = new OrderListPresenter(activity, this);
        presenter.initData(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        ButterKnife.bind(this, view);
        initViews(view);
        // Runs on every view creation, including when the page's view is recreated, so each new
        // view starts from page 0.
        presenter.loadData(0);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Sends one analytics event each time the page becomes visible, chosen by filterFlag; any
        // other flag sends none.
        if(getUserVisibleHint()) {
            switch (getArguments().getInt("filterFlag")) {
                case 0:
                    MobclickAgent.onEvent(getActivity(), "16036");
                    break;
                case 2:
                    MobclickAgent.onEvent(getActivity(), "16033");
                    break;
                case 3:
                    MobclickAgent.onEvent(getActivity(), "16034");
                    break;
                case 4:
                    MobclickAgent.onEvent(getActivity(), "16035");
                    break;
            }
        }
    }

    private void initViews(View view) {

        initSwipeRefresh();
        initRecyclerView();
    }

    private void initSwipeRefresh() {
        swipeContainer.setColorSchemeResources(R.color.c1_1);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh always restarts at page 0.
                presenter.refresh(0);
            }
        });
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity());
        // Uses the activity stored in onCreate, so initRecyclerView relies on onCreate having run
        // first.
        adapter = new OrderListAdapter(activity, new ArrayList<OrderDetailInfo>(), new OrderListAdapter.OnOrderClickListener() {
            @Override
            public void onOrderClick(OrderDetailInfo info) {
                MobclickAgent.onEvent(getActivity(), "16037");
                presenter.onOrderClick(info);
            }
        });

        orderListContainer.setLayoutManager(layoutManager);
        orderListContainer.setAdapter(adapter);

        orderListContainer.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Checked on scroll state changes rather than on every scroll offset, so
                // loadMore(-1) is called when scrolling changes state at the end of the list.
                if (AppUtils.isAtBottom(newState, layoutManager, adapter)) {
                    presenter.loadMore(-1);
                }
            }
        });
    }

    /**
     * Swipe refresh is disabled while the error view is shown, leaving the reload button as the
     * way back; showContent enables it again.
     */
    @Override
    public void showNetworkError() {
        networkErrorView.setVisibility(View.VISIBLE);
        orderListContainer.setVisibility(View.INVISIBLE);
        noDataView.setVisibility(View.INVISIBLE);
        swipeContainer.setEnabled(false);
    }

    @Override
    public void showContent() {
        swipeContainer.setEnabled(true);
        orderListContainer.setVisibility(View.VISIBLE);
        networkErrorView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showNoData() {
        noDataView.setVisibility(View.VISIBLE);
        orderListContainer.setVisibility(View.INVISIBLE);
        networkErrorView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideNoData() {
        orderListContainer.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showRefreshing() {
        // Posting runs setRefreshing from the view's message queue, after work already pending on
        // it, so a call made before the layout is drawn still takes effect.
        swipeContainer.post(new Runnable() {
            @Override
            public void run() {
                swipeContainer.setRefreshing(true);
            }
        });
    }

    @Override
    public void hideRefreshing() {
        swipeContainer.post(new Runnable() {
            @Override
            public void run() {
                swipeContainer.setRefreshing(false);
            }
        });
    }

    @Override
    public void showErrorToast() {
        ToastUtils.showToast(activity, activity.getString(R.string.network_error));
    }

    @Override
    public void addMoreData(int oldPosition, List<OrderDetailInfo> newData) {
        adapter.addData(oldPosition, newData);
    }

    @Override
    public void setData(List<OrderDetailInfo> moduleList) {
        adapter.setData(moduleList);
    }

    @Override
    public void notifyLoadMore() {
        adapter.refreshFooter();
    }

    @Override
    public void setLoadState(int loadState) {
        adapter.setLoadState(loadState);
    }

    @Override
    public void scrollToTop() {
        // Offset 0 puts the first row flush with the top, rather than only bringing it into view.
        layoutManager.scrollToPositionWithOffset(0, 0);
    }

    @Override
    public void stopRefreshing() {
        // Acts immediately, unlike hideRefreshing, which posts.
        swipeContainer.setRefreshing(false);
    }


    /**
     * Retries from page 0, the same call that onCreateView makes.
     */
    @OnClick(R.id.reload_btn)
    public void onClick() {
        presenter.loadData(0);
    }
}
