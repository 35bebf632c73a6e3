/*
 * Connects a SuccessSampleAdapter.ViewHolder's title, content and container fields to the views
 * with matching IDs in a row layout. The constructor looks up each view in source and fails if one
 * is missing or has an unexpected class. unbind nulls the three fields and the target, so calling
 * unbind twice throws IllegalStateException.
 */
package com.peltaren.teacher.activity.teacherhomepage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class SuccessSampleAdapter$ViewHolder_ViewBinding<T extends SuccessSampleAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SuccessSampleAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.successItemTitle = Utils.findRequiredViewAsType(source, R.id.success_item_title, "field 'successItemTitle'", TextView.class);
    target.successItemContent = Utils.findRequiredViewAsType(source, R.id.success_item_content, "field 'successItemContent'", TextView.class);
    // successItem is checked as a LinearLayout, so changing that view's type in the layout makes
    // binding fail.
    target.successItem = Utils.findRequiredViewAsType(source, R.id.success_item, "field 'successItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.successItemTitle = null;
    target.successItemContent = null;
    target.successItem = null;

    this.target = null;
  }
}
