/*
 * Connects a YearPickActivity to its layout. The constructor stores the picker and both buttons in
 * the activity's fields and routes taps on the buttons to the activity's onClick through
 * debouncing listeners. The button views are also kept here so that unbind can detach their
 * listeners. Unbind then nulls every field it set, after which the binding cannot be used again.
 */
package com.peltaren.teacher.activity.pickers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.expand.widget.scrollPicker.ScrollPickerView;
import com.peltaren.teacher.R;

public class YearPickActivity_ViewBinding<T extends YearPickActivity> implements Unbinder {
    protected T target;

    private View viewCancel;
    private View viewEnsure;

    @UiThread
    public YearPickActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The year wheel is bound from the picker_month id, and a missing id fails with the quoted
        // description at bind time.
        target.pickerView = Utils.findRequiredViewAsType(source, R.id.picker_month, "field 'pickerView'", ScrollPickerView.class);
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
        // Each button is found once and reused both for the typed field and for the click
        // listener.
        target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ensure, "field 'ensure' and method 'onClick'");
        target.ensure = Utils.castView(view, R.id.ensure, "field 'ensure'", TextView.class);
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
        // A second call throws, since the first one ends by clearing target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.pickerView = null;
        target.cancel = null;
        target.ensure = null;

        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewEnsure.setOnClickListener(null);
        viewEnsure = null;

        this.target = null;
    }
}
