/*
 * Connects BaseAddImageActivity, or a subclass, to its inflated layout. The constructor looks up
 * the fragment container, the submit button and the root layout into the activity's fields. It
 * attaches click listeners so the submit button calls onClick and the back icon calls back. unbind
 * clears those fields and listeners and may run only once.
 */
package com.peltaren.teacher.activity.addimage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class BaseAddImageActivity_ViewBinding<T extends BaseAddImageActivity> implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds it null and throws.
   */
  protected T target;

  private View submitBtnView;

  private View backIconView;

  @UiThread
  public BaseAddImageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    // submit_btn is both the submitBtn field and the onClick trigger, so one lookup is cast to
    // TextView and also given the listener.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.activityAddLessonPlan = Utils.findRequiredViewAsType(source, R.id.activity_add_lesson_plan, "field 'activityAddLessonPlan'", RelativeLayout.class);
    // back_icon has no field; it is looked up only to attach the listener that calls back().
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'back'");
    backIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragmentContainer = null;
    target.submitBtn = null;
    target.activityAddLessonPlan = null;

    // Listeners are removed so the views stop holding the anonymous listeners that capture the
    // activity after unbind.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    backIconView.setOnClickListener(null);
    backIconView = null;

    this.target = null;
  }
}
