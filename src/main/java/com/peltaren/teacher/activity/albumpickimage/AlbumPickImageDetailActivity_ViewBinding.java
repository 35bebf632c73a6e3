/*
 * Connects an AlbumPickImageDetailActivity to its layout. The constructor looks up each required
 * view by id, stores it in the activity's fields and attaches debounced click listeners that call
 * done and back. A lookup throws if its view is missing or has the wrong type, and the quoted text
 * names the field or method in that error. unbind reverses all of this, nulling the fields and
 * detaching the listeners, and may run only once.
 */
package com.peltaren.teacher.activity.albumpickimage;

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

public class AlbumPickImageDetailActivity_ViewBinding<T extends AlbumPickImageDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener this binding installed on the done button.
   */
  private View viewDoneBtn;

  private View viewBackIcon;

  @UiThread
  public AlbumPickImageDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ZoomViewPager.class);
    target.photoCheckBox = Utils.findRequiredViewAsType(source, R.id.photo_check_btn, "field 'photoCheckBox'", ImageView.class);
    target.actionbarSeat = Utils.findRequiredView(source, R.id.action_bar_seat, "field 'actionbarSeat'");
    view = Utils.findRequiredView(source, R.id.done_btn, "field 'doneBtn' and method 'done'");
    target.doneBtn = Utils.castView(view, R.id.done_btn, "field 'doneBtn'", TextView.class);
    viewDoneBtn = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // calls done only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.done();
      }
    });
    target.photoNum = Utils.findRequiredViewAsType(source, R.id.photo_num_view, "field 'photoNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'back'");
    viewBackIcon = view;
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
    // A second call fails here, because the first call cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.photoCheckBox = null;
    target.actionbarSeat = null;
    target.doneBtn = null;
    target.photoNum = null;

    viewDoneBtn.setOnClickListener(null);
    viewDoneBtn = null;
    viewBackIcon.setOnClickListener(null);
    viewBackIcon = null;

    this.target = null;
  }
}
