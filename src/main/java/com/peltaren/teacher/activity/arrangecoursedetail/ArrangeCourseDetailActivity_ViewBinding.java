/*
 * Connects the activity's annotated fields to views in its layout and sends the four clickable
 * views to its single onClick handler. The constructor looks up each required view by id and casts
 * it to the field's type. For the reload, deny, agree and right-top-icon views it also keeps a
 * reference so unbind can detach their listeners later. unbind reverses every assignment and may
 * be called only once.
 */
package com.peltaren.teacher.activity.arrangecoursedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class ArrangeCourseDetailActivity_ViewBinding<T extends ArrangeCourseDetailActivity> implements Unbinder {
    /**
     * Set to null at the end of unbind, which is what lets a second unbind call be detected.
     */
    protected T target;

    /**
     * References kept only so unbind can clear their listeners; the right-top icon has no field in
     * the activity, so this is its only reference.
     */
    private View reloadButtonView;
    private View denyButtonView;
    private View agreeButtonView;
    private View rightTopIconView;

    @UiThread
    public ArrangeCourseDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        View view;
        // The description string names both the field and the method so a missing view reports
        // what needed it.
        view = Utils.findRequiredView(source, R.id.reload_btn, "field 'reloadBtn' and method 'onClick'");
        target.reloadBtn = Utils.castView(view, R.id.reload_btn, "field 'reloadBtn'", TextView.class);
        reloadButtonView = view;
        // The debouncing listener drops rapid repeat taps before they reach target.onClick, so a
        // double tap on agree does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
        target.mainList = Utils.findRequiredViewAsType(source, R.id.main_list, "field 'mainList'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.deny_button, "field 'denyButton' and method 'onClick'");
        target.denyButton = Utils.castView(view, R.id.deny_button, "field 'denyButton'", TextView.class);
        denyButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.agree_button, "field 'agreeButton' and method 'onClick'");
        target.agreeButton = Utils.castView(view, R.id.agree_button, "field 'agreeButton'", TextView.class);
        agreeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.bottomButtonContainer = Utils.findRequiredViewAsType(source, R.id.bottom_button_container, "field 'bottomButtonContainer'", FrameLayout.class);
        // Only a listener is attached here: the activity declares no field for this view, and
        // onClick's switch has no case for its id.
        view = Utils.findRequiredView(source, R.id.right_top_icon, "method 'onClick'");
        rightTopIconView = view;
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
        // A second call fails fast instead of hitting null view references below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbarTitle = null;
        target.reloadBtn = null;
        target.errorView = null;
        target.mainList = null;
        target.swipeRefreshLayout = null;
        target.denyButton = null;
        target.agreeButton = null;
        target.bottomButtonContainer = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // anonymous listeners, which reach the activity through target.
        reloadButtonView.setOnClickListener(null);
        reloadButtonView = null;
        denyButtonView.setOnClickListener(null);
        denyButtonView = null;
        agreeButtonView.setOnClickListener(null);
        agreeButtonView = null;
        rightTopIconView.setOnClickListener(null);
        rightTopIconView = null;

        this.target = null;
    }
}
