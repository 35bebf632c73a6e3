/*
 * Butter Knife binding that finds the activity's views by id, fills its annotated fields, and
 * routes clicks on the address view, the reload button and the back icon to onAddressClick,
 * onReloadClick and back. DebouncingOnClickListener wraps each click handler. unbind nulls the
 * fields, removes the three listeners and drops the target, and a second call throws.
 */
package com.peltaren.teacher.activity.arrangcommunityschool;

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

public class SelectCommunitySchoolActivity_ViewBinding<T extends SelectCommunitySchoolActivity>
        implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * The click views are kept so that unbind can remove their listeners.
     */
    private View addressClickView;
    private View reloadClickView;
    private View backClickView;

    @UiThread
    public SelectCommunitySchoolActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycleView'", RecyclerView.class);
        target.addressNameView = Utils.findRequiredViewAsType(source, R.id.address_name_view, "field 'addressNameView'", TextView.class);
        // address_view is both a field and a click target, so it is found once and then cast for
        // the field.
        addressClickView = Utils.findRequiredView(source, R.id.address_view, "field 'addressView' and method 'onAddressClick'");
        target.addressView = Utils.castView(addressClickView, R.id.address_view, "field 'addressView'", LinearLayout.class);
        addressClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddressClick();
            }
        });
        reloadClickView = Utils.findRequiredView(source, R.id.reload_btn, "field 'reloadBtn' and method 'onReloadClick'");
        target.reloadBtn = Utils.castView(reloadClickView, R.id.reload_btn, "field 'reloadBtn'", TextView.class);
        reloadClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReloadClick();
            }
        });
        target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
        target.noSchoolNotice = Utils.findRequiredViewAsType(source, R.id.no_school_text_view, "field 'noSchoolNotice'", TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.group_empty_view, "field 'emptyView'", FrameLayout.class);

        // back_icon has no field. It is looked up only to attach the back handler.
        backClickView = Utils.findRequiredView(source, R.id.back_icon, "method 'back'");
        backClickView.setOnClickListener(new DebouncingOnClickListener() {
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
        // Calling unbind twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycleView = null;
        target.addressNameView = null;
        target.addressView = null;
        target.reloadBtn = null;
        target.errorView = null;
        target.noSchoolNotice = null;
        target.emptyView = null;

        // Each listener is removed before its view reference is dropped.
        addressClickView.setOnClickListener(null);
        addressClickView = null;
        reloadClickView.setOnClickListener(null);
        reloadClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;

        this.target = null;
    }
}
