/*
 * Shows the month reward list. onCreate builds a RewardListPresenter with the host activity and
 * this view. onCreateView inflates the layout, binds views, sets up pull-to-refresh and the
 * RecyclerView, and then asks for the first page. The presenter calls back through the View
 * methods, which switch between the list, the no-data view and the network-error view, and pass
 * rewards and footer state to MonthRewardAdapter. Pull-to-refresh calls refresh(0), reaching the
 * bottom calls loadMore(-1), and the reload button calls load(0).
 */
package com.peltaren.teacher.activity.lessonhourreward.rewardlistfragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.utils.AppUtils;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.teacher.R;
import com.peltaren.teacher.model.lessonhourreward.MonthReward;

import java.util.ArrayList;
import java.util.List;

/**
 * 课时奖列表Fragment
 */
public class RewardListFragment extends Fragment implements RewardListContract.View {
    /**
     * Assigned by the generated RewardListFragment_ViewBinding during ButterKnife.bind. They are
     * null before that.
     */
    @BindView(R.id.reward_list)
    RecyclerView rewardListContainer;
    @BindView(R.id.no_data_view)
    LinearLayout noDataView;
    @BindView(R.id.network_error_view)
    LinearLayout networkErrorView;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;

    private RewardListContract.Presenter presenter;

    private Activity activity;
    private MonthRewardAdapter adapter;
    private LinearLayoutManager layoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // Created in onCreate, so the presenter exists before onCreateView calls load on it.
        presenter = new RewardListPresenter(activity, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lesson_hour_reward_list, container, false);
        // Binding must come before initViews, which uses the bound fields.
        ButterKnife.bind(this, view);
        initViews(view);
        // Runs after initViews, so the adapter and layoutManager are set up by the time the
        // presenter calls back with data.
        presenter.load(0);
        return view;
    }

    private void initViews(View view) {
        initSwipeRefresh();
        initRecyclerView();
    }

    private void initSwipeRefresh() {
        swipeContainer.setColorSchemeResources(R.color.c1_1);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh(0);
            }
        });
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setAutoMeasureEnabled(true);
        // Starts with an empty list. setRewards later replaces it with the presenter's list.
        adapter = new MonthRewardAdapter(activity, new ArrayList<MonthReward>());

        rewardListContainer.setLayoutManager(layoutManager);
        rewardListContainer.setAdapter(adapter);
        rewardListContainer.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (AppUtils.isAtBottom(newState, layoutManager, adapter)) {
                    // -1: continue from the amount already loaded
                    presenter.loadMore(-1);
                }
            }
        });
    }

    @Override
    public void showNetworkError() {
        networkErrorView.setVisibility(View.VISIBLE);
        rewardListContainer.setVisibility(View.INVISIBLE);
        noDataView.setVisibility(View.INVISIBLE);
        // Pull-to-refresh is turned off while the error view shows. showContent turns it back on,
        // and the reload button is the way to retry.
        swipeContainer.setEnabled(false);
    }

    @Override
    public void showContent() {
        swipeContainer.setEnabled(true);
        // noDataView is left as it is here. showList and showNoData manage it.
        rewardListContainer.setVisibility(View.VISIBLE);
        networkErrorView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showNoData() {
        noDataView.setVisibility(View.VISIBLE);
        rewardListContainer.setVisibility(View.INVISIBLE);
        networkErrorView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showList() {
        rewardListContainer.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showRefreshing() {
        // post queues the change on the view's message queue, so it runs on the UI thread after
        // any pending layout.
        swipeContainer.post(new Runnable() {
            @Override
            public void run() {
                swipeContainer.setRefreshing(true);
            }
        });
    }

    @Override
    public void hideRefreshing() {
        swipeContainer.post(new Runnable() {
            @Override
            public void run() {
                swipeContainer.setRefreshing(false);
            }
        });
    }

    @Override
    public void showToast() {
        ToastUtils.showToast(activity, activity.getString(R.string.network_error));
    }

    @Override
    public void setRewards(List<MonthReward> rewards) {
        adapter.setRewards(rewards);
    }

    @Override
    public void appendRewards(int page, List<MonthReward> rewards) {
        adapter.appendMonthRewards(page, rewards);

    }

    @Override
    public void refreshFooter() {
        adapter.rebuildItems();
    }

    @Override
    public void setFooterState(int listDataState) {
        adapter.buildItemsFrom(listDataState);
    }

    @Override
    public void scrollToTop() {
        // Offset 0 puts the first item flush with the top of the list.
        layoutManager.scrollToPositionWithOffset(0, 0);
    }

    @Override
    public void hideLoading() {
        // Unlike hideRefreshing, this is not posted, so callers must already be on the UI thread.
        swipeContainer.setRefreshing(false);
    }

    @OnClick(R.id.reload_btn)
    public void onClick() {
        // The reload button restarts loading from index 0.
        presenter.load(0);
    }
}
