/*
 * Binds the pager and indicator row of a GuidanceActivity by id on construction, and clears them
 * in unbind, which throws if called a second time.
 */
package com.peltaren.teacher.activity.guidance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class GuidanceActivity_ViewBinding<T extends GuidanceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GuidanceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The required lookups throw if an id is missing from the layout or has another type, rather
    // than leaving a field null.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.guidence_view_pager, "field 'mViewPager'", ViewPager.class);
    target.indicatorContainer = Utils.findRequiredViewAsType(source, R.id.indicator_container, "field 'indicatorContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.indicatorContainer = null;

    this.target = null;
  }
}
