/*
 * Groups the view, presenter and model roles of the lesson-hour reward list. RewardListFragment
 * implements View, RewardListPresenter is created there as the Presenter, and RewardListModel
 * implements Model.
 */
package com.peltaren.teacher.activity.lessonhourreward.rewardlistfragment;

import android.os.Bundle;

import com.peltaren.teacher.model.lessonhourreward.MonthReward;
import com.peltaren.teacher.widget.multiloadlistview.ListTaskCallback;

import java.util.List;

/**
 * 课时奖列表MVP框架
 */
public interface RewardListContract {
    interface View {
        void showRefreshing();

        void hideRefreshing();

        void showNetworkError();

        void showNoData();

        void showList();

        void showToast();

        void showContent();

        void setRewards(List<MonthReward> rewards);

        void appendRewards(int page, List<MonthReward> rewards);

        void refreshFooter();

        /**
         * The code is passed on to MonthRewardAdapter.buildItemsFrom and uses its values: -1
         * hidden, 0 loading, 1 no more, 2 error.
         */
        void setFooterState(int footerState);

        void scrollToTop();

        void hideLoading();
    }

    interface Presenter {
        void load(int start);

        /**
         * The fragment passes -1 here, which the model treats as the amount already loaded
         * (LOADED_AMOUNT_STATE).
         */
        void loadMore(int startIndex);

        void refresh(int startIndex);
    }

    interface Model {
        void initDataFromIntent(Bundle bundle);

        /**
         * In RewardListModel this starts a MonthRewardListTask. Results come back through the
         * listener.
         */
        void requestOrderListDataFromInternet(int start, ListTaskCallback.ListLoadListener listLoadListener);

        int getLoadedAmount();

        /**
         * The model keeps listSize as the next start offset.
         */
        void updateAmount(int listSize, int total);

        void setLoadFinishState();

        void updateIsNoMoreData(boolean isNoMoreData);
    }
}
