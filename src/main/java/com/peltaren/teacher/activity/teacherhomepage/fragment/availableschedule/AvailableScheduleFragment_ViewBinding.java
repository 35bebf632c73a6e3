/*
 * Wires the fragment's annotated fields and its onClick handler to views in the inflated layout,
 * in the ButterKnife binding style. The constructor looks up each required view and stores it in
 * the fragment's field. For the three clickable views it installs a debouncing listener that
 * forwards to the fragment's onClick. Those views are kept here so unbind can remove the
 * listeners. unbind then clears every field and the target, and a second call throws.
 */
package com.peltaren.teacher.activity.teacherhomepage.fragment.availableschedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.widget.tableview.TableLayout;
import com.peltaren.teacher.R;

public class AvailableScheduleFragment_ViewBinding<T extends AvailableScheduleFragment>
        implements Unbinder {

    protected T target;
    private View preWeekButtonClick;
    private View nextWeekButtonClick;
    private View reloadButtonClick;

    @UiThread
    public AvailableScheduleFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so the layout and the fields must stay in step.
        target.hoursIndicatorContainer = Utils.findRequiredViewAsType(source, R.id.hours_indicator_container, "field 'hoursIndicatorContainer'", LinearLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
        target.tableLayout = Utils.findRequiredViewAsType(source, R.id.table_layout, "field 'tableLayout'", TableLayout.class);
        target.weekIndexContainer = Utils.findRequiredViewAsType(source, R.id.week_index_container, "field 'weekIndexContainer'", LinearLayout.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        View view;
        // The previous-week view is both a field and a click source, so it is found once and then
        // cast to TextView.
        view = Utils.findRequiredView(source, R.id.pre_week_btn, "field 'preWeekBtn' and method 'onClick'");
        target.preWeekBtn = Utils.castView(view, R.id.pre_week_btn, "field 'preWeekBtn'", TextView.class);
        preWeekButtonClick = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on a week
        // button sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.next_week_btn, "field 'nextWeekBtn' and method 'onClick'");
        target.nextWeekBtn = Utils.castView(view, R.id.next_week_btn, "field 'nextWeekBtn'", TextView.class);
        nextWeekButtonClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The reload view has no field in the fragment; it is kept only here so its listener can
        // be detached.
        view = Utils.findRequiredView(source, R.id.reload_btn, "method 'onClick'");
        reloadButtonClick = view;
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
        // A null target means unbind already ran, so a repeated call fails at once with a clear
        // message.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.hoursIndicatorContainer = null;
        target.emptyView = null;
        target.tableLayout = null;
        target.weekIndexContainer = null;
        target.errorView = null;
        target.scrollView = null;
        target.preWeekBtn = null;
        target.nextWeekBtn = null;

        // Removing the listeners stops the views from holding the fragment through the forwarding
        // listeners.
        preWeekButtonClick.setOnClickListener(null);
        preWeekButtonClick = null;
        nextWeekButtonClick.setOnClickListener(null);
        nextWeekButtonClick = null;
        reloadButtonClick.setOnClickListener(null);
        reloadButtonClick = null;

        this.target = null;
    }
}
