/*
 * Binds and clears the fields of IncomeHeaderViewHolder. The constructor finds each view by id
 * under source and assigns it to the matching field on target. unbind sets those fields back to
 * null and drops target, so the holder no longer refers to its views.
 */
package com.peltaren.teacher.activity.personaccount.incomedetail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

/**
 * IncomeHeaderViewHolder ViewBinding
 */
public class IncomeHeaderViewHolder_ViewBinding<T extends IncomeHeaderViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public IncomeHeaderViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing from source or the view is
        // not a TextView.
        target.headerLabel = Utils.findRequiredViewAsType(source, R.id.header_label,
                "field 'headerLabel'", TextView.class);
        target.totalMoneyView = Utils.findRequiredViewAsType(source, R.id.total_money,
                "field 'totalMoneyView'", TextView.class);
        target.totalMoneyUnit = Utils.findRequiredViewAsType(source, R.id.total_money_unit,
                "field 'totalMoneyUnit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The first unbind leaves target null, so calling unbind a second time throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.headerLabel = null;
        target.totalMoneyView = null;
        target.totalMoneyUnit = null;

        this.target = null;
    }
}
