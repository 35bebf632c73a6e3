/*
 * Attaches the three views of a tax-notice row to a TaxViewHolder and detaches them again. The
 * constructor finds each id inside the row view and writes it into the holder's fields, and unbind
 * nulls those fields.
 */
package com.peltaren.teacher.activity.personaccount.iwantwithdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class TaxNoticeAdapter$TaxViewHolder_ViewBinding<T extends TaxNoticeAdapter.TaxViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TaxNoticeAdapter$TaxViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.taxNotice = Utils.findRequiredViewAsType(source, R.id.tax_notice, "field 'taxNotice'", TextView.class);
    target.taxRate = Utils.findRequiredViewAsType(source, R.id.tax_rate, "field 'taxRate'", TextView.class);
    target.dividerView = Utils.findRequiredView(source, R.id.divider_view, "field 'dividerView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only one unbind per binding succeeds: target is cleared at the end of the first call, so a
    // second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.taxNotice = null;
    target.taxRate = null;
    target.dividerView = null;

    this.target = null;
  }
}
