/*
 * Loads the teacher's account through AccountTask and passes the AccountModel to the presenter, in
 * two flows that each have their own callback: a first load and a refresh. On success both flows
 * save the account through SettingsManager before handing it on, so refreshMyWalletViewByLocalData
 * can show that saved copy later. At start the load flow calls presenter.onLoadFailed, which shows
 * loading, and on failure or cancel it falls back to the saved account. The refresh flow shows
 * nothing at start and leaves the view as it is on failure. Both flows end with
 * presenter.cancelRequest, which hides loading.
 */
package com.peltaren.teacher.activity.personaccount.account;

import com.hq.hqlib.task.TaskCallback;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.teacher.R;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.task.teacher.finance.AccountModel;
import com.peltaren.teacher.task.teacher.finance.AccountResult;
import com.peltaren.teacher.task.teacher.finance.AccountTask;

public class MyWalletModel implements MyWalletContract.Model {
    private BaseAdaptActivity baseActivity;

    private MyWalletContract.Presenter presenter;

    public MyWalletModel(BaseAdaptActivity baseActivity, MyWalletContract.Presenter presenter) {
        this.baseActivity = baseActivity;
        this.presenter = presenter;
    }

    @Override
    public void getMyWalletData() {
        // Each call builds a new task bound to the load callback, so a repeated load never reuses
        // a task that has already run.
        AccountTask loadAccountTask = new AccountTask(baseActivity, loadAccountTaskListener);
        loadAccountTask.execute();
    }

    /**
     * Callback for the first load; its failure paths show the saved account so the screen still
     * shows figures when the request fails.
     */
    private TaskCallback<AccountResult> loadAccountTaskListener = new TaskCallback<AccountResult>() {

        @Override
        public void onTaskStart(TaskCallback<AccountResult> callback) {
            // In the presenter, onLoadFailed calls view.showLoading, so this shows the loading
            // indicator when the request begins.
            presenter.onLoadFailed();
        }

        @Override
        public void onTaskComplete(TaskCallback<AccountResult> callback, AccountResult result,
            Exception exception) {
            handleAccountResult(callback, result, exception);
        }

        @Override
        public void onCancel() {
            // On cancel the saved account is shown first, then loading is hidden.
            refreshMyWalletViewByLocalData();
            presenter.cancelRequest();
        }

        public void handleAccountResult(TaskCallback<AccountResult> callback, AccountResult result,
            Exception exception) {

            // A null result is shown as a network error; a non-null result counts as loaded only
            // when isSuccess is true and it carries data.
            if (result != null) {
                if (result.isSuccess() && result.getData() != null) {
                    AccountModel accountModel = result.getAccountModel();
                    // The account is saved before it is shown, so later fallbacks through
                    // refreshMyWalletViewByLocalData read this latest copy.
                    SettingsManager.getInstance().setAccountInfo(accountModel);
                    presenter.onAccountLoaded(accountModel);
                } else if (result.getMessage() != null) {
                    refreshMyWalletViewByLocalData();
                    ToastUtils.showToast(baseActivity, result.getMessage());
                }
            } else {
                refreshMyWalletViewByLocalData();
                ToastUtils.showToast(baseActivity, baseActivity.getString(R.string.network_error));
            }

            // Reached on every path through this method, so loading is hidden after success and
            // failure alike.
            presenter.cancelRequest();
        }
    };

    @Override
    public void refreshMyWalletData() {
        AccountTask refreshAccountTask = new AccountTask(baseActivity, refreshAccountTaskListener);
        refreshAccountTask.execute();
    }

    /**
     * Callback for refresh; unlike the load callback it shows no loading at start and does not
     * show the saved account on failure, so the screen keeps what it already shows.
     */
    private TaskCallback<AccountResult> refreshAccountTaskListener = new TaskCallback<AccountResult>() {

        @Override
        public void onTaskStart(TaskCallback<AccountResult> callback) {

        }

        @Override
        public void onTaskComplete(TaskCallback<AccountResult> callback, AccountResult result,
            Exception exception) {
            handleRefreshResult(callback, result, exception);
        }

        @Override
        public void onCancel() {
            presenter.cancelRequest();
        }

        public void handleRefreshResult(TaskCallback<AccountResult> callback, AccountResult result,
            Exception exception) {

            if (result != null) {
                if (result.isSuccess() && result.getData() != null) {
                    AccountModel accountModel = result.getAccountModel();
                    SettingsManager.getInstance().setAccountInfo(accountModel);
                    presenter.onAccountLoaded(accountModel);
                } else if (result.getMessage() != null) {
                    ToastUtils.showToast(baseActivity, result.getMessage());
                }
            } else {
                ToastUtils.showToast(baseActivity, baseActivity.getString(R.string.network_error));
            }

            presenter.cancelRequest();
        }
    };

    /**
     * Shows whatever account SettingsManager holds, such as the one saved after the last
     * successful load or refresh.
     */
    private void refreshMyWalletViewByLocalData() {
        AccountModel accountModel = SettingsManager.getInstance().getAccountModel();
        presenter.onAccountLoaded(accountModel);
    }
}
