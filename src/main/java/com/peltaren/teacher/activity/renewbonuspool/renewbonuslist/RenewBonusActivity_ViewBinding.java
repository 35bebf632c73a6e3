/*
 * Wires RenewBonusActivity's annotated fields and click handlers to the views under a given root,
 * and undoes that wiring in unbind. The constructor looks up each view by id, stores it in the
 * activity's field, and attaches debouncing click listeners that call the activity's onClick
 * methods. The three clickable views are kept here so unbind can detach their listeners. unbind
 * works only once: a second call finds target cleared and throws.
 */
package com.peltaren.teacher.activity.renewbonuspool.renewbonuslist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.peltaren.teacher.R;

public class RenewBonusActivity_ViewBinding<T extends RenewBonusActivity> implements Unbinder {
    /**
     * Cleared in unbind; a null target marks the bindings as already released.
     */
    protected T target;

    private View reloadBtnView;

    private View imageBackView;

    private View rightTopIconView;

    @UiThread
    public RenewBonusActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has a different type, and
        // the quoted field name appears in that error.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.loadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.load_more_recycler_view, "field 'loadMoreRecyclerView'", LoadMoreRecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", FrameLayout.class);
        target.rightTopBtn = Utils.findRequiredViewAsType(source, R.id.right_top_btn, "field 'rightTopBtn'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.image_back, "method 'onClick'");
        imageBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.reload_btn, "method 'onClick'");
        reloadBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The help icon carries two handlers. One click calls onClick(View) for navigation and
        // then onClick() for the analytics event, in that order.
        view = Utils.findRequiredView(source, R.id.right_top_icon, "method 'onClick' and method 'onClick'");
        rightTopIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbarTitle = null;
        target.loadMoreRecyclerView = null;
        target.swipeRefreshLayout = null;
        target.errorView = null;
        target.emptyView = null;
        target.rightTopBtn = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // callbacks into the activity.
        imageBackView.setOnClickListener(null);
        imageBackView = null;
        reloadBtnView.setOnClickListener(null);
        reloadBtnView = null;
        rightTopIconView.setOnClickListener(null);
        rightTopIconView = null;

        this.target = null;
    }
}
