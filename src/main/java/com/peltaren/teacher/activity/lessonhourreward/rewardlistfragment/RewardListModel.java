/*
 * Holds the paging state for the reward list and starts MonthRewardListTask requests of 20 items.
 * A request is skipped while one is already running. It is also skipped when the listener is a
 * GenericListLoadListener and isNoMoreData is set. Otherwise isLoadingMore is set, and it stays
 * set until setLoadFinishState clears it, so no new request can start before then. updateAmount
 * and updateIsNoMoreData provide the next start offset and the end-of-data check.
 */
package com.peltaren.teacher.activity.lessonhourreward.rewardlistfragment;

import android.content.Context;
import android.os.Bundle;

import com.peltaren.teacher.task.teacher.finance.reward.hourlist.MonthRewardListTask;
import com.peltaren.teacher.widget.multiloadlistview.ListTaskCallback;

/**
 * 课时奖列表Model
 */
public class RewardListModel implements RewardListContract.Model {
    /**
     * Start key meaning "continue from loadedAmount" instead of a fixed offset.
     */
    public static final int LOADED_AMOUNT_STATE = -1;

    private Context context;

    private boolean isLoadingMore = false;
    private boolean isNoMoreData = false;
    private int loadedAmount = 0;
    private MonthRewardListTask mTask;

    public RewardListModel(Context context) {
        this.context = context;
    }

    @Override
    public void initDataFromIntent(Bundle intent_data) {
    }

    @Override
    public void requestOrderListDataFromInternet(int start, ListTaskCallback.ListLoadListener listLoadListener) {
        startMultiNetworkDataRequest(start, listLoadListener);
    }

    @Override
    public int getLoadedAmount() {
        return loadedAmount;
    }

    @Override
    public void updateAmount(int listSize, int total) {
        // Stores listSize as the offset for the next continued request. total does not change any
        // state.
        loadedAmount = listSize;
    }

    @Override
    public void setLoadFinishState() {
        isLoadingMore = false;
    }

    @Override
    public void updateIsNoMoreData(boolean isNoMoreData) {
        this.isNoMoreData = isNoMoreData;
    }

    private void startMultiNetworkDataRequest(int key, ListTaskCallback.ListLoadListener listLoadListener) {
        // && binds tighter than ||. A running load always blocks, and the no-more-data flag blocks
        // only GenericListLoadListener requests.
        if (isLoadingMore || listLoadListener instanceof ListTaskCallback.GenericListLoadListener && isNoMoreData) {
            return;
        }
        isLoadingMore = true;
        // With key -1 and 40 items loaded this asks for Param(40, 20). With key 0 it asks for
        // Param(0, 20).
        MonthRewardListTask.Param param = new MonthRewardListTask.Param(getStartIndex(key), 20);
        mTask = new MonthRewardListTask(context, new ListTaskCallback<>(listLoadListener), param);
        mTask.execute();
    }

    private int getStartIndex(int key) {
        if (key == LOADED_AMOUNT_STATE) {
            return loadedAmount;
        }
        return key;
    }
}
