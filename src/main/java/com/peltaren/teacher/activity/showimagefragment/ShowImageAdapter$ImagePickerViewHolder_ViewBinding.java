/*
 * Generated ButterKnife binder for the picker view holder. The constructor finds the container and
 * label views in the item view and stores them in the holder's fields. unbind nulls those fields
 * and drops its own reference to the holder.
 */
package com.peltaren.teacher.activity.showimagefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class ShowImageAdapter$ImagePickerViewHolder_ViewBinding<T extends ShowImageAdapter.ImagePickerViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShowImageAdapter$ImagePickerViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.photoPicker = Utils.findRequiredViewAsType(source, R.id.container_view, "field 'photoPicker'", RelativeLayout.class);
    target.pickerNameView = Utils.findRequiredViewAsType(source, R.id.picker_name, "field 'pickerNameView'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.photoPicker = null;
    target.pickerNameView = null;

    this.target = null;
  }
}
