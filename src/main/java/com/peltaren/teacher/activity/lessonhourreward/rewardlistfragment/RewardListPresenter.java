/*
 * Drives a reward list screen through three entry points: initial load, refresh and load more.
 * Each one asks the model for a page and handles the result through its own listener type. The
 * listener turns load start, cancel, failure, empty and data events into view calls. Every
 * terminal event first runs finishLoading, which clears the model's loading state and hides both
 * indicators, before any content is shown. The model keeps the running lesson-hour reward count,
 * the page index and the no-more-data flag, while the view's footer gets a plain integer state for
 * each outcome.
 */
package com.peltaren.teacher.activity.lessonhourreward.rewardlistfragment;

import android.content.Context;

import com.peltaren.teacher.model.lessonhourreward.MonthReward;
import com.peltaren.teacher.widget.multiloadlistview.ListTaskCallback;

import java.util.List;

public class RewardListPresenter implements RewardListContract.Presenter {

    private RewardListContract.View view;
    private RewardListContract.Model model;
    private Context context;

    public RewardListPresenter(Context context, RewardListContract.View view) {
        this.view = view;
        this.context = context;
        // The presenter builds its own model from the context; only the view comes from the
        // caller.
        this.model = new RewardListModel(context);
    }

    @Override
    public void refresh(int pageIndex) {
        model.requestOrderListDataFromInternet(pageIndex, new ListTaskCallback.SimpleListLoadListener<MonthReward>() {
            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoadCancel() {
                //任务完成
                finishLoading();
            }

            @Override
            public void onLoadFail() {
                finishLoading();
                view.showToast();
            }

            @Override
            public void onDataEmpty() {
                finishLoading();
                view.showNoData();
            }

            @Override
            public void onDataLoaded(List<MonthReward> rewards, int pageIndex) {
                showLastRewardPage(rewards, pageIndex);
            }

            @Override
            public void onMoreDataLoaded(List<MonthReward> rewards, int pageIndex) {
                appendRewardsPage(rewards, pageIndex);
            }
        });
    }

    @Override
    public void loadMore(int pageIndex) {
        model.requestOrderListDataFromInternet(pageIndex, new ListTaskCallback.GenericListLoadListener<MonthReward>() {
            @Override
            public void onLoadStart() {
                // Footer state 0 is set as soon as the page request starts; each setFooterState
                // here is followed by refreshFooter.
                view.setFooterState(0);
                view.refreshFooter();
            }

            @Override
            public void onLoadCancel() {
                finishLoading();
            }

            @Override
            public void onLoadFail() {
                finishLoading();
                view.setFooterState(2);
                view.refreshFooter();
            }

            @Override
            public void onDataEmpty() {
                // An empty page ends paging: footer state 1 and the model's no-more-data flag set
                // to true.
                finishLoading();

                view.setFooterState(1);
                view.refreshFooter();
                model.updateIsNoMoreData(true);
            }

            @Override
            public void onDataLoaded(List<MonthReward> rewards, int pageIndex) {
                // Appends the page and then closes paging, giving the same footer state 1 as an
                // empty page.
                finishLoading();
                resetListState();
                model.updateAmount(model.getLoadedAmount() + countLessonHourRewards(rewards), pageIndex);
                model.updateIsNoMoreData(true);
                view.appendRewards(model.getLoadedAmount(), rewards);
                view.setFooterState(1);
                view.refreshFooter();
            }

            @Override
            public void onMoreDataLoaded(List<MonthReward> rewards, int pageIndex) {
                // Appends with paging left open; the footer is not touched here, so it keeps the
                // state 0 set at load start.
                finishLoading();
                resetListState();
                model.updateAmount(model.getLoadedAmount() + countLessonHourRewards(rewards), pageIndex);
                model.updateIsNoMoreData(false);
                view.appendRewards(model.getLoadedAmount(), rewards);
            }
        });
    }

    @Override
    public void load(int pageIndex) {
        model.requestOrderListDataFromInternet(pageIndex, new ListTaskCallback.RawListLoadListener<MonthReward>() {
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
            public void onDataLoaded(List<MonthReward> rewards, int pageIndex) {
                showLastRewardPage(rewards, pageIndex);
            }

            @Override
            public void onMoreDataLoaded(List<MonthReward> rewards, int pageIndex) {
                appendRewardsPage(rewards, pageIndex);
            }
        });
    }

    /**
     * Runs first in every terminal callback, so the loading state and both indicators are cleared
     * whatever the outcome.
     */
    private void finishLoading() {
        model.setLoadFinishState();
        view.hideLoading();
        view.hideRefreshing();
    }

    private void resetListState() {
        view.showContent();
        view.showList();
    }

    /**
     * Replaces the list contents through setRewards rather than appending, and scrolls to the top.
     * The amount restarts from this page's count alone, and more pages stay allowed with footer
     * state 0.
     */
    private void appendRewardsPage(List<MonthReward> rewards, int pageIndex) {
        finishLoading();
        resetListState();
        model.updateAmount(countLessonHourRewards(rewards), pageIndex);
        model.updateIsNoMoreData(false);
        view.setRewards(rewards);
        view.scrollToTop();
        view.setFooterState(0);
        view.refreshFooter();
    }

    /**
     * Does the same replacement as appendRewardsPage but closes paging: no-more-data is set to
     * true and the footer gets state -1.
     */
    private void showLastRewardPage(List<MonthReward> rewards, int pageIndex) {
        finishLoading();
        resetListState();
        model.updateAmount(countLessonHourRewards(rewards), pageIndex);
        model.updateIsNoMoreData(true);
        view.showContent();
        view.showList();
        view.setRewards(rewards);
        view.scrollToTop();
        view.setFooterState(-1);
        view.refreshFooter();
    }

    //计算当前页面有多少节课的悬赏
    private int countLessonHourRewards(List<MonthReward> rewards) {
        // Counts lesson-hour rewards, not month entries: two months holding 3 and 4 rewards give
        // 7. The rewards list must not be null.
        int count = 0;
        int rewardAmount = rewards.size();
        for (int i = 0; i < rewardAmount; i++) {
            count += rewards.get(i).getLessonHourRewards().size();
        }
        return count;
    }
}
