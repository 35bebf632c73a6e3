/*
 * Generated ButterKnife binder for the photo view holder. It fills the image and status-layer
 * fields from the item view when constructed, and unbind nulls them again.
 */
package com.peltaren.teacher.activity.showimagefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class ShowImageAdapter$PhotoViewHolder_ViewBinding<T extends ShowImageAdapter.PhotoViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShowImageAdapter$PhotoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if no view has that id or the view is not of the requested class.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.photo, "field 'imageView'", ImageView.class);
    target.statusLayer = Utils.findRequiredViewAsType(source, R.id.status_layer, "field 'statusLayer'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // unbind may run only once per binder; after that target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.statusLayer = null;

    this.target = null;
  }
}
