/*
 * Wires ElegantDetailActivity's views by id. The constructor looks up each bound field in the
 * source view and routes clicks on the back icon to target.back(), and unbind reverses both. Every
 * lookup is required, so a layout that lacks any of these ids fails at bind time.
 */
package com.peltaren.teacher.activity.elegantphotos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.utils.ZoomViewPager;
import com.peltaren.teacher.R;

public class ElegantDetailActivity_ViewBinding<T extends ElegantDetailActivity> implements Unbinder {
    protected T target;

    private View backIconView;

    @UiThread
    public ElegantDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ZoomViewPager.class);
        target.photoDeleteBtn = Utils.findRequiredViewAsType(source, R.id.photo_delete_btn, "field 'photoDeleteBtn'", ImageView.class);
        target.selectIndex = Utils.findRequiredViewAsType(source, R.id.select_index, "field 'selectIndex'", TextView.class);
        target.totalCount = Utils.findRequiredViewAsType(source, R.id.total_count, "field 'totalCount'", TextView.class);
        target.actionbarSeat = Utils.findRequiredView(source, R.id.action_bar_seat, "field 'actionbarSeat'");
        view = Utils.findRequiredView(source, R.id.back_icon, "method 'back'");
        backIconView = view;
        // The debouncing listener ignores clicks that follow one another too quickly, so a double
        // tap does not call back() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, since target is cleared at the end of the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.viewPager = null;
        target.photoDeleteBtn = null;
        target.selectIndex = null;
        target.totalCount = null;
        target.actionbarSeat = null;

        // Removing the listener stops the back icon from holding the activity through the
        // anonymous class.
        backIconView.setOnClickListener(null);
        backIconView = null;

        this.target = null;
    }
}
