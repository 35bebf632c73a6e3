/*
 * Fills in and later clears the three header views of LessonIncomeAdapter.HeaderViewHolder, using
 * the same ids as IncomeHeaderViewHolder. The constructor stores the views found under source on
 * target, and unbind sets them back to null.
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
 * LessonIncomeAdapter$HeaderViewHolder_ViewBinding
 */
public class LessonIncomeAdapter$HeaderViewHolder_ViewBinding<T extends LessonIncomeAdapter.HeaderViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public LessonIncomeAdapter$HeaderViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is absent from source or
        // the view is not a TextView, so the header layout must contain all three views.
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
        // unbind nulls target at its end, so a second call fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.headerLabel = null;
        target.totalMoneyView = null;
        target.totalMoneyUnit = null;

        this.target = null;
    }
}
