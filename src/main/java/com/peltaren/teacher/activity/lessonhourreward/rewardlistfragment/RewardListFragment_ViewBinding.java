/*
 * ButterKnife binding for RewardListFragment. It assigns the list, the no-data and error views and
 * the swipe container, and routes reload-button clicks to onClick. unbind clears those fields and
 * detaches the click listener, and a second unbind throws.
 */
package com.peltaren.teacher.activity.lessonhourreward.rewardlistfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class RewardListFragment_ViewBinding<T extends RewardListFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener. Otherwise the button would keep a reference back
   * to the fragment.
   */
  private View reloadBtn;

  @UiThread
  public RewardListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", LinearLayout.class);
    target.networkErrorView = Utils.findRequiredViewAsType(source, R.id.network_error_view, "field 'networkErrorView'", LinearLayout.class);
    target.rewardListContainer = Utils.findRequiredViewAsType(source, R.id.reward_list, "field 'rewardListContainer'", RecyclerView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeContainer'", SwipeRefreshLayout.class);
    reloadBtn = Utils.findRequiredView(source, R.id.reload_btn, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // calls onClick only once.
    reloadBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noDataView = null;
    target.networkErrorView = null;
    target.rewardListContainer = null;
    target.swipeContainer = null;

    // Detaches the listener before the reference is dropped, so the view no longer calls into the
    // fragment.
    reloadBtn.setOnClickListener(null);
    reloadBtn = null;

    this.target = null;
  }
}
