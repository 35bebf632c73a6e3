/*
 * Connects the subject picker screen to its layout: the constructor looks up the picker view into
 * the screen's field and routes clicks on the cancel and confirm views to its onClick, and unbind
 * undoes all of it.
 */
package com.peltaren.teacher.activity.settingcourse.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.expand.widget.scrollPicker.ScrollPickerView;
import com.peltaren.teacher.R;

public class SubjectPickerActivity_ViewBinding<T extends SubjectPickerActivity> implements Unbinder {
  protected T target;

  private View cancelView;

  private View ensureView;

  @UiThread
  public SubjectPickerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time if a view is absent; the quoted text names the field or
    // method in that error.
    target.subjectPicker = Utils.findRequiredViewAsType(source, R.id.picker_subject, "field 'subjectPicker'", ScrollPickerView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    cancelView = view;
    // Debouncing listeners collapse rapid repeated taps into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ensure, "method 'onClick'");
    ensureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.subjectPicker = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    ensureView.setOnClickListener(null);
    ensureView = null;

    this.target = null;
  }
}
