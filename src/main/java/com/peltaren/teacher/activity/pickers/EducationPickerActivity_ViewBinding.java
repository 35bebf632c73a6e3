/*
 * Connects an EducationPickerActivity to its layout. It stores the activity's scroll picker and
 * routes clicks on cancel and ensure to the single onClick method. References to both buttons are
 * kept so unbind can take their listeners off and clear the picker field. A second unbind throws
 * IllegalStateException.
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

public class EducationPickerActivity_ViewBinding<T extends EducationPickerActivity> implements Unbinder {
    protected T target;

    private View viewCancel;

    private View viewEnsure;

    @UiThread
    public EducationPickerActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws with this field named if the layout lacks the id or the view is not a
        // ScrollPickerView.
        target.educationPickerSpv = Utils.findRequiredViewAsType(source, R.id.education_picker_spv, "field 'educationPickerSpv'", ScrollPickerView.class);
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
        viewCancel = view;
        // Clicks pass through a debouncing listener that drops rapid repeats. The clicked view is
        // handed on so onClick can switch on its id.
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

        // Nulling the field lets the activity's picker be released along with the layout.
        target.educationPickerSpv = null;

        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewEnsure.setOnClickListener(null);
        viewEnsure = null;

        // Clearing target last marks the binding as spent for the null check above.
        this.target = null;
    }
}
