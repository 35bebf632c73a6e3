/*
 * Defines the three roles of the financial message list. The Model fetches pages and reports
 * through callbacks, the Presenter exposes the first-page and next-page loads, and the View
 * receives show/hide calls for the spinner, error, empty and load-more states. Only the first-page
 * callback has onFail, which carries a state code and a message; a next-page request reports just
 * success, error or empty.
 */
package com.peltaren.teacher.activity.financialassistant;

import com.peltaren.teacher.model.financialassistant.FinancialModel;

import java.util.List;

public interface FinancialAssistantContract {

    interface Model {

        interface LoadCallback {
            void onSuccess(List<FinancialModel> dataList);
            void onError();
            void onFail(int state, String message);
            void onEmpty();
        }

        interface LoadMoreCallback {
            void onSuccess(List<FinancialModel> dataList);
            void onError();
            void onEmpty();
        }

        void loadData(LoadCallback callback);
        void loadMoreData(LoadMoreCallback callback);

    }

    interface Presenter {
        void loadData();

        void loadMoreData();
    }

    interface View {
        void showErrorView();

        void hideErrorView();

        void showToast(String message);

        void showData(List<FinancialModel> result);

        void appendData(List<FinancialModel> dataResult);

        void showEmptyView();

        void hideEmptyView();

        void showRefreshing();

        void hideRefreshing();

        void showLoadMoreLoading();

        void showLoadMoreNetworkError();

        void showLoadMoreNoMoreData();

        void showLoadMoreCompleted();
    }

}
