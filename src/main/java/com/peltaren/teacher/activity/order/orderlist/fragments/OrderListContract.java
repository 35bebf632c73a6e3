/*
 * Declares the three roles of an order list screen. OrderListFragment implements View, and the
 * Presenter works between the Model and the View: the Model fetches pages through a
 * ListTaskCallback.ListLoadListener and keeps the loaded and total counts and the no-more flag,
 * while the View shows the results. The fragment calls initData with its arguments in onCreate,
 * before any loadData, refresh or loadMore.
 */
package com.peltaren.teacher.activity.order.orderlist.fragments;

import android.os.Bundle;

import com.peltaren.teacher.model.order.OrderDetailInfo;
import com.peltaren.teacher.widget.multiloadlistview.ListTaskCallback;

import java.util.List;

/**
 * Ties the order list fragment (View) to its Presenter and Model.
 */
public interface OrderListContract {

    interface Model {

        int getLoadedAmount();

        int getTotalAmount();

        void initDataFromIntent(Bundle bundle);

        void requestOrderListDataFromInternet(int loadPage, ListTaskCallback.ListLoadListener loadListener);

        void updateAmount(int loadedAmount, int totalAmount);

        void updateIsNoMoreData(boolean isNoMore);

        void setLoadFinishState();
    }

    interface View {
        void showNetworkError();

        void showContent();

        void showNoData();

        void hideNoData();

        void showRefreshing();

        void hideRefreshing();

        void showErrorToast();

        void addMoreData(int oldPosition, List<OrderDetailInfo> newData);

        void setData(List<OrderDetailInfo> moduleList);

        void notifyLoadMore();

        /**
         * Takes the same footer codes as OrderListAdapter.setLoadState; the fragment passes them
         * straight through.
         */
        void setLoadState(int loadState);

        void scrollToTop();

        void stopRefreshing();

    }

    interface Presenter {

        /**
         * 设置参数
         */
        void initData(Bundle arguments);

        /**
         * 加载数据
         */
        void loadData(int loadPage);

        /**
         * 刷新
         */
        void refresh(int loadPage);

        /**
         * 加载更多
         */
        void loadMore(int loadPage);

        void onOrderClick(OrderDetailInfo orderDetailInfo);
    }
}
