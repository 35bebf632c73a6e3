/*
 * Binds a DateViewHolder's current-lesson TextView from its item view into the holder, and unbind
 * clears that field and the stored holder.
 */
package com.peltaren.teacher.activity.main.course.syllabus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class EventAdapter$DateViewHolder_ViewBinding<T extends EventAdapter.DateViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public EventAdapter$DateViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.currentLessonTv = Utils.findRequiredViewAsType(source, R.id.current_lesson_text,
        "field 'currentLessonTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.currentLessonTv = null;

    this.target = null;
  }
}
