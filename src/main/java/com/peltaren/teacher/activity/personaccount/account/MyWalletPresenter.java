/*
 * Connects the wallet view to MyWalletModel: view requests go to the model, and the model's
 * callbacks come back here and become view calls that show or hide loading and display the
 * account.
 */
package com.peltaren.teacher.activity.personaccount.account;

import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.task.teacher.finance.AccountModel;

public class MyWalletPresenter implements MyWalletContract.Presenter {

    private BaseAdaptActivity activity;
    private MyWalletContract.View view;

    private MyWalletModel model;

    public MyWalletPresenter(BaseAdaptActivity activity, MyWalletContract.View view) {
        this.activity = activity;
        this.view = view;

        // The model receives this presenter so that its task callbacks can report back through it.
        model = new MyWalletModel(activity, this);
    }


    @Override
    public void onLoadFailed() {
        view.showLoading();
    }

    @Override
    public void cancelRequest() {
        view.hideLoading();
    }

    @Override
    public void loadAccount() {
        model.getMyWalletData();
    }

    @Override
    public void refreshAccount() {
        model.refreshMyWalletData();
    }

    @Override
    public void onAccountLoaded(AccountModel model) {
        view.showAccount(model);
    }
}
