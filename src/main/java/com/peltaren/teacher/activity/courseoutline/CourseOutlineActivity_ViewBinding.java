/*
 * Wires CourseOutlineActivity's annotated fields and click handlers to views found in a source
 * view, and undoes that wiring in unbind. The constructor looks up each required view by id, casts
 * it, stores it in the target's field, and routes clicks on the edit text and the reload button to
 * target.onClick through debouncing listeners. The two clickable views are kept so unbind can
 * clear their listeners.
 */
package com.peltaren.teacher.activity.courseoutline;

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

public class CourseOutlineActivity_ViewBinding<T extends CourseOutlineActivity> implements Unbinder {
  protected T target;

  private View viewRightTopText;

  private View viewReloadBtn;

  @UiThread
  public CourseOutlineActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is missing from the layout, so
    // a layout that drops one of these views fails here at bind time.
    view = Utils.findRequiredView(source, R.id.right_top_text, "field 'rightTopText' and method 'onClick'");
    target.rightTopText = Utils.castView(view, R.id.right_top_text, "field 'rightTopText'", TextView.class);
    viewRightTopText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.treeContainer = Utils.findRequiredViewAsType(source, R.id.tree_container, "field 'treeContainer'", RelativeLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", FrameLayout.class);
    // The reload button has no field in the activity, so only its listener is set.
    view = Utils.findRequiredView(source, R.id.reload_btn, "method 'onClick'");
    viewReloadBtn = view;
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
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rightTopText = null;
    target.toolbarTitle = null;
    target.treeContainer = null;
    target.errorView = null;
    target.emptyView = null;

    // Clearing the listeners stops the views from keeping a reference to the activity.
    viewRightTopText.setOnClickListener(null);
    viewRightTopText = null;
    viewReloadBtn.setOnClickListener(null);
    viewReloadBtn = null;

    this.target = null;
  }
}
