/*
 * Binds the ten views of one bonus row to RenewBonusViewHolder fields. These are the title, the
 * three alternative bonus layouts and the text views inside them, and the hours, bonus and paid
 * amount texts. Each lookup is confined to the row's own view, so ids shared with the header
 * layout resolve to this row's copies. unbind nulls every field and then target, so a repeat call
 * throws.
 */
package com.peltaren.teacher.activity.renewbonuspool.renewbonuslist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class RenewBonusAdapter$RenewBonusViewHolder_ViewBinding<T extends RenewBonusAdapter.RenewBonusViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RenewBonusAdapter$RenewBonusViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class stops the row holder from being built, with the
    // quoted field name in the error.
    target.renewBonusItemTitle = Utils.findRequiredViewAsType(source, R.id.renew_bonus_item_title, "field 'renewBonusItemTitle'", TextView.class);
    target.amountForRenewView = Utils.findRequiredViewAsType(source, R.id.amount_for_renew_view, "field 'amountForRenewView'", TextView.class);
    // The three layouts bound here (bonus after renew, bonus after finishing class, no bonus) are
    // the ones bindItem hides, before showing one of them.
    target.bonusAfterRenewLayout = Utils.findRequiredViewAsType(source, R.id.bonus_after_renew_layout, "field 'bonusAfterRenewLayout'", RelativeLayout.class);
    target.amountForFinishClassView = Utils.findRequiredViewAsType(source, R.id.amount_for_finish_class_view, "field 'amountForFinishClassView'", TextView.class);
    target.bonusPerHourView = Utils.findRequiredViewAsType(source, R.id.bonus_per_hour_view, "field 'bonusPerHourView'", TextView.class);
    target.bonusAfterFinishClassLayout = Utils.findRequiredViewAsType(source, R.id.bonus_after_finish_class_layout, "field 'bonusAfterFinishClassLayout'", RelativeLayout.class);
    target.noBonusLayout = Utils.findRequiredViewAsType(source, R.id.no_bonus_layout, "field 'noBonusLayout'", LinearLayout.class);
    target.renewLessonHoursView = Utils.findRequiredViewAsType(source, R.id.renew_lesson_hours_view, "field 'renewLessonHoursView'", TextView.class);
    target.renewBonusView = Utils.findRequiredViewAsType(source, R.id.renew_bonus_view, "field 'renewBonusView'", TextView.class);
    target.paidAmountView = Utils.findRequiredViewAsType(source, R.id.paid_amount_view, "field 'paidAmountView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.renewBonusItemTitle = null;
    target.amountForRenewView = null;
    target.bonusAfterRenewLayout = null;
    target.amountForFinishClassView = null;
    target.bonusPerHourView = null;
    target.bonusAfterFinishClassLayout = null;
    target.noBonusLayout = null;
    target.renewLessonHoursView = null;
    target.renewBonusView = null;
    target.paidAmountView = null;

    this.target = null;
  }
}
