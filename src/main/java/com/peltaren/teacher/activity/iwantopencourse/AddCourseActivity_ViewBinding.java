/*
 * ButterKnife view binding for AddCourseActivity. The constructor finds the course list, refresh
 * layout, reload button and error view in source, assigns them to the activity and wires the
 * reload button to onClick. unbind reverses all of this and may run only once.
 */
package com.peltaren.teacher.activity.iwantopencourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class AddCourseActivity_ViewBinding<T extends AddCourseActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the reload button.
   */
  private View viewReloadBtn;

  @UiThread
  public AddCourseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.myCourseList = Utils.findRequiredViewAsType(source, R.id.my_course_list, "field 'myCourseList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // Required lookup; the message names both the field and the handler so a missing view is
    // reported against both.
    view = Utils.findRequiredView(source, R.id.reload_btn, "field 'reloadBtn' and method 'onClick'");
    target.reloadBtn = Utils.castView(view, R.id.reload_btn, "field 'reloadBtn'", TextView.class);
    viewReloadBtn = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so taps on the reload button do not
    // stack settings reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myCourseList = null;
    target.swipeRefreshLayout = null;
    target.reloadBtn = null;
    target.errorView = null;

    // Clearing the listener drops the anonymous class's reference to target.
    viewReloadBtn.setOnClickListener(null);
    viewReloadBtn = null;

    this.target = null;
  }
}
