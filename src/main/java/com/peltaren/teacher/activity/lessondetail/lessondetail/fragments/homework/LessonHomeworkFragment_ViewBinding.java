/*
 * Butter Knife binding for the fragment. The constructor assigns the RecyclerView with id
 * recycle_view to scrollableView and fails if that view is missing or of another type. unbind
 * clears the field and throws if called a second time.
 */
package com.peltaren.teacher.activity.lessondetail.lessondetail.fragments.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class LessonHomeworkFragment_ViewBinding<T extends LessonHomeworkFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LessonHomeworkFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.scrollableView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'scrollableView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scrollableView = null;

    this.target = null;
  }
}
