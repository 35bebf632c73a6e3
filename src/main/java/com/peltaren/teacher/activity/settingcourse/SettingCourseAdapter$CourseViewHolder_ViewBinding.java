/*
 * Wires a course row's views to its holder. The constructor finds the name label, both price
 * labels and the row layout in the inflated item view and stores them in the holder's fields, and
 * unbind sets those fields back to null. Every lookup is required, so a layout missing an id, or
 * holding a view of another type, fails when the holder is built rather than when a view is first
 * used.
 */
package com.peltaren.teacher.activity.settingcourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

/**
 * CourseViewHolder的ButterKnife注解
 *
 */
public class SettingCourseAdapter$CourseViewHolder_ViewBinding<T extends SettingCourseAdapter.CourseViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SettingCourseAdapter$CourseViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.courseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'courseName'", TextView.class);
        target.originPriceView = Utils.findRequiredViewAsType(source, R.id.origin_price_view, "field 'originPriceView'", TextView.class);
        target.actualPriceView = Utils.findRequiredViewAsType(source, R.id.actual_price_view, "field 'actualPriceView'", TextView.class);
        target.mainItem = Utils.findRequiredViewAsType(source, R.id.main_item, "field 'mainItem'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice is rejected, because the first call clears target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.courseName = null;
        target.originPriceView = null;
        target.actualPriceView = null;
        target.mainItem = null;

        this.target = null;
    }
}
