/*
 * Defines the two sides of a list load. Model loads everything or the next page and reports
 * through Callback: parameters ready, start, loaded items with extras, complete, cancel or
 * failure. ContractView is what the fragment implements so that results can switch between the
 * data, loading, error, empty and load-more states.
 */
package com.zennotor.common.activtiy.basemodule.baselist.baselist;

import java.util.List;
import java.util.Map;

public interface BaseListFragmentContract {
    interface Model {
        interface Callback {
            void onParamsReady(Map<String, Object> params);

            void onStart();

            void onComplete();

            void onLoaded(List listGson, Map<String, Object> extras);

            void onCancel();

            void onFailure(Exception e);
        }

        void loadAll(Callback callback);

        void loadMore(Callback callback);//不需要传pageIndex，pageSize

        /**
         * Paging is reported by the model itself rather than passed in by its callers.
         */
        boolean isPagingEnable();
    }

    interface ContractView <T>{
        void showData(List<T> items, Map<String, Object> extras);

        void showError(boolean show);

        void appendData(List<T> items);

        void showLoading(boolean show);

        void showEmpty(boolean show);

        void showRecyclerView(boolean show);

        boolean isLoadMoreEnabled();

        void setRefreshEnabled(boolean enabled);

        void showLoadMoreLoading();

        void showLoadMoreError();

        void showNoMoreData();

        void showLoadMoreCompleted();
    }
}
