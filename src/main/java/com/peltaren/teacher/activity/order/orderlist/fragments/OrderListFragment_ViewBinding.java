/*
 * Binds the fragment's four views by id and routes the reload button's clicks to
 * OrderListFragment.onClick through a DebouncingOnClickListener. unbind clears those fields,
 * removes the listener and drops both references. The reload view is kept in its own field so that
 * unbind can detach its listener.
 */
package com.peltaren.teacher.activity.order.orderlist.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class OrderListFragment_ViewBinding<T extends OrderListFragment> implements Unbinder {
  protected T target;

  private View reloadBtnView;

  @UiThread
  public OrderListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", LinearLayout.class);
    target.networkErrorView = Utils.findRequiredViewAsType(source, R.id.network_error_view, "field 'networkErrorView'", LinearLayout.class);
    target.orderListContainer = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'orderListContainer'", RecyclerView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeContainer'", SwipeRefreshLayout.class);
    // The string names the bound method only for the error raised when reload_btn is missing.
    reloadBtnView = Utils.findRequiredView(source, R.id.reload_btn, "method 'onClick'");
    // The debouncing listener ignores a click that arrives right after one it has handled, so a
    // fast double tap starts one reload.
    reloadBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // As in the other bindings, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noDataView = null;
    target.networkErrorView = null;
    target.orderListContainer = null;
    target.swipeContainer = null;

    // Removing the listener drops the button's hold on target, which the anonymous class captured.
    reloadBtnView.setOnClickListener(null);
    reloadBtnView = null;

    this.target = null;
  }
}
