/*
 * Connects IWantWithdrawActivity to its layout: the constructor looks up each required view by id,
 * casts it into the activity's matching field and attaches debounced click listeners that call the
 * activity's help, withdrawConfirm, back, onClick, showTaxRuleDialog and selectBank methods. Views
 * that carry listeners are also kept in private fields so that unbind can detach them. unbind
 * nulls the activity's view fields, removes the listeners and clears the target, so it can run
 * only once.
 */
package com.peltaren.teacher.activity.personaccount.iwantwithdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class IWantWithdrawActivity_ViewBinding<T extends IWantWithdrawActivity>
    implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  protected T target;

  private View questionView;

  private View confirmButtonView;

  private View backView;

  private View reloadView;

  private View taxRuleView;

  private View withdrawAreaView;

  @UiThread
  public IWantWithdrawActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.question_view, "field 'questionView' and method 'help'");
    target.questionView = Utils.castView(view, R.id.question_view, "field 'questionView'", ImageView.class);
    questionView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap runs the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.help();
      }
    });
    target.accountInfo = Utils.findRequiredViewAsType(source, R.id.account_info, "field 'accountInfo'", TextView.class);
    target.withdrawCount = Utils.findRequiredViewAsType(source, R.id.withdraw_count, "field 'withdrawCount'", EditText.class);
    target.withdrawNotice = Utils.findRequiredViewAsType(source, R.id.withdraw_notice, "field 'withdrawNotice'", TextView.class);
    target.taxView = Utils.findRequiredViewAsType(source, R.id.tax_view, "field 'taxView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_button, "field 'confirmButton' and method 'withdrawConfirm'");
    target.confirmButton = Utils.castView(view, R.id.confirm_button, "field 'confirmButton'", TextView.class);
    confirmButtonView = view;
    // Debouncing matters most here, since each accepted click on the confirm button starts a new
    // submit request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdrawConfirm();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.reload_btn, "method 'onClick'");
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tax_rule, "method 'showTaxRuleDialog'");
    taxRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTaxRuleDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_area, "method 'selectBank'");
    withdrawAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBank();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.questionView = null;
    target.accountInfo = null;
    target.withdrawCount = null;
    target.withdrawNotice = null;
    target.taxView = null;
    target.confirmButton = null;
    target.scrollView = null;
    target.errorView = null;

    // Removing the listeners stops the views from holding the activity through the click
    // callbacks.
    questionView.setOnClickListener(null);
    questionView = null;
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
    backView.setOnClickListener(null);
    backView = null;
    reloadView.setOnClickListener(null);
    reloadView = null;
    taxRuleView.setOnClickListener(null);
    taxRuleView = null;
    withdrawAreaView.setOnClickListener(null);
    withdrawAreaView = null;

    this.target = null;
  }
}
