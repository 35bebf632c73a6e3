/*
 * Wires TeachLogFragment's list, empty and error views and its reload button from the fragment
 * layout, and tears them down again. The constructor assigns each view to the fragment's field and
 * gives the reload button a click listener that calls onViewClicked. unbind nulls the fields,
 * removes that listener and drops the target.
 */
package com.peltaren.teacher.activity.teacherhomepage.fragment.teachlog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class TeachLogFragment_ViewBinding<T extends TeachLogFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View reloadBtn;

  @UiThread
  public TeachLogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.teachLogRecyclerView = Utils.findRequiredViewAsType(source, R.id.teach_log_recycler_view, "field 'teachLogRecyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.reload_btn, "method 'onViewClicked'");
    reloadBtn = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a rapid double tap starts a single load.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.teachLogRecyclerView = null;
    target.emptyView = null;
    target.errorView = null;

    // Removing the listener stops a later click from calling into the unbound fragment.
    reloadBtn.setOnClickListener(null);
    reloadBtn = null;

    this.target = null;
  }
}
