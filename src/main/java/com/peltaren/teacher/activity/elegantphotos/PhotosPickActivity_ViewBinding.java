/*
 * Connects PhotosPickActivity's view fields to views found by id inside a source view, and routes
 * clicks on four views to the activity's handler methods. The constructor does every lookup at
 * once; unbind() nulls the fields, detaches the listeners and drops the target, and a second
 * unbind throws.
 */
package com.peltaren.teacher.activity.elegantphotos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

/**
 * The clickable views are kept in their own fields so that unbind can detach their listeners after
 * the target's fields are nulled.
 */
public class PhotosPickActivity_ViewBinding<T extends PhotosPickActivity> implements Unbinder {
  protected T target;

  private View previewBtnView;

  private View doneBtnView;

  private View popwindowDownView;

  private View backIconView;

  /**
   * Each required lookup throws, using the quoted description in its message, if the id is missing
   * or the view has the wrong type. The clicks go through DebouncingOnClickListener, which holds
   * back repeated rapid clicks.
   */
  @UiThread
  public PhotosPickActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.albumName = Utils.findRequiredViewAsType(source, R.id.album_name, "field 'albumName'", TextView.class);
    target.albumChangeIcon = Utils.findRequiredViewAsType(source, R.id.icon_change_album, "field 'albumChangeIcon'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    // The preview button is looked up once and used both as the previewBtn field and as the click
    // source for preview().
    view = Utils.findRequiredView(source, R.id.preview_btn, "field 'previewBtn' and method 'preview'");
    target.previewBtn = Utils.castView(view, R.id.preview_btn, "field 'previewBtn'", TextView.class);
    previewBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preview();
      }
    });
    view = Utils.findRequiredView(source, R.id.done_btn, "field 'doneBtn' and method 'finishPickPhotos'");
    target.doneBtn = Utils.castView(view, R.id.done_btn, "field 'doneBtn'", TextView.class);
    doneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishPickPhotos();
      }
    });
    target.photoNum = Utils.findRequiredViewAsType(source, R.id.photo_num_view, "field 'photoNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.popwindow_down, "field 'popwindowTransfer' and method 'showPopWindow'");
    target.popwindowTransfer = Utils.castView(view, R.id.popwindow_down, "field 'popwindowTransfer'", LinearLayout.class);
    popwindowDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopWindow();
      }
    });
    target.numTen = Utils.findRequiredViewAsType(source, R.id.num_ten, "field 'numTen'", ImageView.class);
    // back_icon has no field on the activity; only its click handler is bound, and the view is
    // kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'back'");
    backIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * A null target means unbind already ran, so a second call throws instead of silently doing
   * nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.albumName = null;
    target.albumChangeIcon = null;
    target.recyclerView = null;
    target.previewBtn = null;
    target.doneBtn = null;
    target.photoNum = null;
    target.popwindowTransfer = null;
    target.numTen = null;

    // Listeners are removed before the stored views are dropped, so the views no longer call into
    // the activity after unbinding.
    previewBtnView.setOnClickListener(null);
    previewBtnView = null;
    doneBtnView.setOnClickListener(null);
    doneBtnView = null;
    popwindowDownView.setOnClickListener(null);
    popwindowDownView = null;
    backIconView.setOnClickListener(null);
    backIconView = null;

    this.target = null;
  }
}
