/*
 * Links PhotoDetailActivity's five view fields to views found by id in the given root and routes
 * back-icon taps to target.back(). unbind reverses both steps. The back-icon view is kept in its
 * own field so that unbind can remove its listener after the activity's fields are cleared.
 */
package com.peltaren.teacher.activity.elegantphotos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.utils.ZoomViewPager;
import com.peltaren.teacher.R;

public class PhotoDetailActivity_ViewBinding<T extends PhotoDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can detach the click listener, since the activity has no field for
   * this view.
   */
  private View backIconView;

  @UiThread
  public PhotoDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ZoomViewPager.class);
    target.photoCheckBox = Utils.findRequiredViewAsType(source, R.id.photo_check_btn, "field 'photoCheckBox'", ImageView.class);
    target.selectIndex = Utils.findRequiredViewAsType(source, R.id.select_index, "field 'selectIndex'", TextView.class);
    target.totalCount = Utils.findRequiredViewAsType(source, R.id.total_count, "field 'totalCount'", TextView.class);
    target.actionbarSeat = Utils.findRequiredView(source, R.id.action_bar_seat, "field 'actionbarSeat'");
    View view = Utils.findRequiredView(source, R.id.back_icon, "method 'back'");
    backIconView = view;
    // ButterKnife's DebouncingOnClickListener drops repeat taps that arrive before the first one
    // is handled, so a quick double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.photoCheckBox = null;
    target.selectIndex = null;
    target.totalCount = null;
    target.actionbarSeat = null;

    // Removing the listener stops the view from holding the activity through the anonymous class
    // after unbind.
    backIconView.setOnClickListener(null);
    backIconView = null;

    this.target = null;
  }
}
