/*
 * Links CourseAssistantActivity's annotated fields and back-click handler to views found under a
 * source view, and undoes that on unbind. The constructor looks up each required view, casts it,
 * and routes clicks on image_back through a debouncing listener to target.onClick(). unbind clears
 * the fields and that listener. It works once; a second call throws IllegalStateException.
 */
package com.peltaren.teacher.activity.courseassistant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class CourseAssistantActivity_ViewBinding<T extends CourseAssistantActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the back view.
   */
  private View imageBackView;

  @UiThread
  public CourseAssistantActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onClick'");
    target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", FrameLayout.class);
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.noDataIconView = Utils.findRequiredViewAsType(source, R.id.no_data_icon_view, "field 'noDataIconView'", ImageView.class);
    target.noDataTips = Utils.findRequiredViewAsType(source, R.id.no_data_tips, "field 'noDataTips'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageBack = null;
    target.noDataIconView = null;
    target.noDataTips = null;

    imageBackView.setOnClickListener(null);
    imageBackView = null;

    this.target = null;
  }
}
