/*
 * Copies the four text views of one course row into the holder's fields when a row holder is
 * created, and clears them again on unbind. The constructor looks up every id inside the row view
 * passed as source; ButterKnife's required lookup throws if any id is absent or has another view
 * type. The stored target also marks whether the binding is live, so unbind may run once only.
 */
package com.peltaren.teacher.activity.reservecourse.confirmreserve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class ReserveConfirmAdapter$CourseViewHolder_ViewBinding<T extends ReserveConfirmAdapter.CourseViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ReserveConfirmAdapter$CourseViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.dayText = Utils.findRequiredViewAsType(source, R.id.day_of_date_text, "field 'dayText'", TextView.class);
    target.monthText = Utils.findRequiredViewAsType(source, R.id.month_of_date_text, "field 'monthText'", TextView.class);
    target.detailDate = Utils.findRequiredViewAsType(source, R.id.detail_date, "field 'detailDate'", TextView.class);
    target.schoolName = Utils.findRequiredViewAsType(source, R.id.school_name_text, "field 'schoolName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dayText = null;
    target.monthText = null;
    target.detailDate = null;
    target.schoolName = null;

    // Dropping the target both releases the holder and makes later unbind calls throw.
    this.target = null;
  }
}
