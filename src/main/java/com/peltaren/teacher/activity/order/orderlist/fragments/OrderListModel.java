/*
 * Holds the paging state for an order list and starts one network task for each request it
 * accepts. A request is dropped while isLoadingMore is true. A request with a
 * GenericListLoadListener is also dropped while isNoMoreData is set. Both flags and the loaded and
 * total counts are changed only from outside, through setLoadFinishState, updateIsNoMoreData and
 * updateAmount. Each task asks for 20 rows, using the filter flag read from the bundle and a start
 * index worked out by getStartIndex.
 */
package com.peltaren.teacher.activity.order.orderlist.fragments;

import android.content.Context;
import android.os.Bundle;

import com.peltaren.teacher.task.teacher.order.list.OrderListMultiTask;
import com.peltaren.teacher.widget.multiloadlistview.ListTaskCallback;

public class OrderListModel implements OrderListContract.Model {

    private static final String FILTER_FLAG = "filterFlag";
    /**
     * Passed as loadNum to mean continue after the rows already loaded: with loadedAmount 40,
     * getStartIndex(-1) returns 40, while any other loadNum is used as the start index unchanged.
     */
    public static final int LOADED_AMOUNT_STATE = -1;

    private int mFilterFlag;

    private OrderListMultiTask mTask;

    private Context context;
    private boolean isLoadingMore = false;// 当前是否处于加载状态
    private boolean isNoMoreData = false;  //是否已经没有更多数据可以加载
    private int loadedAmount = 0; // 已加载数据的数目
    //分配到的总量
    private int totalAmount = 0;

    public OrderListModel(Context context) {
        this.context = context;
    }

    @Override
    public void initDataFromIntent(Bundle bundle) {
        if (bundle != null) {
            // getInt returns 0 for a missing key, and a null bundle leaves mFilterFlag at its
            // default 0, so both cases request with filter 0.
            mFilterFlag = bundle.getInt(FILTER_FLAG);
        }
    }

    @Override
    public void requestOrderListDataFromInternet(int loadNum, ListTaskCallback.ListLoadListener listener) {
        startMultiNetworkDataRequest(loadNum, listener);
    }

    @Override
    public int getLoadedAmount() {
        return loadedAmount;
    }

    @Override
    public int getTotalAmount() {
        return totalAmount;
    }

    @Override
    public void updateAmount(int loadedAmount, int totalAmount) {
        this.loadedAmount = loadedAmount;
        this.totalAmount = totalAmount;
    }

    @Override
    public void setLoadFinishState() {
        isLoadingMore = false;
    }

    @Override
    public void updateIsNoMoreData(boolean isNoMoreData) {
        this.isNoMoreData = isNoMoreData;
    }

    /**
     * 为Fragment分页加载网络请求不断更新数据.
     */
    private void startMultiNetworkDataRequest(int loadNum, ListTaskCallback.ListLoadListener listener) {
        //如果正在加载,或者当前是加载更多并且没有更多数据可以加载，那么就不处理
        if (!isLoadingMore) {
            // Only GenericListLoadListener requests are stopped once no more data is flagged;
            // requests with any other listener type still load.
            if (listener instanceof ListTaskCallback.GenericListLoadListener && isNoMoreData) {
                return;
            }
            // Set before execute so that a call arriving before the task reports back is dropped.
            // Only setLoadFinishState clears it, so a request whose callbacks never end the load
            // blocks every later request.
            isLoadingMore = true;
            // Page size is fixed at 20 rows per request.
            OrderListMultiTask.Param param = new OrderListMultiTask.Param(mFilterFlag, getStartIndex(loadNum), 20);
            mTask = new OrderListMultiTask(context, new ListTaskCallback<>(listener), param);
            mTask.execute();
        }
    }

    private int getStartIndex(int loadNum) {
        //-1 表示从已加载的数目处继续加载
        return loadNum == LOADED_AMOUNT_STATE ? loadedAmount : loadNum;
    }
}
