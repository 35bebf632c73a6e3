/*
 * Binds TaxNoticeActivity's recycler view, title and close icon by id and routes debounced
 * close-icon clicks to onViewClicked. unbind nulls those fields, removes the listener and clears
 * the target, and a second call throws.
 */
package com.peltaren.teacher.activity.personaccount.iwantwithdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class TaxNoticeActivity_ViewBinding<T extends TaxNoticeActivity>
    implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View closeIconView;

  @UiThread
  public TaxNoticeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with a message naming the field when the layout lacks the id or the
    // view has another type.
    target.taxNoticeRecyclerview = Utils.findRequiredViewAsType(source, R.id.tax_notice_recyclerview, "field 'taxNoticeRecyclerview'", RecyclerView.class);
    target.taxNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tax_notice_title, "field 'taxNoticeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_icon, "field 'closeIcon' and method 'onViewClicked'");
    target.closeIcon = Utils.castView(view, R.id.close_icon, "field 'closeIcon'", ImageView.class);
    closeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.taxNoticeRecyclerview = null;
    target.taxNoticeTitle = null;
    target.closeIcon = null;

    closeIconView.setOnClickListener(null);
    closeIconView = null;

    this.target = null;
  }
}
