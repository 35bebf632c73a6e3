/*
 * Binds the six view fields of the adapter's lesson-row holder to views in the row layout and
 * clears them on unbind. It follows the same required-lookup and single-unbind rules as the header
 * binding.
 */
package com.peltaren.teacher.activity.changecoursedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class ChangeCourseLessonAdapter$LessonViewHolder_ViewBinding<T extends ChangeCourseLessonAdapter.LessonViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChangeCourseLessonAdapter$LessonViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every id here must exist in the row layout with the matching view class, or construction
    // throws.
    target.dayOfDateText = Utils.findRequiredViewAsType(source, R.id.day_of_date_text, "field 'dayOfDateText'", TextView.class);
    target.monthOfDateText = Utils.findRequiredViewAsType(source, R.id.month_of_date_text, "field 'monthOfDateText'", TextView.class);
    target.lessonDateLayout = Utils.findRequiredViewAsType(source, R.id.lesson_date_layout, "field 'lessonDateLayout'", RelativeLayout.class);
    target.detailDate = Utils.findRequiredViewAsType(source, R.id.detail_date, "field 'detailDate'", TextView.class);
    target.schoolNameText = Utils.findRequiredViewAsType(source, R.id.school_name_text, "field 'schoolNameText'", TextView.class);
    // The lessonItem field is bound to the recent_todo_lesson id, not to an id named after the
    // field.
    target.lessonItem = Utils.findRequiredViewAsType(source, R.id.recent_todo_lesson, "field 'lessonItem'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind, since the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dayOfDateText = null;
    target.monthOfDateText = null;
    target.lessonDateLayout = null;
    target.detailDate = null;
    target.schoolNameText = null;
    target.lessonItem = null;

    this.target = null;
  }
}
