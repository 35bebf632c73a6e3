/*
 * Connects PreviewPictureActivity to its layout: the constructor finds each view by id, stores it
 * in the activity's matching field and wires the back icon's click to the activity's back method,
 * while unbind reverses all of it. Each lookup fails with an exception naming the field if its
 * view is missing from the layout.
 */
package com.peltaren.teacher.activity.previewpicture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.utils.ZoomViewPager;
import com.peltaren.teacher.R;

public class PreviewPictureActivity_ViewBinding<T extends PreviewPictureActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener set on this view.
   */
  private View backIconView;

  @UiThread
  public PreviewPictureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ZoomViewPager.class);
    target.selectIndex = Utils.findRequiredViewAsType(source, R.id.select_index, "field 'selectIndex'", TextView.class);
    target.totalCount = Utils.findRequiredViewAsType(source, R.id.total_count, "field 'totalCount'", TextView.class);
    target.actionbarSeat = Utils.findRequiredView(source, R.id.action_bar_seat, "field 'actionbarSeat'");
    target.imageCountContainer = Utils.findRequiredViewAsType(source, R.id.image_count_container, "field 'imageCountContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'back'");
    backIconView = view;
    // The debouncing listener drops clicks that arrive right after another one, so a double tap
    // calls back only once.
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
    // A second unbind call lands here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.selectIndex = null;
    target.totalCount = null;
    target.actionbarSeat = null;
    target.imageCountContainer = null;

    backIconView.setOnClickListener(null);
    backIconView = null;

    this.target = null;
  }
}
