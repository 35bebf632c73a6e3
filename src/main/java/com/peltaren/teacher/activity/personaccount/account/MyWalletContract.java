/*
 * Declares the wallet screen's three roles: the view toggles loading and renders an AccountModel,
 * the presenter loads, refreshes, cancels and receives results, and the model fetches or refreshes
 * wallet data.
 */
package com.peltaren.teacher.activity.personaccount.account;

import com.peltaren.teacher.task.teacher.finance.AccountModel;

public interface MyWalletContract {

    interface Presenter {

        void loadAccount();

        void refreshAccount();

        void onAccountLoaded(AccountModel account);

        void onLoadFailed();

        void cancelRequest();

    }

    interface Model {

        void getMyWalletData();

        void refreshMyWalletData();
    }

    interface View {

        void showLoading();

        void hideLoading();

        void showAccount(AccountModel account);
    }

}
