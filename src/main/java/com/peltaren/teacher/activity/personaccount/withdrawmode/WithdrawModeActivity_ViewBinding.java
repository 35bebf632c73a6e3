/*
 * Connects WithdrawModeActivity's bound fields and click handlers to views in its layout. The
 * constructor looks up four required views by id and type and stores them in the activity's
 * fields. It then attaches click listeners to the back image, the bank selector and the confirm
 * button, which call back, selectBank and withdrawModeConfirm. unbind reverses this once, clearing
 * the fields and listeners and dropping the activity reference.
 */
package com.peltaren.teacher.activity.personaccount.withdrawmode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class WithdrawModeActivity_ViewBinding<T extends WithdrawModeActivity> implements Unbinder {
  /**
   * Activity receiving the views; set to null by unbind, which marks this binding as spent.
   */
  protected T target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View imageBackView;

  private View selectBankContainerView;

  private View confirmButtonView;

  @UiThread
  public WithdrawModeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.accountInfo = Utils.findRequiredViewAsType(source, R.id.account_info, "field 'accountInfo'", TextView.class);
    target.cardIdView = Utils.findRequiredViewAsType(source, R.id.card_id, "field 'cardIdView'", EditText.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacherName'", TextView.class);
    target.bankBranchName = Utils.findRequiredViewAsType(source, R.id.bank_branch_name, "field 'bankBranchName'", EditText.class);
    // Required lookups throw when the id is missing from the layout instead of returning null.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'back'");
    imageBackView = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself, so a
    // quick double tap produces one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_bank_container, "method 'selectBank'");
    selectBankContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectBank();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_button, "method 'withdrawModeConfirm'");
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.withdrawModeConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.accountInfo = null;
    target.cardIdView = null;
    target.teacherName = null;
    target.bankBranchName = null;

    // Clearing listeners stops the views from holding references back to the activity.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    selectBankContainerView.setOnClickListener(null);
    selectBankContainerView = null;
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;

    this.target = null;
  }
}
