/*
 * ButterKnife binding for MonthRewardAdapter.ContentHolder. The constructor looks up each required
 * view in the inflated row and stores it in the holder's package-visible fields. unbind sets those
 * fields back to null. Because unbind also clears target, a second call throws instead of failing
 * silently.
 */
package com.peltaren.teacher.activity.lessonhourreward.rewardlistfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class MonthRewardAdapter$ContentHolder_ViewBinding<T extends MonthRewardAdapter.ContentHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MonthRewardAdapter$ContentHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type. The quoted
    // field name is used in that error message.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.subjectTv = Utils.findRequiredViewAsType(source, R.id.subject_tv, "field 'subjectTv'", TextView.class);
    target.rewardTv = Utils.findRequiredViewAsType(source, R.id.reward_tv, "field 'rewardTv'", TextView.class);
    target.lessonHourTv = Utils.findRequiredViewAsType(source, R.id.lesson_hour_tv, "field 'lessonHourTv'", TextView.class);
    target.itemContainer = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'itemContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so unbinding twice is treated as a misuse.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameTv = null;
    target.subjectTv = null;
    target.rewardTv = null;
    target.lessonHourTv = null;
    target.itemContainer = null;

    this.target = null;
  }
}
