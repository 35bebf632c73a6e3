package com.peltaren.teacher.widget.multiloadlistview;

import com.hq.hqlib.task.TaskCallback;
import com.zennotor.common.activtiy.questionlist.ListTaskResult;

import java.util.ArrayList;
import java.util.List;

/**
 * listener for list item load done
 */
public class ListTaskCallback<M, R extends ListTaskResult<M>> implements TaskCallback {
    public interface ListLoadListener<T> {
        /**
         * on load start
         */
        void onLoadStart();

        /**
         * on load done
         * @param resultList result list
         * @param totalResultCount the count of result
         */
        void onDataLoaded(List<T> resultList, int totalResultCount);

        /**
         * on load fail
         */
        void onLoadFail();

        /**
         * on load Cancel
         */
        void onLoadCancel();

        /**
         * on listData is null
         */
        void onDataEmpty();

        /**
         * load next page
         * @param nextResultList next result
         * @param totalResultCount the total result count
         */
        void onMoreDataLoaded(List<T> nextResultList, int totalResultCount);
    }

    /**
     * listener for list item load done
     */
    public interface SimpleListLoadListener<T> extends ListLoadListener<T> {
    }

    /**
     * Generic list item load done
     */
    public interface GenericListLoadListener<K> extends ListLoadListener<K> {
    }

    /**
     * Raw object list item load done
     */
    public interface RawListLoadListener<T> extends ListLoadListener<T> {
    }

    // listener for list item load task
    private ListLoadListener listener;



    /**
     * constuctor
     * @param listener data load done listener
     */
    public ListTaskCallback(ListLoadListener listener) {
        // Every callback calls the listener without a null check, so it must not be null.
        this.listener = listener;
    }

    /**
     * on load start
     * @param task the request task
     */
    @Override
    public void onTaskStart(TaskCallback task) {
        listener.onLoadStart();
    }

    /**
     * on task complete
     * @param task : the request task
     * @param result ： the task result
     * @param additional the exception of the task, if any
     */
    @Override
    public void onTaskComplete(TaskCallback task, Object result, Exception additional) {
        handleTaskResult(task, (R) result, additional);
    }

    /**
     * on task cancel
     */
    @Override
    public void onCancel() {
        listener.onLoadCancel();
    }

    /**
     *handle task result
     */
    final public void handleTaskResult(TaskCallback<R> task, R result, Exception additional) {
        // Only a non-null, successful result reaches the data callbacks; anything else reports
        // onLoadFail.
        if (result != null && result.isSuccess()) {
            final int totalResultCount = result.getServiceQuestionTotalAmount();
            ArrayList<M> resultList = result.getListModel();
            // A missing list, a total of zero or an empty page all count as empty and report
            // onDataEmpty, never onDataLoaded with nothing.
            if (resultList != null && totalResultCount != 0 && result.getListSize() != 0) {
                // A page of 20 or more items that is not the whole total is treated as a further
                // page. For example, 20 of 45 goes to onMoreDataLoaded, while 20 of 20 or 7 of 45
                // go to onDataLoaded.
                if (result.getListSize() >= 20
                        && result.getListSize() != totalResultCount) { // 分页加载
                    listener.onMoreDataLoaded(resultList, totalResultCount);
                } else { // 首次或一次加载
                    listener.onDataLoaded(resultList, totalResultCount);
                }
            } else {
                listener.onDataEmpty();
            }
        } else {
            listener.onLoadFail();
        }
    }



}
