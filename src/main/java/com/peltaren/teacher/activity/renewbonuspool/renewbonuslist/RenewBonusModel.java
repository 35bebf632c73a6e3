/*
 * Fetches renewal-bonus statistics and a paged list of renewal-bonus items through background
 * tasks, and reports each outcome to the caller's callback. Each load method builds a task with an
 * anonymous TaskCallback. Its onTaskComplete casts the result and passes it to a local
 * handleResult. That method maps a null result to onEmpty, an unsuccessful one to onFailure with
 * the task's exception, and a successful one to the converted models. The item list held here is
 * shared between the first-page load, which replaces it, and load-more, which appends to it and
 * uses its size to ask for the next page.
 */
package com.peltaren.teacher.activity.renewbonuspool.renewbonuslist;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.peltaren.teacher.activity.renewbonuspool.renewbonuslist.model.RenewBonusItem;
import com.peltaren.teacher.activity.renewbonuspool.renewbonuslist.model.RenewBonusStat;
import com.peltaren.teacher.task.teacher.finance.reward.rebuyList.RenewBonusListResult;
import com.peltaren.teacher.task.teacher.finance.reward.rebuyList.RenewBonusListTask;
import com.peltaren.teacher.task.teacher.finance.reward.rebuystatistic.RenewBonusStatResult;
import com.peltaren.teacher.task.teacher.finance.reward.rebuystatistic.RenewBonusStatTask;

import java.util.ArrayList;
import java.util.List;

public class RenewBonusModel implements RenewBonusContract.Model {

    private Context context;
    /**
     * Every item fetched so far, in page order. A first-page load resets it, each load-more grows
     * it, and its size sets where the next page starts.
     */
    private List<RenewBonusItem> renewBonusItemList = new ArrayList<>();

    public RenewBonusModel(Context context) {
        this.context = context;
    }

    @Override
    public void loadStatData(final StatCallback callback) {

        RenewBonusStatTask task = new RenewBonusStatTask(context, new TaskCallback() {

            @Override
            public void onTaskComplete(TaskCallback taskCallback, Object o, Exception e) {
                handleResult(taskCallback, (RenewBonusStatResult) o, e);
            }

            @Override
            public void onTaskStart(TaskCallback taskCallback) {
            }

            @Override
            public void onCancel() {
            }

            public void handleResult(TaskCallback<RenewBonusStatResult> taskCallback, RenewBonusStatResult result, Exception e) {
                if (result == null) {
                    callback.onEmpty();
                } else if (!result.isSuccess()) {
                    callback.onFailure(e);
                } else {
                    RenewBonusStat stat = result.convertToModels();
                    // A successful response that converts to no statistics is reported as empty,
                    // the same as a missing result.
                    if (stat == null) {
                        callback.onEmpty();
                    } else {
                        callback.onLoaded(stat);
                    }
                }
            }
        });
        task.execute();
    }

    @Override
    public void loadRenewBonusItems(final LoadCallback callback) {

        // The trailing arguments are "0", the number of items held at the start of a refresh, and
        // the fixed 20 that load-more also passes.
        new RenewBonusListTask(context, new TaskCallback() {
            @Override
            public void onTaskComplete(TaskCallback taskCallback, Object o, Exception e) {
                this.handleResult(taskCallback, (RenewBonusListResult) o, e);
            }

            @Override
            public void onTaskStart(TaskCallback taskCallback) {

            }

            @Override
            public void onCancel() {
            }

            public void handleResult(TaskCallback<RenewBonusListResult> taskCallback
                    , RenewBonusListResult result, Exception e) {
                if (result == null) {
                    callback.onEmpty();
                } else if (!result.isSuccess()) {
                    callback.onFailure(e);
                } else {
                    List<RenewBonusItem> list = result.convertToModels();
                    // An empty or null first page goes to onFinished rather than onEmpty, so a
                    // null task result and an empty list reach the caller by different paths.
                    if (list == null || list.size() == 0) {
                        callback.onFinished();
                    } else {
                        // Clearing before adding makes a refresh replace the held items rather
                        // than extend them. The callback then receives this same list object.
                        renewBonusItemList.clear();
                        renewBonusItemList.addAll(list);
                        callback.onLoaded(renewBonusItemList);
                    }
                }
            }
        }, "0", "20").execute();
    }

    @Override
    public void loadMoreRenewBonusItems(final LoadMoreCallback callback) {

        // The first argument is the held list's size as a string, read when the task is built.
        // After one full page of 20 it is "20".
        new RenewBonusListTask(context, new TaskCallback() {

            @Override
            public void onTaskComplete(TaskCallback taskCallback, Object o, Exception e) {
                this.handleResult(taskCallback, (RenewBonusListResult) o, e);
            }

            @Override
            public void onTaskStart(TaskCallback taskCallback) {

            }

            @Override
            public void onCancel() {

            }

            public void handleResult(TaskCallback<RenewBonusListResult> taskCallback
                    , RenewBonusListResult result, Exception e) {
                if (result == null) {
                    callback.onEmpty();
                } else if (!result.isSuccess()) {
                    callback.onFailure(e);
                } else {
                    List<RenewBonusItem> list = result.convertToModels();
                    if (list == null || list.size() == 0) {
                        callback.onFinished();
                    } else {
                        // Only the new page goes to the callback, while the held list keeps the
                        // running total. For example, with 20 held and 15 returned, the callback
                        // gets 15 and the next request starts from 35.
                        renewBonusItemList.addAll(list);
                        callback.onLoaded(list);
                    }
                }
            }

        }, renewBonusItemList.size() + "", "20")
                .execute();

    }

}
