/*
 * Binds the activity's views and click handlers in the ButterKnife style: the constructor looks up
 * each view by id, stores it in the activity's fields, and attaches listeners that call addPhoto,
 * emptyAddPhoto and back, while unbind undoes all of this.
 */
package com.peltaren.teacher.activity.elegantphotos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class ElegantPhotosActivity_ViewBinding<T extends ElegantPhotosActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are also kept here so unbind can remove their listeners.
   */
  private View viewAddPhotoBtn;

  private View viewEmptyAddPhoto;

  private View viewBackIcon;

  @UiThread
  public ElegantPhotosActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required view makes a missing id fail at bind time, and the text names the field and
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.add_photo_btn, "field 'addPhotoButton' and method 'addPhoto'");
    target.addPhotoButton = Utils.castView(view, R.id.add_photo_btn, "field 'addPhotoButton'", ImageView.class);
    this.viewAddPhotoBtn = view;
    // DebouncingOnClickListener ignores repeat taps that come in quick succession, so a double tap
    // does not open the pick dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.empty_add_photo, "field 'emptyAddPhotoButton' and method 'emptyAddPhoto'");
    target.emptyAddPhotoButton = Utils.castView(view, R.id.empty_add_photo, "field 'emptyAddPhotoButton'", TextView.class);
    viewEmptyAddPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emptyAddPhoto();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.photo_recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'back'");
    viewBackIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields and listeners drops the references between the views and the activity
    // once the bindings are no longer needed.
    target.addPhotoButton = null;
    target.emptyAddPhotoButton = null;
    target.recyclerView = null;
    target.emptyView = null;

    viewAddPhotoBtn.setOnClickListener(null);
    viewAddPhotoBtn = null;
    viewEmptyAddPhoto.setOnClickListener(null);
    viewEmptyAddPhoto = null;
    viewBackIcon.setOnClickListener(null);
    viewBackIcon = null;

    this.target = null;
  }
}
