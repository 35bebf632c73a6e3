/*
 * Binds the fragment's recyclerView field to the R.id.recycler_view view when ButterKnife.bind
 * runs, failing if that view is absent or of another type. unbind clears the field and nulls
 * target, so a second unbind throws IllegalStateException.
 */
package com.peltaren.teacher.activity.showimagefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class ShowImageFragment_ViewBinding<T extends ShowImageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ShowImageFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
