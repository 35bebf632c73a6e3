/*
 * Fills the three header fields of WithdrawAdapter.HeaderViewHolder from its row view by resource
 * id and clears them in unbind; the holder's constructor starts this through ButterKnife.bind.
 */
package com.peltaren.teacher.activity.personaccount.incomedetail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class WithdrawAdapter$HeaderViewHolder_ViewBinding<T extends WithdrawAdapter.HeaderViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public WithdrawAdapter$HeaderViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.headerLabel = Utils.findRequiredViewAsType(source, R.id.header_label, "field 'headerLabel'", TextView.class);
        // The total and its unit are separate views, which lets bindHeader recolor them apart from
        // the label.
        target.totalMoneyView = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'totalMoneyView'", TextView.class);
        target.totalMoneyUnit = Utils.findRequiredViewAsType(source, R.id.total_money_unit, "field 'totalMoneyUnit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.headerLabel = null;
        target.totalMoneyView = null;
        target.totalMoneyUnit = null;

        this.target = null;
    }
}
