/*
 * Connects the four views of AlreadyOpenCityActivity to its fields and routes reload button clicks
 * to its onClick; unbind clears the fields and removes the click listener.
 */
package com.peltaren.teacher.activity.location.alreadyopencity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class AlreadyOpenCityActivity_ViewBinding<T extends AlreadyOpenCityActivity> implements Unbinder {
  protected T target;

  private View viewReloadBtn;

  @UiThread
  public AlreadyOpenCityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mSortListView = Utils.findRequiredViewAsType(source, R.id.country_lvcountry, "field 'mSortListView'", ListView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.frame_finish, "field 'mBack'", FrameLayout.class);
    // The reload view is looked up once and serves both as the reloadBtn field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.reload_btn, "field 'reloadBtn' and method 'onClick'");
    target.reloadBtn = Utils.castView(view, R.id.reload_btn, "field 'reloadBtn'", TextView.class);
    // Kept so unbind can detach the click listener after the target's fields are cleared.
    viewReloadBtn = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not start two loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing, because target is nulled at the end of the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSortListView = null;
    target.mBack = null;
    target.reloadBtn = null;
    target.errorView = null;

    viewReloadBtn.setOnClickListener(null);
    viewReloadBtn = null;

    this.target = null;
  }
}
