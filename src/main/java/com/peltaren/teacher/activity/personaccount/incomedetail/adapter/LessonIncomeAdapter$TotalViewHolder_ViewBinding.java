/*
 * Connects LessonIncomeAdapter.TotalViewHolder to its row layout. The constructor finds the month
 * group, month label and month total, the row's time, type and amount, and the divider under
 * source, and stores each on target. unbind clears all seven fields and drops target. The adapter
 * switches the month group and the divider on and off for each row, so the layout must contain
 * both.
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

/**
 * LessonIncomeAdapter$TotalViewHolder_ViewBinding
 */
public class LessonIncomeAdapter$TotalViewHolder_ViewBinding<T extends LessonIncomeAdapter.TotalViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public LessonIncomeAdapter$TotalViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Every view except the divider is checked against LinearLayout or TextView; a missing or
        // wrongly typed view throws, naming the field.
        target.monthRecordView = Utils.findRequiredViewAsType(source, R.id.month_record,
                "field 'monthRecordView'", LinearLayout.class);
        target.monthView = Utils.findRequiredViewAsType(source, R.id.month, "field 'monthView'",
                TextView.class);
        target.monthMoneyView = Utils.findRequiredViewAsType(source, R.id.month_money,
                "field 'monthMoneyView'", TextView.class);
        target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'",
                TextView.class);
        target.typeView = Utils.findRequiredViewAsType(source, R.id.type_view, "field 'typeView'",
                TextView.class);
        target.moneyView = Utils.findRequiredViewAsType(source, R.id.money_view, "field 'moneyView'",
                TextView.class);
        // The divider is only shown or hidden, so it is bound as a plain View with no type check.
        target.dividerView = Utils.findRequiredView(source, R.id.divider_view, "field 'dividerView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Stops a second unbind, since the first leaves target null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.monthRecordView = null;
        target.monthView = null;
        target.monthMoneyView = null;
        target.timeView = null;
        target.typeView = null;
        target.moneyView = null;
        target.dividerView = null;

        this.target = null;
    }
}
