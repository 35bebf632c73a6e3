/*
 * Loads one renew-bonus detail through RebuyDetailTask and reports to a RenewBonusDetailView. Task
 * start shows loading and cancellation hides it. Completion hides loading, then shows either the
 * converted detail or an error. The view supplies both the Context for the task and the display
 * callbacks.
 */
package com.peltaren.teacher.activity.renewbonuspool.renewbonusdetial;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.peltaren.teacher.model.renewbonus.RenewBonusDetail;
import com.peltaren.teacher.task.teacher.finance.rebuydetail.RebuyDetailResult;
import com.peltaren.teacher.task.teacher.finance.rebuydetail.RebuyDetailTask;

public class RenewBonusDetailPresenter {

    private RenewBonusDetailView view;

    public RenewBonusDetailPresenter(RenewBonusDetailView view) {
        this.view = view;
    }

    public void loadDetail(String teacherFinanceId) {
        // teacherFinanceId is passed as the task's last constructor argument and may be null when
        // the intent lacks the extra.
        new RebuyDetailTask(view.getContext(), new TaskCallback<RebuyDetailResult>() {
            @Override
            public void onTaskStart(TaskCallback<RebuyDetailResult> callback) {
                view.showLoading();
            }

            @Override
            public void onTaskComplete(TaskCallback<RebuyDetailResult> callback, RebuyDetailResult result, Exception exception) {
                handleResult(callback, result, exception);
            }

            @Override
            public void onCancel() {
                view.hideLoading();
            }

            public void handleResult(TaskCallback<RebuyDetailResult> callback, RebuyDetailResult result, Exception exception) {
                // Loading is hidden first on every completion, successful or not.
                view.hideLoading();
                // A null result and an unsuccessful one both go to showError; the exception
                // argument is never inspected.
                if (result != null && result.isSuccess()) {
                    view.showDetail(result.convert());
                } else {
                    view.showError();
                }
            }
        }, teacherFinanceId).execute();
    }


    /**
     * Package-private, so it can be implemented only within this package, as the activity does.
     */
    interface RenewBonusDetailView {
        void showError();

        void showDetail(RenewBonusDetail renewBonusDetail);

        void showLoading();

        void hideLoading();

        Context getContext();
    }

}
