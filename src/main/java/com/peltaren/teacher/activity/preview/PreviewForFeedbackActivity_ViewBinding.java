/*
 * Connects PreviewForFeedbackActivity's annotated view fields and click handlers to views in the
 * given source layout, and undoes that in unbind. The constructor looks up each required view by
 * id and sends delete and back clicks to deleteImage and back. unbind clears the same fields and
 * listeners and may succeed only once.
 */
package com.peltaren.teacher.activity.preview;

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

public class PreviewForFeedbackActivity_ViewBinding<T extends PreviewForFeedbackActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the exact view it was set on.
   */
  private View photoDeleteBtnView;

  private View backIconView;

  @UiThread
  public PreviewForFeedbackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the view is absent or has
    // another type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ZoomViewPager.class);
    target.selectIndex = Utils.findRequiredViewAsType(source, R.id.select_index, "field 'selectIndex'", TextView.class);
    target.totalCountView = Utils.findRequiredViewAsType(source, R.id.total_count, "field 'totalCountView'", TextView.class);
    target.actionbarSeat = Utils.findRequiredView(source, R.id.action_bar_seat, "field 'actionbarSeat'");
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.photo_delete_btn, "method 'deleteImage'");
    photoDeleteBtnView = view;
    // The debouncing listener filters rapid repeat clicks before they reach deleteImage.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'back'");
    backIconView = view;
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
    // A second unbind fails here, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.selectIndex = null;
    target.totalCountView = null;
    target.actionbarSeat = null;
    target.titleView = null;

    // Listeners are cleared through the views saved at bind time, since these views have no field
    // on the target.
    photoDeleteBtnView.setOnClickListener(null);
    photoDeleteBtnView = null;
    backIconView.setOnClickListener(null);
    backIconView = null;

    this.target = null;
  }
}
