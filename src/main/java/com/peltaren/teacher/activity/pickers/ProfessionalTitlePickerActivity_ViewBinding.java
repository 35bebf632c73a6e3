/*
 * Connects a ProfessionalTitlePickerActivity to its layout. It stores the activity's title picker
 * and sends clicks on cancel and ensure to one onClick, which tells them apart by id. The two
 * button views are held so unbind can detach their listeners, null the picker field and drop the
 * target. A repeated unbind throws IllegalStateException.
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

public class ProfessionalTitlePickerActivity_ViewBinding<T extends ProfessionalTitlePickerActivity> implements Unbinder {
    protected T target;

    private View viewCancel;

    private View viewEnsure;

    @UiThread
    public ProfessionalTitlePickerActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws with this field named when the id is missing from the layout or the view is not a
        // ScrollPickerView.
        target.titlePickerSpv = Utils.findRequiredViewAsType(source, R.id.title_picker_spv, "field 'titlePickerSpv'", ScrollPickerView.class);
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
        viewCancel = view;
        // The debouncing listener ignores rapid repeat clicks and forwards the clicked view so
        // onClick can read its id.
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

        target.titlePickerSpv = null;

        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewEnsure.setOnClickListener(null);
        viewEnsure = null;

        // Clearing target last makes the null check at the top reject any later unbind.
        this.target = null;
    }
}
