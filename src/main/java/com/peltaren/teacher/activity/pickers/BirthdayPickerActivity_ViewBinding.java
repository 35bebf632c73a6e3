/*
 * Wires a BirthdayPickerActivity to its layout. The constructor stores the three scroll pickers on
 * the activity and sends clicks on both cancel and ensure to the same onClick, which tells them
 * apart by view id. The button views are kept in fields only so unbind can remove their listeners.
 * unbind then nulls the pickers and the target, and it may run only once.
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

public class BirthdayPickerActivity_ViewBinding<T extends BirthdayPickerActivity> implements Unbinder {
    protected T target;

    private View viewCancel;

    private View viewEnsure;

    @UiThread
    public BirthdayPickerActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view has another type. The quoted text
        // names the field in that message.
        target.yearPicker = Utils.findRequiredViewAsType(source, R.id.picker_year, "field 'yearPicker'", ScrollPickerView.class);
        target.monthPicker = Utils.findRequiredViewAsType(source, R.id.picker_month, "field 'monthPicker'", ScrollPickerView.class);
        target.dayPicker = Utils.findRequiredViewAsType(source, R.id.picker_day, "field 'dayPicker'", ScrollPickerView.class);
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
        viewCancel = view;
        // Rapid repeat clicks are filtered out, and the clicked view is passed on so onClick can
        // switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ensure, "method 'onClick'");
        viewEnsure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws instead of dereferencing views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.yearPicker = null;
        target.monthPicker = null;
        target.dayPicker = null;

        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewEnsure.setOnClickListener(null);
        viewEnsure = null;

        // Nulling target last arms the check above for any later call.
        this.target = null;
    }
}
