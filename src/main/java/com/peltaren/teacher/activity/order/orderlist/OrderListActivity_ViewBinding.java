/*
 * Binds OrderListActivity's back button and title to their views by id in the constructor, and
 * clears them again in unbind, which may be called only once.
 */
package com.peltaren.teacher.activity.order.orderlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class OrderListActivity_ViewBinding<T extends OrderListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at once if source lacks the id or the view is not of the given type; the quoted field
    // name only feeds the error message.
    target.imageBackView = Utils.findRequiredViewAsType(source, R.id.back_btn_view, "field 'imageBackView'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageBackView = null;
    target.title = null;

    this.target = null;
  }
}
