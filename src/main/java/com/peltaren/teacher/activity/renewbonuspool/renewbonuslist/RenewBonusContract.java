/*
 * Declares the two sides of the renewal bonus screen. Model loads the summary, the first page and
 * further pages of items, each reporting back through its own callback. RenewBonusView receives
 * the results and the state changes.
 */
package com.peltaren.teacher.activity.renewbonuspool.renewbonuslist;

import com.peltaren.teacher.activity.renewbonuspool.renewbonuslist.model.RenewBonusItem;
import com.peltaren.teacher.activity.renewbonuspool.renewbonuslist.model.RenewBonusStat;

import java.util.List;

public interface RenewBonusContract {
    interface Model {
        void loadStatData(StatCallback callback);

        void loadRenewBonusItems(LoadCallback callback);

        void loadMoreRenewBonusItems(LoadMoreCallback callback);

        /**
         * Unlike the two list callbacks, this one declares no onFinished.
         */
        interface StatCallback {

            void onLoaded(RenewBonusStat summary);

            void onFailure(Exception e);

            void onEmpty();
        }

        interface LoadCallback {
            void onLoaded(List<RenewBonusItem> items);

            void onFailure(Exception e);

            void onEmpty();

            void onFinished();
        }

        interface LoadMoreCallback {
            void onLoaded(List<RenewBonusItem> appendedItems);

            void onFailure(Exception e);

            void onEmpty();

            void onFinished();
        }

    }

    /**
     * Implemented by RenewBonusActivity, which maps each call onto its views and adapter.
     */
    interface RenewBonusView {
        void showBonusSummary(RenewBonusStat summary, List<RenewBonusItem> items);

        void appendItems(List<RenewBonusItem> items);

        void showErrorView();

        void hideErrorView();

        void showToast(String content);

        void showEmptyView();

        void hideEmptyView();

        void showRefreshing();

        void hideRefreshing();

        void showLoadMoreLoading();

        void showLoadMoreCompleted();

        void showLoadMoreNetworkError();

        void showLoadMoreNoMoreData();
    }
}
