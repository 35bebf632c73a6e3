/*
 * Wires the activity's annotated fields and click handlers to views found under the given root.
 * Each view is fetched with a required-view lookup that fails when its id is missing. Three views
 * get debouncing listeners that call goMySchool, onReload and back on the target. The clickable
 * views are kept in fields so unbind can remove their listeners; unbind also nulls the target's
 * view fields and may run only once.
 */
package com.peltaren.teacher.activity.coursearea;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.peltaren.teacher.R;

/**
 * ButterKnife 代码模版
 */
public class TeachAreaActivity_ViewBinding<T extends TeachAreaActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can clear their listeners; back_icon has no field on the target.
     */
    private View mySchoolClickTarget;
    private View reloadClickTarget;
    private View backClickTarget;

    @UiThread
    public TeachAreaActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // my_school is both a field and a click source, so one lookup feeds both the cast and the
        // listener.
        view = Utils.findRequiredView(source, R.id.my_school, "field 'mySchoolView' and method 'goMySchool'");
        target.mySchoolView = Utils.castView(view, R.id.my_school, "field 'mySchoolView'", TextView.class);
        mySchoolClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goMySchool();
            }
        });
        view = Utils.findRequiredView(source, R.id.reload_btn, "field 'reloadBtn' and method 'onReload'");
        target.reloadBtn = Utils.castView(view, R.id.reload_btn, "field 'reloadBtn'", TextView.class);
        reloadClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReload();
            }
        });
        // errorView is declared as a plain View, so no cast is needed.
        target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.group_empty_view, "field 'emptyView'", FrameLayout.class);
        target.schoolList = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'schoolList'", LoadMoreRecyclerView.class);

        view = Utils.findRequiredView(source, R.id.back_icon, "method 'back'");
        backClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        
        target.mySchoolView = null;
        target.reloadBtn = null;
        target.errorView = null;
        target.emptyView = null;
        target.schoolList = null;

        mySchoolClickTarget.setOnClickListener(null);
        mySchoolClickTarget = null;
        reloadClickTarget.setOnClickListener(null);
        reloadClickTarget = null;
        backClickTarget.setOnClickListener(null);
        backClickTarget = null;

        this.target = null;
    }
}
