/*
 * Looks up the seven views of a withdrawal row by resource id and stores them in
 * WithdrawAdapter.TotalViewHolder, which requests this through ButterKnife.bind in its
 * constructor; unbind sets the same fields back to null.
 */
package com.peltaren.teacher.activity.personaccount.incomedetail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class WithdrawAdapter$TotalViewHolder_ViewBinding<T extends WithdrawAdapter.TotalViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public WithdrawAdapter$TotalViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // headerView and dividerView are taken as plain View because the adapter only toggles
        // their visibility.
        target.headerView = Utils.findRequiredView(source, R.id.header_view, "field 'headerView'");
        target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TextView.class);
        target.typeView = Utils.findRequiredViewAsType(source, R.id.type_view, "field 'typeView'", TextView.class);
        // The status badge is a TextView so bindTotalItem can change its text, color and
        // background for each withdrawal state.
        target.withdrawStatus = Utils.findRequiredViewAsType(source, R.id.withdraw_status, "field 'withdrawStatus'", TextView.class);
        target.moneyView = Utils.findRequiredViewAsType(source, R.id.money_view, "field 'moneyView'", TextView.class);
        target.taxView = Utils.findRequiredViewAsType(source, R.id.tax_view, "field 'taxView'", TextView.class);
        target.dividerView = Utils.findRequiredView(source, R.id.divider_view, "field 'dividerView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice: target is null once the fields have been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.headerView = null;
        target.timeView = null;
        target.typeView = null;
        target.withdrawStatus = null;
        target.moneyView = null;
        target.taxView = null;
        target.dividerView = null;

        this.target = null;
    }
}
