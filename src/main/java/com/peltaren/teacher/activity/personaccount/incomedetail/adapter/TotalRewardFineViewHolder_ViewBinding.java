/*
 * Connects a TotalRewardFineViewHolder to the views of its row layout. The constructor looks up
 * each view by resource id in the given source view and stores it in the matching holder field,
 * and unbind clears those fields again. The balance, deduction and reward adapters read and toggle
 * these fields, so a missing id or a view of the wrong widget type shows up when this constructor
 * runs, not during a later bind.
 */
package com.peltaren.teacher.activity.personaccount.incomedetail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class TotalRewardFineViewHolder_ViewBinding<T extends TotalRewardFineViewHolder> implements Unbinder {
    /**
     * Holder whose fields are filled; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    protected T target;

    @UiThread
    public TotalRewardFineViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is absent from source; the string names the field
        // for that error message.
        target.itemContainer = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'itemContainer'", LinearLayout.class);
        target.monthRecordView = Utils.findRequiredViewAsType(source, R.id.month_record, "field 'monthRecordView'", LinearLayout.class);
        target.monthView = Utils.findRequiredViewAsType(source, R.id.month, "field 'monthView'", TextView.class);
        target.monthMoneyView = Utils.findRequiredViewAsType(source, R.id.month_money, "field 'monthMoneyView'", TextView.class);
        target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TextView.class);
        target.typeView = Utils.findRequiredViewAsType(source, R.id.type_view, "field 'typeView'", TextView.class);
        target.withdrawStatus = Utils.findRequiredViewAsType(source, R.id.withdraw_status, "field 'withdrawStatus'", TextView.class);
        target.moneyView = Utils.findRequiredViewAsType(source, R.id.money_view, "field 'moneyView'", TextView.class);
        target.sourceTextView = Utils.findRequiredViewAsType(source, R.id.source_text_view, "field 'sourceTextView'", TextView.class);
        target.balanceView = Utils.findRequiredViewAsType(source, R.id.balance_view, "field 'balanceView'", TextView.class);
        target.balanceLabel = Utils.findRequiredViewAsType(source, R.id.balance_label, "field 'balanceLabel'", TextView.class);
        // The divider is kept as a plain View, so it is only looked up and not cast to a widget
        // type.
        target.dividerView = Utils.findRequiredView(source, R.id.divider_view, "field 'dividerView'");
        target.monthHeaderType = Utils.findRequiredViewAsType(source, R.id.month_header_type, "field 'monthHeaderType'", TextView.class);
        target.taxView = Utils.findRequiredViewAsType(source, R.id.tax_view, "field 'taxView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind may run only once per binding; a second call throws because target has already
        // been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.itemContainer = null;
        target.monthRecordView = null;
        target.monthView = null;
        target.monthMoneyView = null;
        target.timeView = null;
        target.typeView = null;
        target.withdrawStatus = null;
        target.moneyView = null;
        target.sourceTextView = null;
        target.balanceView = null;
        target.balanceLabel = null;
        target.dividerView = null;
        target.monthHeaderType = null;
        target.taxView = null;

        this.target = null;
    }
}
