/*
 * Connects SettingCourseActivity's annotated fields to views in its layout and sends save-button
 * clicks to its onClick. The constructor looks up each view by id and fails with a message naming
 * the field when a view is missing or has the wrong type. It keeps the save button so that unbind
 * can detach its listener. Unbind clears every bound field and the listener, and a second call
 * throws.
 */
package com.peltaren.teacher.activity.settingcourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class SettingCourseActivity_ViewBinding<T extends SettingCourseActivity> implements Unbinder {
  protected T target;

  private View saveBtnView;

  @UiThread
  public SettingCourseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onClick'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", TextView.class);
    saveBtnView = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous click's
    // posted reset has run, so a quick double tap starts only one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.priceList = Utils.findRequiredViewAsType(source, R.id.price_list, "field 'priceList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.saveBtn = null;
    target.priceList = null;
    target.swipeRefreshLayout = null;
    target.imageBack = null;

    saveBtnView.setOnClickListener(null);
    saveBtnView = null;

    this.target = null;
  }
}
