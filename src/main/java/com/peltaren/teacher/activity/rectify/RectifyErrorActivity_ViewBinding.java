/*
 * Connects RectifyErrorActivity's fields to views looked up by id in a source view, and routes
 * clicks on the reload and back views to the activity's onClick and onSafeBack. unbind undoes all
 * of it. The constructor must run before any of those fields are used, and unbind may run only
 * once.
 */
package com.peltaren.teacher.activity.rectify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.widget.HQEditText;
import com.zennotor.common.widget.tagview.TagContainerLayout;
import com.peltaren.teacher.R;

public class RectifyErrorActivity_ViewBinding<T extends RectifyErrorActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listeners after the target's fields are nulled.
   */
  private View reloadBtnView;

  private View imageBackView;

  @UiThread
  public RectifyErrorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, so a layout
    // without one of these ids fails at bind time.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reload_btn, "field 'reloadBtn' and method 'onClick'");
    target.reloadBtn = Utils.castView(view, R.id.reload_btn, "field 'reloadBtn'", TextView.class);
    reloadBtnView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
    target.tagsContainer = Utils.findRequiredViewAsType(source, R.id.tags_container, "field 'tagsContainer'", TagContainerLayout.class);
    target.errorInfoTextView = Utils.findRequiredViewAsType(source, R.id.error_info_text_view, "field 'errorInfoTextView'", HQEditText.class);
    target.inputCountView = Utils.findRequiredViewAsType(source, R.id.input_count_view, "field 'inputCountView'", TextView.class);
    target.submitView = Utils.findRequiredViewAsType(source, R.id.submit_view, "field 'submitView'", TextView.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", LinearLayout.class);
    target.activityRectifyError = Utils.findRequiredViewAsType(source, R.id.activity_rectify_error, "field 'activityRectifyError'", FrameLayout.class);
    // The back view has no field of its own; only its listener is attached, and it calls
    // onSafeBack.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onSafeBack'");
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSafeBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.reloadBtn = null;
    target.errorView = null;
    target.tagsContainer = null;
    target.errorInfoTextView = null;
    target.inputCountView = null;
    target.submitView = null;
    target.contentContainer = null;
    target.activityRectifyError = null;

    // Clearing the listeners releases their references to the target.
    reloadBtnView.setOnClickListener(null);
    reloadBtnView = null;
    imageBackView.setOnClickListener(null);
    imageBackView = null;

    this.target = null;
  }
}
