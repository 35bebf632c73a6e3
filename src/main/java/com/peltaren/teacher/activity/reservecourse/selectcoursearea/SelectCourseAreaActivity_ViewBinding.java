/*
 * Binds the activity's views and click handlers by resource id and releases them again. The
 * constructor looks up each required view, casts it to its field type and assigns it to the
 * target. It also installs debounced click listeners that call onAddressClick, onReloadClick,
 * contactStudent and back. It keeps the clickable views so unbind can detach their listeners.
 * unbind nulls the target's view fields, removes the listeners and clears the target, and it may
 * run only once.
 */
package com.peltaren.teacher.activity.reservecourse.selectcoursearea;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class SelectCourseAreaActivity_ViewBinding<T extends SelectCourseAreaActivity> implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and uses that to detect a second call.
     */
    protected T target;

    /**
     * These views are kept only so unbind can remove their listeners.
     */
    private View viewAddress;

    private View viewReloadBtn;

    private View viewContact;

    private View viewBackIcon;

    @UiThread
    public SelectCourseAreaActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when the view is missing or of
        // another type.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.addressNameView = Utils.findRequiredViewAsType(source, R.id.address_name_view, "field 'addressNameView'", TextView.class);
        View view;
        // address_view is both a field and a click target, so it is looked up once, then cast and
        // given a listener.
        view = Utils.findRequiredView(source, R.id.address_view, "field 'addressView' and method 'onAddressClick'");
        target.addressView = Utils.castView(view, R.id.address_view, "field 'addressView'", LinearLayout.class);
        viewAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddressClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.reload_btn, "field 'reloadBtn' and method 'onReloadClick'");
        target.reloadBtn = Utils.castView(view, R.id.reload_btn, "field 'reloadBtn'", TextView.class);
        viewReloadBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReloadClick();
            }
        });
        target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
        target.noSchoolNotice = Utils.findRequiredViewAsType(source, R.id.no_school_text_view, "field 'noSchoolNotice'", TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.group_empty_view, "field 'emptyView'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.contact_view, "field 'contactStudent' and method 'contactStudent'");
        target.contactStudent = Utils.castView(view, R.id.contact_view, "field 'contactStudent'", TextView.class);
        viewContact = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.contactStudent();
            }
        });
        // back_icon has no field; only its click listener is bound.
        view = Utils.findRequiredView(source, R.id.back_icon, "method 'back'");
        viewBackIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycleView = null;
        target.addressNameView = null;
        target.addressView = null;
        target.reloadBtn = null;
        target.errorView = null;
        target.noSchoolNotice = null;
        target.emptyView = null;
        target.contactStudent = null;

        // Listeners are removed so the views no longer call into the released activity.
        viewAddress.setOnClickListener(null);
        viewAddress = null;
        viewReloadBtn.setOnClickListener(null);
        viewReloadBtn = null;
        viewContact.setOnClickListener(null);
        viewContact = null;
        viewBackIcon.setOnClickListener(null);
        viewBackIcon = null;

        this.target = null;
    }
}
