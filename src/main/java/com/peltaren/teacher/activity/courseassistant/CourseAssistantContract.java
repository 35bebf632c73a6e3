package com.peltaren.teacher.activity.courseassistant;

import com.peltaren.teacher.model.courseassistant.AssistantMessageModel;

import java.util.List;

/**
 * 课程助手
 *
 */
public interface CourseAssistantContract {
    /**
     * Loads message pages and reports each completed request through exactly one callback method.
     */
    interface Model {

        /**
         * 联网回调
         */
        interface LoadCallback {

            /**
             * 没有数据
             */
            void onEmpty();

            /**
             * 数据加载成功
             * @param messages 消息列表
             */
            void onSuccess(List<AssistantMessageModel> messages);

            /**
             * 网络异常
             */
            void onNetworkError();

            /**
             * 返回错误的状态码
             * @param resultCode 返回结果码
             * @param resultDetail 错误详情
             */
            void onServerError(int resultCode, String resultDetail);

        }

        /**
         * Only a failed request counts as an error. An empty page ends paging through
         * onNoMoreData.
         */
        interface LoadMoreCallback {

            /**
             * 加载更多成功
             * @param messages 消息列表
             */
            void onLoadMoreSuccess(List<AssistantMessageModel> messages);

            /**
             * 网络异常
             */
            void onLoadMoreError();

            /**
             * 已加载全部数据
             */
            void onNoMoreData();

        }

        /**
         * 加载课程助手的数据
         * @param handler 回调
         */
        void loadData(CourseAssistantContract.Model.LoadCallback handler);

        /**
         * 加载更多数据
         * @param handler 回调
         */
        void loadMoreData(CourseAssistantContract.Model.LoadMoreCallback handler);

    }

    /**
     * Driven by the presenter. After a first-page load, the error view and the empty view are
     * never left visible together.
     */
    interface ContractView {

        /**
         * 显示重加载视图
         */
        void showErrorView();

        /**
         * 隐藏重加载视图
         */
        void hideErrorView();

        /**
         * 显示空视图
         */
        void showEmptyView();

        /**
         * 隐藏空视图
         */
        void hideEmptyView();

        /**
         *  显示下拉刷新图
         */
        void showRefreshing();

        /**
         * 隐藏下拉刷新图
         */
        void hideRefreshing();

        /**
         * 显示加载更多动画
         */
        void showLoadMoreLoading();

        /**
         * 显示加载更多异常
         */
        void showLoadMoreError();

        /**
         * 显示没有更多数据
         */
        void showNoMoreData();

        /**
         * 显示加载更多完成
         */
        void showLoadMoreCompleted();

        /**
         * 显示吐司
         * @param message 消息
         */
        void showToast(String message);

        /**
         * 显示消息
         * @param messages 消息列表
         */
        void showMessages(List<AssistantMessageModel> messages);

        /**
         * 显示更多消息
         * @param messages 消息列表
         */
        void appendMessages(List<AssistantMessageModel> messages);

    }

    /**
     * load restarts from the first page. loadMore continues after the last page that was
     * requested.
     */
    interface Presenter {

        /**
         * 刷新数据
         */
        void load();

        /**
         * 加载更多
         */
        void loadMore();

    }

}
