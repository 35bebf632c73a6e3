/*
 * Binds the list screen's recycler, refresh layout, reload button and error view, and routes
 * reload taps to onReloadClick through a debouncing listener. unbind clears the four fields and
 * detaches that listener; a second call throws.
 */
package com.peltaren.teacher.activity.myschoollist.activity;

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

public class MySchoolListActivity_ViewBinding<T extends MySchoolListActivity> implements Unbinder {
  protected T target;

  private View viewReloadBtn;

  @UiThread
  public MySchoolListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshView'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.reload_btn, "field 'reloadBtn' and method 'onReloadClick'");
    target.reloadBtn = Utils.castView(view, R.id.reload_btn, "field 'reloadBtn'", TextView.class);
    viewReloadBtn = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on reload starts one load
    // instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReloadClick();
      }
    });
    // errorView is stored as a plain View, so the lookup is its only check.
    target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refreshView = null;
    target.reloadBtn = null;
    target.errorView = null;

    // The reload button is kept in viewReloadBtn only so that its listener can be removed here.
    viewReloadBtn.setOnClickListener(null);
    viewReloadBtn = null;
  }
}
