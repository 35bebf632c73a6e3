/*
 * Connects WithdrawSuccessActivity's five bound TextViews and its done click handler to views in
 * its layout. The constructor fills the activity's fields by required lookup and routes clicks on
 * done_btn to done. unbind clears them once.
 */
package com.peltaren.teacher.activity.personaccount.withdrawsuccess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class WithdrawSuccessActivity_ViewBinding<T extends WithdrawSuccessActivity> implements Unbinder {
  protected T target;

  private View doneBtnView;

  @UiThread
  public WithdrawSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // done_btn is both a field and a click target, so it is looked up once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.done_btn, "field 'doneBtn' and method 'done'");
    target.doneBtn = Utils.castView(view, R.id.done_btn, "field 'doneBtn'", TextView.class);
    doneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.done();
      }
    });
    target.accountNameView = Utils.findRequiredViewAsType(source, R.id.account_name_view, "field 'accountNameView'", TextView.class);
    target.withdrawCountView = Utils.findRequiredViewAsType(source, R.id.withdraw_count_view, "field 'withdrawCountView'", TextView.class);
    target.taxView = Utils.findRequiredViewAsType(source, R.id.tax_view, "field 'taxView'", TextView.class);
    target.handyMoneyView = Utils.findRequiredViewAsType(source, R.id.handy_money_view, "field 'handyMoneyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.doneBtn = null;
    target.accountNameView = null;
    target.withdrawCountView = null;
    target.taxView = null;
    target.handyMoneyView = null;

    // Removing the listener stops the button from calling back into a finished activity.
    doneBtnView.setOnClickListener(null);
    doneBtnView = null;

    this.target = null;
  }
}
