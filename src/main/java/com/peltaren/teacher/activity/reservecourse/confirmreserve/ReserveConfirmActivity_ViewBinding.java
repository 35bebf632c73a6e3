/*
 * Connects ReserveConfirmActivity's fields and click handlers to its layout, and undoes that on
 * unbind. The constructor looks up each view by id in the given root and fails with an exception
 * naming the field when a required view is absent. It routes the submit and reload clicks to
 * saveReserveInfo and reLoadNetData. unbind clears the fields and listeners so that neither the
 * activity nor the views are held any longer.
 */
package com.peltaren.teacher.activity.reservecourse.confirmreserve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class ReserveConfirmActivity_ViewBinding<T extends ReserveConfirmActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the listeners attached here.
     */
    private View submitView;
    private View reloadView;

    @UiThread
    public ReserveConfirmActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.recycleView = Utils.findRequiredViewAsType(source, R.id.reserve_recycle_view, "field 'recycleView'", RecyclerView.class);
        submitView = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'saveReserveInfo'");
        target.submitBtn = Utils.castView(submitView, R.id.submit_btn, "field 'submitBtn'", TextView.class);
        // DebouncingOnClickListener drops a click that follows another too closely, so a quick
        // double tap does not submit twice.
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveReserveInfo();
            }
        });
        target.successView = Utils.findRequiredViewAsType(source, R.id.success_view, "field 'successView'", RelativeLayout.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", FrameLayout.class);
        reloadView = Utils.findRequiredView(source, R.id.reload_btn, "method 'reLoadNetData'");
        reloadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reLoadNetData();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycleView = null;
        target.submitBtn = null;
        target.successView = null;
        target.errorView = null;

        submitView.setOnClickListener(null);
        submitView = null;
        reloadView.setOnClickListener(null);
        reloadView = null;

        this.target = null;
    }
}
