/*
 * Assigns and clears the view fields of a BaseListFragment. The constructor looks up each view by
 * id in the inflated layout and casts it, and unbind sets every one of those fields back to null.
 * The target reference records whether the bindings are still live.
 */
package com.peltaren.teacher.activity.settinghomework.autoquestion.treelist.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class BaseListFragment_ViewBinding<T extends BaseListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BaseListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in its message.
    target.rightTextView = Utils.findRequiredViewAsType(source, R.id.city_location, "field 'rightTextView'", TextView.class);
    target.leftTextView = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'leftTextView'", TextView.class);
    target.mTreeView = Utils.findRequiredViewAsType(source, R.id.chapter_list_view, "field 'mTreeView'", ExpandableListView.class);
    target.submitView = Utils.findRequiredViewAsType(source, R.id.submit_button, "field 'submitView'", Button.class);
    target.emptyViewText = Utils.findRequiredViewAsType(source, R.id.empty_view_text, "field 'emptyViewText'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rightTextView = null;
    target.leftTextView = null;
    target.mTreeView = null;
    target.submitView = null;
    target.emptyViewText = null;
    target.emptyView = null;

    this.target = null;
  }
}
