/*
 * Fills a grid cell holder's photo, checkbox icon and checkbox area from the cell's view.
 * ButterKnife.bind in the holder's constructor finds this class by the holder's binary class name.
 * unbind clears the three fields and throws if called twice.
 */
package com.peltaren.teacher.activity.albumpickimage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class AlbumPickImageAdapter$PickPhotoViewHolder_ViewBinding<T extends AlbumPickImageAdapter.PickPhotoViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AlbumPickImageAdapter$PickPhotoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Binding throws if item_photo lacks any of these ids or gives one of them another type.
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.photoCheckBox = Utils.findRequiredViewAsType(source, R.id.photo_check_state, "field 'photoCheckBox'", ImageView.class);
    target.checkboxArea = Utils.findRequiredViewAsType(source, R.id.check_box_area, "field 'checkboxArea'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.photo = null;
    target.photoCheckBox = null;
    target.checkboxArea = null;

    this.target = null;
  }
}
