/*
 * Connects a YearMonthBeginPickerActivity to its layout. The constructor looks up both pickers by
 * id, stores them in the activity's fields, and routes clicks on cancel and ensure to the
 * activity's onClick through debouncing listeners. The two button views are kept so that unbind
 * can detach their listeners. After unbind, every reference is cleared and the binding cannot be
 * used again.
 */
package com.peltaren.teacher.activity.pickers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.expand.widget.scrollPicker.ScrollPickerView;
import com.peltaren.teacher.R;

public class YearMonthBeginPickerActivity_ViewBinding<T extends YearMonthBeginPickerActivity> implements Unbinder {
    protected T target;

    private View viewCancel;
    private View viewEnsure;

    @UiThread
    public YearMonthBeginPickerActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted description if the id is absent from the layout, so a
        // mismatch surfaces at bind time rather than on first use.
        target.yearPicker = Utils.findRequiredViewAsType(source, R.id.picker_year, "field 'yearPicker'", ScrollPickerView.class);
        target.monthPicker = Utils.findRequiredViewAsType(source, R.id.picker_month, "field 'monthPicker'", ScrollPickerView.class);
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
        viewCancel = view;
        // The debouncing listener drops rapid repeat taps, so one tap on ensure sets one result.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ensure, "method 'onClick'");
        viewEnsure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws, since the first one ends by nulling target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.yearPicker = null;
        target.monthPicker = null;

        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewEnsure.setOnClickListener(null);
        viewEnsure = null;

        this.target = null;
    }
}
