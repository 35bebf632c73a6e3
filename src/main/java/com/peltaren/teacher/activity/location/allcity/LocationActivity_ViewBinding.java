/*
 * Finds each required view of LocationActivity in the source view and assigns it to the matching
 * field, then sets those fields to null again on unbind.
 */
package com.peltaren.teacher.activity.location.allcity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;
import com.peltaren.teacher.widget.SideBar;

public class LocationActivity_ViewBinding<T extends LocationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LocationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, and the description string names the field when the id is missing
    // or the view has another type.
    target.mSortListView = Utils.findRequiredViewAsType(source, R.id.country_lvcountry, "field 'mSortListView'", ListView.class);
    target.mDialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'mDialog'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.frame_finish, "field 'mBack'", FrameLayout.class);
    target.mSiceBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'mSiceBar'", SideBar.class);
    target.reloadBtn = Utils.findRequiredViewAsType(source, R.id.reload_btn, "field 'reloadBtn'", TextView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSortListView = null;
    target.mDialog = null;
    target.mBack = null;
    target.mSiceBar = null;
    target.reloadBtn = null;
    target.errorView = null;

    this.target = null;
  }
}
