/*
 * Connects MyWalletActivity's @BindView fields and @OnClick methods to the inflated layout. The
 * constructor finds each id under source, stores the view in the matching package-visible field of
 * target, and gives eight clickable views a DebouncingOnClickListener that calls the matching
 * activity method. Those eight views are also kept in fields here so that unbind can detach their
 * listeners. unbind nulls every bound field on both sides and drops target; calling it a second
 * time throws IllegalStateException.
 */
package com.peltaren.teacher.activity.personaccount.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

/**
 * T lets the same bindings serve MyWalletActivity or any subclass of it.
 */
public class MyWalletActivity_ViewBinding<T extends MyWalletActivity> implements Unbinder {
    /**
     * Null once unbind has run; unbind uses that to detect a second call.
     */
    protected T target;

    /**
     * The click views are held only so that unbind can remove their listeners.
     */
    private View questionTitleView;
    private View incomeDetailView;
    private View incomeDetailContainer;
    private View startWithdrawActivityView;
    private View rebuyRewardHelpView;
    private View classHourRewardHelpView;
    private View rebuyRewardContainer;
    private View classHourRewardContainer;

    /**
     * Must be called on the main thread, after the layout containing every id below has been set.
     */
    @UiThread
    public MyWalletActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an error naming the quoted field when the id is absent
        // from source or the view has a different type.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.accountView = Utils.findRequiredViewAsType(source, R.id.account_view, "field 'accountView'", TextView.class);
        target.monthIncomeView = Utils.findRequiredViewAsType(source, R.id.month_income_view, "field 'monthIncomeView'", TextView.class);
        target.monthHourIncomeView = Utils.findRequiredViewAsType(source, R.id.month_hour_income_view, "field 'monthHourIncomeView'", TextView.class);
        target.monthRewardView = Utils.findRequiredViewAsType(source, R.id.month_reward_view, "field 'monthRewardView'", TextView.class);
        target.monthFineView = Utils.findRequiredViewAsType(source, R.id.month_fine_view, "field 'monthFineView'", TextView.class);
        target.rebuyEmptyContainer = Utils.findRequiredViewAsType(source, R.id.rebuy_empty_container, "field 'rebuyEmptyContainer'", RelativeLayout.class);
        target.rebuyNotEmptyContainer = Utils.findRequiredViewAsType(source, R.id.rebuy_not_empty_container, "field 'rebuyNotEmptyContainer'", LinearLayout.class);
        target.classHourRewardEmptyContainer = Utils.findRequiredViewAsType(source, R.id.class_hour_reward_empty_container, "field 'classHourRewardEmptyContainer'", RelativeLayout.class);
        target.classHourRewardNoEmptyContainer = Utils.findRequiredViewAsType(source, R.id.class_hour_reward_no_empty_container, "field 'classHourRewardNoEmptyContainer'", LinearLayout.class);
        target.rebuyRewardMoneyView = Utils.findRequiredViewAsType(source, R.id.rebuy_reward_money_view, "field 'rebuyRewardMoneyView'", TextView.class);
        target.classHourRewardMoneyView = Utils.findRequiredViewAsType(source, R.id.class_hour_reward_money_view, "field 'classHourRewardMoneyView'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.rebuyRewardIndicator = Utils.findRequiredViewAsType(source, R.id.rebuy_reward_indicator, "field 'rebuyRewardIndicator'", TextView.class);
        target.classHourRewardIndicator = Utils.findRequiredViewAsType(source, R.id.class_hour_reward_indicator, "field 'classHourRewardIndicator'", TextView.class);
        // Click-only views use findRequiredView, and the quoted text names the method in the error
        // for a missing id.
        view = Utils.findRequiredView(source, R.id.question_title_view, "method 'gotoMyWalletHelp'");
        questionTitleView = view;
        // Rapid repeat taps are collapsed, so a double tap triggers the target method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is the final constructor parameter captured by this listener, so the
                // listener keeps the activity reachable until it is removed.
                target.gotoMyWalletHelp();
            }
        });
        view = Utils.findRequiredView(source, R.id.income_detail_view, "method 'gotoFinanceDetailActivity'");
        incomeDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoFinanceDetailActivity();
            }
        });
        // The income detail container gets its own listener even though it leads to the same
        // screen as the income detail view.
        view = Utils.findRequiredView(source, R.id.income_detail_container, "method 'clickIncomeDetailContainer'");
        incomeDetailContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickIncomeDetailContainer();
            }
        });
        view = Utils.findRequiredView(source, R.id.start_withdraw_activity_view, "method 'gotoWithdrawActivity'");
        startWithdrawActivityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoWithdrawActivity();
            }
        });
        view = Utils.findRequiredView(source, R.id.rebuy_reward_help, "method 'gotoRebuyRewardHelp'");
        rebuyRewardHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoRebuyRewardHelp();
            }
        });
        view = Utils.findRequiredView(source, R.id.class_hour_reward_help, "method 'gotoTotalRewardHelp'");
        classHourRewardHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoTotalRewardHelp();
            }
        });
        view = Utils.findRequiredView(source, R.id.rebuy_reward_container, "method 'gotoTotalRebuyBonusActivity'");
        rebuyRewardContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoTotalRebuyBonusActivity();
            }
        });
        view = Utils.findRequiredView(source, R.id.class_hour_reward_container, "method 'gotoClassHourRewardActivity'");
        classHourRewardContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoClassHourRewardActivity();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise throw NullPointerException on the
        // cleared click views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.swipeRefreshLayout = null;
        target.accountView = null;
        target.monthIncomeView = null;
        target.monthHourIncomeView = null;
        target.monthRewardView = null;
        target.monthFineView = null;
        target.rebuyEmptyContainer = null;
        target.rebuyNotEmptyContainer = null;
        target.classHourRewardEmptyContainer = null;
        target.classHourRewardNoEmptyContainer = null;
        target.rebuyRewardMoneyView = null;
        target.classHourRewardMoneyView = null;
        target.scrollView = null;
        target.rebuyRewardIndicator = null;
        target.classHourRewardIndicator = null;

        // Listeners are removed before the references are dropped, because each listener holds
        // target and the views could otherwise keep the activity alive.
        questionTitleView.setOnClickListener(null);
        questionTitleView = null;
        incomeDetailView.setOnClickListener(null);
        incomeDetailView = null;
        incomeDetailContainer.setOnClickListener(null);
        incomeDetailContainer = null;
        startWithdrawActivityView.setOnClickListener(null);
        startWithdrawActivityView = null;
        rebuyRewardHelpView.setOnClickListener(null);
        rebuyRewardHelpView = null;
        classHourRewardHelpView.setOnClickListener(null);
        classHourRewardHelpView = null;
        rebuyRewardContainer.setOnClickListener(null);
        rebuyRewardContainer = null;
        classHourRewardContainer.setOnClickListener(null);
        classHourRewardContainer = null;

        // Cleared last so that a later unbind call hits the guard above.
        this.target = null;
    }
}
