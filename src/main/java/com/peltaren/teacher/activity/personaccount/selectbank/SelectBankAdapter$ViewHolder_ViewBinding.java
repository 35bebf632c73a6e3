/*
 * Looks up the four views of a bank row in the row view and stores them in a
 * SelectBankAdapter.ViewHolder. unbind then clears those fields so the holder no longer refers to
 * the views.
 */
package com.peltaren.teacher.activity.personaccount.selectbank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class SelectBankAdapter$ViewHolder_ViewBinding<T extends SelectBankAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SelectBankAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.bankContainer = Utils.findRequiredViewAsType(source, R.id.bank_container, "field 'bankContainer'", LinearLayout.class);
    target.bankIcon = Utils.findRequiredViewAsType(source, R.id.bank_icon, "field 'bankIcon'", ImageView.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", TextView.class);
    // bankDivider is bound as a plain View because the adapter only toggles its visibility.
    target.bankDivider = Utils.findRequiredView(source, R.id.bank_divider, "field 'bankDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bankContainer = null;
    target.bankIcon = null;
    target.bankName = null;
    target.bankDivider = null;

    this.target = null;
  }
}
