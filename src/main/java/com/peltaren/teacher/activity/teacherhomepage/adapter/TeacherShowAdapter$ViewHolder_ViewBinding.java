/*
 * Connects a TeacherShowAdapter.ViewHolder's picture and split-line fields to the views with
 * matching IDs in a photo row. The constructor fails if either view is missing, or if the picture
 * view is not an ImageView. unbind nulls both fields and the target, so a second unbind throws
 * IllegalStateException.
 */
package com.peltaren.teacher.activity.teacherhomepage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class TeacherShowAdapter$ViewHolder_ViewBinding<T extends TeacherShowAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TeacherShowAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", ImageView.class);
    target.splitLine = Utils.findRequiredView(source, R.id.split_line, "field 'splitLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.picture = null;
    target.splitLine = null;

    this.target = null;
  }
}
