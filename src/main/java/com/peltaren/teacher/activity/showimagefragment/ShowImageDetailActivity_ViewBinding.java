/*
 * Generated ButterKnife binder for ShowImageDetailActivity. The constructor assigns the six view
 * fields from the source view and wires the back icon to target.back(). unbind nulls those fields,
 * detaches that click listener and clears its own references; it may run only once.
 */
package com.peltaren.teacher.activity.showimagefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.utils.ZoomViewPager;
import com.peltaren.teacher.R;

public class ShowImageDetailActivity_ViewBinding<T extends ShowImageDetailActivity> implements Unbinder {
  protected T target;

  /**
   * This is kept only so unbind can remove the click listener set on it.
   */
  private View backIconView;

  @UiThread
  public ShowImageDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ZoomViewPager.class);
    target.photoDeleteBtn = Utils.findRequiredViewAsType(source, R.id.photo_delete_btn, "field 'photoDeleteBtn'", ImageView.class);
    target.selectIndex = Utils.findRequiredViewAsType(source, R.id.select_index, "field 'selectIndex'", TextView.class);
    target.totalCountView = Utils.findRequiredViewAsType(source, R.id.total_count, "field 'totalCountView'", TextView.class);
    // The seat is looked up as a plain View because the field is declared as View.
    target.actionbarSeat = Utils.findRequiredView(source, R.id.action_bar_seat, "field 'actionbarSeat'");
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'back'");
    backIconView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // current one, so rapid taps do not call back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.photoDeleteBtn = null;
    target.selectIndex = null;
    target.totalCountView = null;
    target.actionbarSeat = null;
    target.titleView = null;

    // Removing the listener releases the anonymous listener's reference to target.
    backIconView.setOnClickListener(null);
    backIconView = null;

    this.target = null;
  }
}
