/*
 * Drives the order list screen. refresh, loadMore and loadData each ask the model for a page and
 * pass a listener whose callbacks update the view and the model's counters. The int argument of
 * those three methods reaches the model as loadNum, so -1 continues after the loaded rows and any
 * other value is a start index. Every callback except onLoadStart ends with finishLoading, which
 * clears the model's in-flight flag so the next request is accepted. showFirstPage and
 * showLastPage both replace the whole list and reset the loaded count; they differ only in whether
 * load-more stays open.
 */
package com.peltaren.teacher.activity.order.orderlist.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.peltaren.teacher.activity.order.orderdetail.OrderDetailActivity;
import com.peltaren.teacher.model.order.OrderDetailInfo;
import com.peltaren.teacher.widget.multiloadlistview.ListTaskCallback;

import java.util.List;

public class OrderListPresenter implements OrderListContract.Presenter {

    private OrderListContract.View view;
    private OrderListContract.Model model;
    private Context context;

    /**
     * The model is created and owned here. context must be an Activity, because onOrderClick casts
     * it.
     */
    public OrderListPresenter(Context context, OrderListContract.View view) {
        this.view = view;
        this.context = context;
        model = new OrderListModel(context);
    }

    @Override
    public void initData(Bundle bundle) {
        model.initDataFromIntent(bundle);
    }

    @Override
    public void onOrderClick(OrderDetailInfo orderDetailInfo) {
        // The cast throws ClassCastException if the presenter was built with a non-Activity
        // context.
        OrderDetailActivity.start((Activity) context, orderDetailInfo.getId());
    }

    @Override
    public void refresh(int filterFlag) {
        // SimpleListLoadListener is never blocked by the model's no-more-data flag, so a refresh
        // always goes through unless another request is in flight; failures only show a toast.
        model.requestOrderListDataFromInternet(filterFlag, new ListTaskCallback.SimpleListLoadListener<OrderDetailInfo>() {
            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoadCancel() {
                finishLoading();
            }

            @Override
            public void onLoadFail() {
                finishLoading();
                view.showErrorToast();
            }

            @Override
            public void onDataEmpty() {
                finishLoading();
                view.showNoData();
            }

            @Override
            public void onDataLoaded(List<OrderDetailInfo> list, int totalCount) {
                // Here onDataLoaded uses showLastPage, which closes load-more, while
                // onMoreDataLoaded uses showFirstPage, which leaves it open.
                showLastPage(list, totalCount);
            }

            @Override
            public void onMoreDataLoaded(List<OrderDetailInfo> list, int totalCount) {
                showFirstPage(list, totalCount);
            }
        });
    }

    @Override
    public void loadMore(int filterFlag) {
        // GenericListLoadListener is the one listener type the model refuses once isNoMoreData is
        // set. After onDataEmpty or onDataLoaded below, no further load-more is sent until
        // showFirstPage sets the flag back to false.
        model.requestOrderListDataFromInternet(filterFlag, new ListTaskCallback.GenericListLoadListener<OrderDetailInfo>() {
            @Override
            public void onLoadStart() {
                view.setLoadState(0);
                view.notifyLoadMore();
            }

            @Override
            public void onLoadCancel() {
                finishLoading();
            }

            @Override
            public void onLoadFail() {
                finishLoading();
                view.setLoadState(2);
                view.notifyLoadMore();
            }

            @Override
            public void onDataEmpty() {
                finishLoading();
                view.setLoadState(1);
                view.notifyLoadMore();
                model.updateIsNoMoreData(true);
            }

            @Override
            public void onDataLoaded(List<OrderDetailInfo> list, int totalCount) {
                finishLoading();
                showLoadingState();
                // The insert position is the count before this page, so it must be read before
                // updateAmount raises it: with 20 rows loaded and a page of 20, rows go in at
                // index 20 and the count becomes 40.
                view.addMoreData(model.getLoadedAmount(), list);
                model.updateAmount(model.getLoadedAmount() + list.size(), totalCount);
                // This result ends paging, so later load-more requests are dropped by the model.
                model.updateIsNoMoreData(true);
                view.setLoadState(1);
                view.notifyLoadMore();
            }

            @Override
            public void onMoreDataLoaded(List<OrderDetailInfo> list, int totalCount) {
                finishLoading();
                showLoadingState();
                view.addMoreData(model.getLoadedAmount(), list);
                model.updateAmount(model.getLoadedAmount() + list.size(), totalCount);
                // More pages remain, so the flag is cleared and the next load-more request is
                // accepted.
                model.updateIsNoMoreData(false);
            }
        });
    }

    @Override
    public void loadData(int filterFlag) {
        // RawListLoadListener shows the refresh spinner when the load starts, and a failure shows
        // the network error view instead of a toast.
        model.requestOrderListDataFromInternet(filterFlag, new ListTaskCallback.RawListLoadListener<OrderDetailInfo>() {
            @Override
            public void onLoadStart() {
                view.showRefreshing();
            }

            @Override
            public void onLoadCancel() {
                finishLoading();
            }

            @Override
            public void onLoadFail() {
                finishLoading();
                view.showNetworkError();
            }

            @Override
            public void onDataEmpty() {
                finishLoading();
                view.showNoData();
            }

            @Override
            public void onDataLoaded(List<OrderDetailInfo> list, int totalCount) {
                showLastPage(list, totalCount);
            }

            @Override
            public void onMoreDataLoaded(List<OrderDetailInfo> list, int totalCount) {
                showFirstPage(list, totalCount);
            }
        });
    }

    /**
     * Must run on every terminal callback: it clears the model's isLoadingMore, and without that
     * the model ignores every later request.
     */
    private void finishLoading() {
        model.setLoadFinishState();
        view.stopRefreshing();
        view.hideRefreshing();
    }

    /**
     * Makes the list visible and hides the empty view before rows are set.
     */
    private void showLoadingState() {
        view.showContent();
        view.hideNoData();
    }

    /**
     * 刷新第一页的方法
     */
    private void showFirstPage(List<OrderDetailInfo> list, int totalCount) {
        // Resets paging to this page: for 20 rows with totalCount 57, loadedAmount becomes 20 and
        // total 57, so the next request with -1 starts at 20.
        finishLoading();
        showLoadingState();
        view.setData(list);
        view.scrollToTop();
        model.updateAmount(list.size(), totalCount);
        model.updateIsNoMoreData(false);
        view.setLoadState(0);
        view.notifyLoadMore();
    }

    /**
     * 显示第一页数据，并标记没有更多数据可加载
     */
    private void showLastPage(List<OrderDetailInfo> list, int totalCount) {
        // Like showFirstPage, but it flags no more data and sets the view's load state to the
        // model's -1 constant.
        finishLoading();
        showLoadingState();
        view.showContent();
        view.hideNoData();
        view.setData(list);
        view.scrollToTop();
        model.updateAmount(list.size(), totalCount);
        model.updateIsNoMoreData(true);
        view.setLoadState(OrderListModel.LOADED_AMOUNT_STATE);
        view.notifyLoadMore();
    }
}
