/*
 * Finds the five child views of one week thumbnail row by id and stores them in the holder's
 * fields, then clears them on unbind. The constructor must run before the holder's views are used.
 * unbind may run only once, because it drops the target reference.
 */
package com.peltaren.teacher.activity.weeklycourseschedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennotor.common.widget.tableview.TableLayout;
import com.peltaren.teacher.R;

public class ThumbScheduleAdapter$WeekItemVH_ViewBinding<T extends ThumbScheduleAdapter.WeekItemVH>
        implements Unbinder {

    protected T target;

    @UiThread
    public ThumbScheduleAdapter$WeekItemVH_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup fails if the id is missing from source or the view found is not of the given
        // class; the quoted text names the field in that failure message.
        target.itemContainer = Utils.findRequiredViewAsType(source, R.id.item_container, "field" +
                " 'itemContainer'", RelativeLayout.class);
        target.weekTitle = Utils.findRequiredViewAsType(source, R.id.week_title, "field " +
                "'weekTitle'", TextView.class);
        target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field " +
                "'emptyImage'", ImageView.class);
        target.thumbTableLayout = Utils.findRequiredViewAsType(source,
                                                               R.id.thumb_table_layout,
                                                               "field 'thumbTableLayout'",
                                                               TableLayout
                                                                       .class);
        target.bottomText = Utils.findRequiredViewAsType(source, R.id.bottom_text, "field " +
                "'bottomText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the null check and the clearing below use the same reference.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }


        target.itemContainer = null;
        target.weekTitle = null;
        target.emptyImage = null;
        target.thumbTableLayout = null;
        target.bottomText = null;

        // Dropping the target makes a second unbind throw instead of silently doing nothing.
        this.target = null;
    }
}
