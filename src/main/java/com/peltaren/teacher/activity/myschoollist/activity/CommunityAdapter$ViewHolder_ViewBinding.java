/*
 * Looks up the four views of one school list row and stores them on a CommunityAdapter.ViewHolder;
 * unbind nulls them again. No click handlers are wired here, because the holder sets its own
 * listeners after binding.
 */
package com.peltaren.teacher.activity.myschoollist.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class CommunityAdapter$ViewHolder_ViewBinding<T extends CommunityAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CommunityAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.addressName = Utils.findRequiredViewAsType(source, R.id.address_name_view, "field 'addressName'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address_view, "field 'address'", TextView.class);
    // The community_icon view fills the field named schoolIcon; ids and field names differ, so a
    // change to a layout id has to be matched here.
    target.schoolIcon = Utils.findRequiredViewAsType(source, R.id.community_icon, "field 'schoolIcon'", ImageView.class);
    target.schoolDelete = Utils.findRequiredViewAsType(source, R.id.school_delete, "field 'schoolDelete'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Once cleared, the target reference is null, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressName = null;
    target.address = null;
    target.schoolIcon = null;
    target.schoolDelete = null;
  }
}
