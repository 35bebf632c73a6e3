/*
 * Butter Knife binding for a course row holder. The constructor looks up each row view by id in
 * source and stores it in the matching holder field. unbind sets those fields back to null and may
 * run only once.
 */
package com.peltaren.teacher.activity.iwantopencourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class MyCourseListAdapter$CourseViewHolder_ViewBinding<T extends MyCourseListAdapter.CourseViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyCourseListAdapter$CourseViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the field in the message.
    target.courseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'courseName'", TextView.class);
    target.originPriceView = Utils.findRequiredViewAsType(source, R.id.origin_price_view, "field 'originPriceView'", TextView.class);
    target.actualPriceView = Utils.findRequiredViewAsType(source, R.id.actual_price_view, "field 'actualPriceView'", TextView.class);
    target.mainItem = Utils.findRequiredViewAsType(source, R.id.main_item, "field 'mainItem'", RelativeLayout.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.delete, "field 'deleteBtn'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // After a first unbind, target is null, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.courseName = null;
    target.originPriceView = null;
    target.actualPriceView = null;
    target.mainItem = null;
    target.deleteBtn = null;

    this.target = null;
  }
}
