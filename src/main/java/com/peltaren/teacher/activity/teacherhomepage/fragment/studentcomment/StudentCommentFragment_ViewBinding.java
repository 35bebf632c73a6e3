/*
 * Connects the fragment's bound fields and its reload button to views in the inflated layout, and
 * releases them again on unbind.
 */
package com.peltaren.teacher.activity.teacherhomepage.fragment.studentcomment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.peltaren.teacher.R;

public class StudentCommentFragment_ViewBinding<T extends StudentCommentFragment> implements Unbinder {
  protected T target;

  private View reloadView;

  @UiThread
  public StudentCommentFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent, and the message names the field or method.
    target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
    target.mainList = Utils.findRequiredViewAsType(source, R.id.main_list, "field 'mainList'", LoadMoreRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.reload_btn, "method 'reload'");
    reloadView = view;
    // Debouncing keeps a burst of taps from starting several reloads at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.errorView = null;
    target.mainList = null;
    target.emptyView = null;

    // Removing the listener drops the button's reference to the fragment through the click
    // handler.
    reloadView.setOnClickListener(null);
    reloadView = null;
    this.target = null;
  }
}
