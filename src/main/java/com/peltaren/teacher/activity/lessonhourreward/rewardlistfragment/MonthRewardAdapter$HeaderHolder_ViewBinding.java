/*
 * ButterKnife binding for MonthRewardAdapter.HeaderHolder. It fills the month label and
 * total-reward text fields from the inflated header row, and clears them again on unbind. A second
 * unbind throws.
 */
package com.peltaren.teacher.activity.lessonhourreward.rewardlistfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class MonthRewardAdapter$HeaderHolder_ViewBinding<T extends MonthRewardAdapter.HeaderHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MonthRewardAdapter$HeaderHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.yearMonthTv = Utils.findRequiredViewAsType(source, R.id.year_month_tv, "field 'yearMonthTv'", TextView.class);
    target.rewardTv = Utils.findRequiredViewAsType(source, R.id.reward_tv, "field 'rewardTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this guard catches repeated calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.yearMonthTv = null;
    target.rewardTv = null;

    this.target = null;
  }
}
