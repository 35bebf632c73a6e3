/*
 * Fills the nine view fields of the confirmation header holder from the inflated header layout,
 * and nulls them all on unbind. Each lookup is required, so the layout must contain every id with
 * the matching view class, including the custom SchoolAddressView. Binding happens once per holder
 * in the constructor, and the target reference doubles as the flag that stops a second unbind.
 */
package com.peltaren.teacher.activity.reservecourse.confirmreserve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennotor.common.widget.SchoolAddressView;
import com.peltaren.teacher.R;

public class ReserveConfirmAdapter$HeaderViewHolder_ViewBinding<T extends ReserveConfirmAdapter.HeaderViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ReserveConfirmAdapter$HeaderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The holder's image field comes from the reverse_favicon_view id; field names and layout ids
    // differ for several views here, so a rename must touch both sides.
    target.image = Utils.findRequiredViewAsType(source, R.id.reverse_favicon_view, "field 'image'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", TextView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender_view, "field 'gender'", ImageView.class);
    target.courseNum = Utils.findRequiredViewAsType(source, R.id.course_num, "field 'courseNum'", TextView.class);
    target.gradeSubjectView = Utils.findRequiredViewAsType(source, R.id.grade_subject_view, "field 'gradeSubjectView'", TextView.class);
    target.schoolTime = Utils.findRequiredViewAsType(source, R.id.school_time, "field 'schoolTime'", TextView.class);
    // timeEditBtn is bound as an ImageView, and the holder attaches its edit click listener to it
    // after this binding returns.
    target.timeEditBtn = Utils.findRequiredViewAsType(source, R.id.time_edit, "field 'timeEditBtn'", ImageView.class);
    target.contactStudent = Utils.findRequiredViewAsType(source, R.id.contact_view, "field 'contactStudent'", TextView.class);
    // The class token must match the widget declared in the layout, or the typed lookup throws
    // instead of casting.
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address_view, "field 'addressView'", SchoolAddressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target is cleared, any later unbind stops here rather than nulling fields on a released
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.nameView = null;
    target.gender = null;
    target.courseNum = null;
    target.gradeSubjectView = null;
    target.schoolTime = null;
    target.timeEditBtn = null;
    target.contactStudent = null;
    target.addressView = null;

    // Releasing the target lets the header holder be collected and marks this binding as spent.
    this.target = null;
  }
}
