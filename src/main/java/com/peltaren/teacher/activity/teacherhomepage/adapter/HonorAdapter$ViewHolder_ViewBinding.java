/*
 * Connects a HonorAdapter.ViewHolder's four view fields to the views with matching IDs in an item
 * layout, and clears them again later. The constructor looks up each field in source and fails if
 * an ID is missing or the view has the wrong class. unbind nulls the fields and drops the target,
 * so a second unbind throws IllegalStateException.
 */
package com.peltaren.teacher.activity.teacherhomepage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class HonorAdapter$ViewHolder_ViewBinding<T extends HonorAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HonorAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.honorItemTitle = Utils.findRequiredViewAsType(source, R.id.honor_item_title, "field 'honorItemTitle'", TextView.class);
    target.honorItemContent = Utils.findRequiredViewAsType(source, R.id.honor_item_content, "field 'honorItemContent'", TextView.class);
    target.honorPicture = Utils.findRequiredViewAsType(source, R.id.honor_picture, "field 'honorPicture'", ImageView.class);
    // honorPictureLayout is looked up as a plain View, so its class is not checked.
    target.honorPictureLayout = Utils.findRequiredView(source, R.id.honor_picture_layout, "field 'honorPictureLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.honorItemTitle = null;
    target.honorItemContent = null;
    target.honorPicture = null;
    target.honorPictureLayout = null;

    this.target = null;
  }
}
