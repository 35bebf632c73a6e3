/*
 * Binds the four summary text views of the list header to RenewBonusHeaderHolder fields and clears
 * them again on unbind. Each lookup fails at once if the header layout lacks the id.
 */
package com.peltaren.teacher.activity.renewbonuspool.renewbonuslist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class RenewBonusAdapter$RenewBonusHeaderHolder_ViewBinding<T extends RenewBonusAdapter.RenewBonusHeaderHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RenewBonusAdapter$RenewBonusHeaderHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The item row layout uses some of the same ids, but lookups are scoped to source, so only
    // this header's views are found.
    target.amountForRenewView = Utils.findRequiredViewAsType(source, R.id.amount_for_renew_view, "field 'amountForRenewView'", TextView.class);
    target.totalBonusView = Utils.findRequiredViewAsType(source, R.id.total_bonus_view, "field 'totalBonusView'", TextView.class);
    target.paidAmountView = Utils.findRequiredViewAsType(source, R.id.paid_amount_view, "field 'paidAmountView'", TextView.class);
    target.amountForFinishClassView = Utils.findRequiredViewAsType(source, R.id.amount_for_finish_class_view, "field 'amountForFinishClassView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so the holder's fields are released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.amountForRenewView = null;
    target.totalBonusView = null;
    target.paidAmountView = null;
    target.amountForFinishClassView = null;

    this.target = null;
  }
}
