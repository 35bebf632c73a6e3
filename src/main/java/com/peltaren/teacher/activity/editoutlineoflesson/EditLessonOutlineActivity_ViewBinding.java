/*
 * Binds EditLessonOutlineActivity's views: the constructor finds each required view by id, assigns
 * it to the activity's field and installs debouncing click listeners that forward to the
 * activity's onClick methods, and unbind reverses all of it. Views that carry listeners are kept
 * in fields so unbind can detach them. Each instance is meant to be bound once and unbound once; a
 * second unbind throws.
 */
package com.peltaren.teacher.activity.editoutlineoflesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class EditLessonOutlineActivity_ViewBinding<T extends EditLessonOutlineActivity> implements Unbinder {
    protected T target;

    private View viewSubmitBtn;
    private View viewGoSettingBtn;
    private View viewImageBack;
    private View viewReloadBtn;

    @UiThread
    public EditLessonOutlineActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        View view;
        // submit_btn is both a bound field and a click target, so it is looked up once, then cast
        // for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
        target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
        viewSubmitBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.treeContainer = Utils.findRequiredViewAsType(source, R.id.tree_container, "field 'treeContainer'", RelativeLayout.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", FrameLayout.class);
        target.bottomButtonContainer = Utils.findRequiredViewAsType(source, R.id.bottom_button_container, "field 'bottomButtonContainer'", LinearLayout.class);
        // reload_btn and go_setting_btn share onClick(View), which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.reload_btn, "method 'onClick'");
        viewReloadBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.go_setting_btn, "method 'onClick'");
        viewGoSettingBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back image goes to the no-argument onClick, which starts the activity's back
        // handling rather than the id switch.
        view = Utils.findRequiredView(source, R.id.image_back, "method 'onClick'");
        viewImageBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A cleared target marks an earlier unbind, so calling unbind twice fails here instead of
        // hitting null listener views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbarTitle = null;
        target.submitBtn = null;
        target.treeContainer = null;
        target.errorView = null;
        target.emptyView = null;
        target.bottomButtonContainer = null;

        // Detaching listeners and dropping view references stops the views from keeping the
        // activity reachable through the click handlers.
        viewSubmitBtn.setOnClickListener(null);
        viewSubmitBtn = null;
        viewReloadBtn.setOnClickListener(null);
        viewReloadBtn = null;
        viewGoSettingBtn.setOnClickListener(null);
        viewGoSettingBtn = null;
        viewImageBack.setOnClickListener(null);
        viewImageBack = null;

        this.target = null;
    }
}
