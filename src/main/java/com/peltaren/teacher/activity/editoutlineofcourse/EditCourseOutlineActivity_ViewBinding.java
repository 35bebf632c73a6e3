/*
 * Wires the activity's views and click handlers from a layout root, and later tears them down. The
 * constructor looks up each required view by id, assigns the seven annotated fields on the target,
 * and attaches a debouncing listener to five clickable views. Four of them route to onClick(View);
 * the back image routes to onClick(). The clicked views are kept so unbind can detach their
 * listeners. unbind works once: it nulls the target's fields, clears each listener and drops the
 * target, and a second call throws.
 */
package com.peltaren.teacher.activity.editoutlineofcourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class EditCourseOutlineActivity_ViewBinding<T extends EditCourseOutlineActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * These clickable views are kept only so unbind can remove their listeners.
   */
  private View submitButtonView;
  private View rightTopTextView;
  private View goSettingView;
  private View reloadView;
  private View backView;

  @UiThread
  public EditCourseOutlineActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if an id is missing or has another view type, so
    // layout edits must keep these ids and types.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.stageSubjectView = Utils.findRequiredViewAsType(source, R.id.stage_subject_view, "field 'stageSubjectView'", TextView.class);
    target.treeContainer = Utils.findRequiredViewAsType(source, R.id.tree_container, "field 'treeContainer'", RelativeLayout.class);
    View view;
    // The submit button is both a field and a click source, so it is found once, then cast for the
    // field, and the raw view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    submitButtonView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on submit does not
    // reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", FrameLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
    target.bottomButtonContainer = Utils.findRequiredViewAsType(source, R.id.bottom_button_container, "field 'bottomButtonContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.right_top_text, "method 'onClick'");
    rightTopTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_setting_btn, "method 'onClick'");
    goSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reload_btn, "method 'onClick'");
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back image calls the no-argument onClick; the others pass the view so the switch can
        // tell them apart.
        target.onClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Enforces the one-shot rule: a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.stageSubjectView = null;
    target.treeContainer = null;
    target.submitBtn = null;
    target.emptyView = null;
    target.errorView = null;
    target.bottomButtonContainer = null;

    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    rightTopTextView.setOnClickListener(null);
    rightTopTextView = null;
    goSettingView.setOnClickListener(null);
    goSettingView = null;
    reloadView.setOnClickListener(null);
    reloadView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
