/*
 * Connects the picker activity's fields and buttons to the inflated views and undoes that link on
 * unbind. The constructor looks up the three scroll pickers and the cancel and confirm buttons by
 * id. It sends clicks on both buttons to the activity's single onClick handler, which tells them
 * apart by view id.
 */
package com.peltaren.teacher.activity.reservecourse.selectcoursetime;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.expand.widget.scrollPicker.ScrollPickerView;
import com.peltaren.teacher.R;

public class SchoolBeginDayPickerActivity_ViewBinding<T extends SchoolBeginDayPickerActivity> implements Unbinder {
    protected T target;

    private View cancelView;
    private View ensureView;

    @UiThread
    public SchoolBeginDayPickerActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception if the id is absent from the layout or the view is
        // not a ScrollPickerView.
        target.yearPicker = Utils.findRequiredViewAsType(source, R.id.picker_year, "field 'yearPicker'", ScrollPickerView.class);
        target.monthPicker = Utils.findRequiredViewAsType(source, R.id.picker_month, "field 'monthPicker'", ScrollPickerView.class);
        target.dayPicker = Utils.findRequiredViewAsType(source, R.id.picker_day, "field 'dayPicker'", ScrollPickerView.class);
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
        cancelView = view;
        // Debouncing listeners ignore a click that comes right after another, across both buttons.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ensure, "method 'onClick'");
        ensureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.yearPicker = null;
        target.monthPicker = null;
        target.dayPicker = null;

        // Removing the listeners drops the anonymous classes that hold a reference to the
        // activity.
        cancelView.setOnClickListener(null);
        cancelView = null;
        ensureView.setOnClickListener(null);
        ensureView = null;

        this.target = null;
    }
}
