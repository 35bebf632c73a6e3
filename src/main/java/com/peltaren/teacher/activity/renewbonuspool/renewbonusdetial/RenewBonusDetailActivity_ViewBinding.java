/*
 * Assigns each of the activity's view fields from the given source view, then clears them again on
 * unbind. The constructor looks up every id as a required view of the stated type, so the layout
 * must contain all thirteen ids with matching widget types. unbind nulls the same fields and then
 * its own target, so a second unbind throws.
 */
package com.peltaren.teacher.activity.renewbonuspool.renewbonusdetial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class RenewBonusDetailActivity_ViewBinding<T extends RenewBonusDetailActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a repeated call.
     */
    protected T target;

    /**
     * Must be called on the UI thread, as the annotation states.
     */
    @UiThread
    public RenewBonusDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted string names the field in the error raised when the id is missing or has
        // another type.
        target.rewardsMoney = Utils.findRequiredViewAsType(source, R.id.rewards_money, "field 'rewardsMoney'", TextView.class);
        target.issuedTime = Utils.findRequiredViewAsType(source, R.id.issued_time, "field 'issuedTime'", TextView.class);
        target.nameAndSubject = Utils.findRequiredViewAsType(source, R.id.name_and_subject, "field 'nameAndSubject'", TextView.class);
        target.renewBonusTime = Utils.findRequiredViewAsType(source, R.id.renew_bonus_time, "field 'renewBonusTime'", TextView.class);
        target.thisRewardsMoney = Utils.findRequiredViewAsType(source, R.id.this_rewards_money, "field 'thisRewardsMoney'", TextView.class);
        target.renewHours = Utils.findRequiredViewAsType(source, R.id.renew_hours, "field 'renewHours'", TextView.class);
        target.renewHoursLayout = Utils.findRequiredViewAsType(source, R.id.renew_hours_layout, "field 'renewHoursLayout'", LinearLayout.class);
        target.renewBonus = Utils.findRequiredViewAsType(source, R.id.renew_bonus, "field 'renewBonus'", TextView.class);
        target.renewBonusLayout = Utils.findRequiredViewAsType(source, R.id.renew_bonus_layout, "field 'renewBonusLayout'", LinearLayout.class);
        target.paidAmount = Utils.findRequiredViewAsType(source, R.id.paid_amount, "field 'paidAmount'", TextView.class);
        target.paidAmountLayout = Utils.findRequiredViewAsType(source, R.id.paid_amount_layout, "field 'paidAmountLayout'", LinearLayout.class);
        target.amountForFinishClass = Utils.findRequiredViewAsType(source, R.id.amount_for_finish_class, "field 'amountForFinishClass'", TextView.class);
        target.amountForFinishClassLayout = Utils.findRequiredViewAsType(source, R.id.amount_for_finish_class_layout, "field 'amountForFinishClassLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rewardsMoney = null;
        target.issuedTime = null;
        target.nameAndSubject = null;
        target.renewBonusTime = null;
        target.thisRewardsMoney = null;
        target.renewHours = null;
        target.renewHoursLayout = null;
        target.renewBonus = null;
        target.renewBonusLayout = null;
        target.paidAmount = null;
        target.paidAmountLayout = null;
        target.amountForFinishClass = null;
        target.amountForFinishClassLayout = null;

        // Cleared last, so the check above rejects any later unbind.
        this.target = null;
    }
}
