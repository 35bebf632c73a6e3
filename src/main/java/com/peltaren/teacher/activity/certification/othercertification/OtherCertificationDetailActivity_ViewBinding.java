/*
 * Wires OtherCertificationDetailActivity's fields to views in its layout, routes back icon taps to
 * its back method, and undoes both in unbind. Field lookups fail if an id is missing or has the
 * wrong type. The back icon view is kept so its listener can be cleared later.
 */
package com.peltaren.teacher.activity.certification.othercertification;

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

public class OtherCertificationDetailActivity_ViewBinding<T extends OtherCertificationDetailActivity> implements Unbinder {
  protected T target;

  private View backIconView;

  @UiThread
  public OtherCertificationDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ZoomViewPager.class);
    target.photoDeleteBtn = Utils.findRequiredViewAsType(source, R.id.photo_delete_btn, "field 'photoDeleteBtn'", ImageView.class);
    target.selectIndex = Utils.findRequiredViewAsType(source, R.id.select_index, "field 'selectIndex'", TextView.class);
    target.totalCount = Utils.findRequiredViewAsType(source, R.id.total_count, "field 'totalCount'", TextView.class);
    // actionbarSeat is typed View, so no cast check is made.
    target.actionbarSeat = Utils.findRequiredView(source, R.id.action_bar_seat, "field 'actionbarSeat'");
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'back'");
    backIconView = view;
    // The debouncing listener drops taps that follow right after another, so a quick double tap
    // calls back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.photoDeleteBtn = null;
    target.selectIndex = null;
    target.totalCount = null;
    target.actionbarSeat = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    backIconView.setOnClickListener(null);
    backIconView = null;

    this.target = null;
  }
}
