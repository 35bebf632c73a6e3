/*
 * Finds the three views of a photo-picker row by id in the given view tree and stores them on the
 * holder. unbind sets those fields back to null.
 */
package com.peltaren.teacher.activity.elegantphotos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class PhotoAdapter$PickPhotoViewHolder_ViewBinding<T extends PhotoAdapter.PickPhotoViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PhotoAdapter$PickPhotoViewHolder_ViewBinding(T target, View source) {
    // Kept so that unbind clears the fields of this same holder. A null here later means the
    // binding has already been cleared.
    this.target = target;

    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.photoCheckBox = Utils.findRequiredViewAsType(source, R.id.photo_check_state, "field 'photoCheckBox'", ImageView.class);
    target.checkboxArea = Utils.findRequiredViewAsType(source, R.id.check_box_area, "field 'checkboxArea'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.photo = null;
    target.photoCheckBox = null;
    target.checkboxArea = null;

    this.target = null;
  }
}
