/*
 * Wires TimePickerActivity's annotated fields and click handler to views found under the source
 * view. Both pickers are looked up by ID and cast, and the cancel and ensure views get debouncing
 * listeners that call the target's onClick. unbind undoes all of this and may run only once.
 */
package com.peltaren.teacher.activity.lessondetail.changelessonactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.expand.widget.scrollPicker.ScrollPickerView;
import com.peltaren.teacher.R;

public class TimePickerActivity_ViewBinding<T extends TimePickerActivity> implements Unbinder {
  protected T target;

  private View cancelView;

  private View ensureView;

  @UiThread
  public TimePickerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequired lookups throw if the ID is missing or the view type does not match, so the
    // layout must contain both pickers.
    target.timePicker = Utils.findRequiredViewAsType(source, R.id.picker_time, "field 'timePicker'", ScrollPickerView.class);
    target.weekPicker = Utils.findRequiredViewAsType(source, R.id.picker_week, "field 'weekPicker'", ScrollPickerView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ensure, "method 'onClick'");
    ensureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.timePicker = null;
    target.weekPicker = null;

    // Removing the listeners stops the views from referencing the activity after unbinding.
    cancelView.setOnClickListener(null);
    cancelView = null;
    ensureView.setOnClickListener(null);
    ensureView = null;

    this.target = null;
  }
}
