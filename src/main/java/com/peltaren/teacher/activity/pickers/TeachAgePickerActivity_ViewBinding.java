/*
 * Connects a TeachAgePickerActivity to its layout. It stores the activity's year picker and routes
 * clicks on cancel and ensure to the shared onClick, which tells them apart by id. Both button
 * views are kept so unbind can remove their listeners, clear the picker field and drop the target.
 * Only one unbind is allowed; a second one throws.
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

public class TeachAgePickerActivity_ViewBinding<T extends TeachAgePickerActivity> implements Unbinder {
    protected T target;

    private View viewCancel;

    private View viewEnsure;

    @UiThread
    public TeachAgePickerActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws with this field named if the layout has no such id or the view is not a
        // ScrollPickerView.
        target.yearPicker = Utils.findRequiredViewAsType(source, R.id.picker_year, "field 'yearPicker'", ScrollPickerView.class);
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
        viewCancel = view;
        // Debouncing drops rapid repeat clicks, and the view is forwarded so onClick can switch on
        // its id.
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.yearPicker = null;

        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewEnsure.setOnClickListener(null);
        viewEnsure = null;

        // Nulling target last arms the already-cleared check for any further unbind.
        this.target = null;
    }
}
