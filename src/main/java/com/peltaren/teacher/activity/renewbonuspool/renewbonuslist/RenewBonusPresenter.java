/*
 * Drives the renewal-bonus screen. A refresh starts the statistics request and the first-page item
 * request together, and only when both have answered does it choose between the bonus summary, the
 * empty view or an error. The shared state is pendingCount and loadSucceeded: beginLoad sets them
 * before either request starts, and each callback clears loadSucceeded when needed and then
 * decrements the count through onLoadFinished. Load-more is separate and drives the view's footer
 * states straight from the model's callbacks.
 */
package com.peltaren.teacher.activity.renewbonuspool.renewbonuslist;

import android.content.Context;
import android.text.TextUtils;

import com.zennotor.common.utils.ToastUtils;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.renewbonuspool.renewbonuslist.model.RenewBonusItem;
import com.peltaren.teacher.activity.renewbonuspool.renewbonuslist.model.RenewBonusStat;

import java.util.ArrayList;
import java.util.List;

public class RenewBonusPresenter {

    private Context context;
    private RenewBonusContract.Model model;
    private RenewBonusContract.RenewBonusView view;

    /**
     * Requests of the current refresh still outstanding. It reaches zero only after both callbacks
     * have run.
     */
    private int pendingCount;
    /**
     * Starts true on each refresh and is cleared by any empty or failed outcome, so one bad
     * request makes the whole refresh count as failed.
     */
    private boolean loadSucceeded;

    /**
     * Kept across refreshes because loadData never resets it, so a failed refresh after an earlier
     * success still finds it non-null.
     */
    private RenewBonusStat stat;
    private List<RenewBonusItem> items = new ArrayList<>();

    public RenewBonusPresenter(RenewBonusContract.RenewBonusView view, Context context) {
        this.view = view;
        this.context = context;
        model = new RenewBonusModel(context);
    }

    public void loadData() {
        view.showRefreshing();
        view.showLoadMoreCompleted();
        // Must run before the requests start, or a callback arriving early would decrement a stale
        // count.
        beginLoad();
        model.loadStatData(new RenewBonusContract.Model.StatCallback() {

            @Override
            public void onLoaded(RenewBonusStat statCallbackArgs) {
                stat = statCallbackArgs;
                onLoadFinished();
            }

            @Override
            public void onEmpty() {
                loadSucceeded = false;
                onLoadFinished();
            }

            @Override
            public void onFailure(Exception e) {
                loadSucceeded = false;
                onLoadFinished();
            }
        });

        model.loadRenewBonusItems(new RenewBonusContract.Model.LoadCallback() {

            @Override
            public void onLoaded(List<RenewBonusItem> loadCallbackArgs) {
                // This is the model's own held list, so pages that load-more appends later also
                // appear in it.
                items = loadCallbackArgs;
                onLoadFinished();
            }

            @Override
            public void onEmpty() {
                loadSucceeded = false;
                onLoadFinished();
            }

            @Override
            public void onFinished() {
                // An empty first page is not a failure: loadSucceeded stays true and the summary
                // can still show from the statistics.
                onLoadFinished();
            }

            @Override
            public void onFailure(Exception e) {
                loadSucceeded = false;
                onLoadFinished();
            }
        });
    }

    // Updates the view once both the statistics and the item list requests have returned.
    private synchronized void onLoadFinished() {
        pendingCount--;
        if (pendingCount == 0) {
            view.hideRefreshing();
            view.hideErrorView();
            view.hideEmptyView();
            if (loadSucceeded) {
                // The summary shows when either rewarded or amount is non-empty and not "0". For
                // example, rewarded "0" with amount "12" shows it, while rewarded "0" with an
                // empty amount shows the empty view.
                if ((stat.rewarded != null && !TextUtils.isEmpty(stat.rewarded) && !stat.rewarded.equals("0"))
                        || (!TextUtils.isEmpty(stat.amount) && !stat.amount.equals("0"))) {
                    view.showBonusSummary(stat, items);
                } else {
                    view.showEmptyView();
                }
            } else {
                // The error view appears only when no statistics have ever loaded. Otherwise the
                // earlier content stays and only the toast appears.
                if (stat == null) {
                    view.showErrorView();
                }
                view.showToast(context.getString(R.string.network_error));
            }
        }
    }

    private void beginLoad() {
        // two requests: statistics and the first page of items
        pendingCount = 2;
        loadSucceeded = true;
    }

    public void loadMore() {
        view.showLoadMoreLoading();

        model.loadMoreRenewBonusItems(
                new RenewBonusContract.Model.LoadMoreCallback() {

                    @Override
                    public void onLoaded(List<RenewBonusItem> loadMoreCallbackArgs) {
                        view.showLoadMoreCompleted();
                        view.appendItems(loadMoreCallbackArgs);
                    }

                    @Override
                    public void onEmpty() {
                        // During load-more, a null task result shows as a footer network error
                        // rather than the full error view.
                        view.showLoadMoreNetworkError();
                    }

                    @Override
                    public void onFinished() {
                        view.showLoadMoreNoMoreData();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // The footer returns to its normal state, and the exception's message is
                        // shown as a toast when there is one.
                        view.showLoadMoreCompleted();
                        if (e != null)
                            if (!TextUtils.isEmpty(e.getMessage()))
                                ToastUtils.showToast(context, e.getMessage().toString());
                    }
                });
    }
}
