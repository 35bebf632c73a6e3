/*
 * Fills each view field of an OrderListAdapter.ContentViewHolder from the inflated order row, and
 * on unbind nulls those same fields and drops the target. The constructor runs when
 * ContentViewHolder calls ButterKnife.bind, so every id listed here must exist in item_order_list
 * with a matching view type, or creating the row fails. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.peltaren.teacher.activity.order.orderlist.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennotor.common.widget.RoundCornerImageView;
import com.peltaren.teacher.R;

public class OrderListAdapter$ContentViewHolder_ViewBinding<T extends OrderListAdapter.ContentViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrderListAdapter$ContentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches only source, the row view passed to bind, so ids elsewhere in the
    // screen are never matched.
    target.createTimeView = Utils.findRequiredViewAsType(source, R.id.create_time_view, "field 'createTimeView'", TextView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", TextView.class);
    target.faviconView = Utils.findRequiredViewAsType(source, R.id.favicon_view, "field 'faviconView'", RoundCornerImageView.class);
    target.gradeSubjectView = Utils.findRequiredViewAsType(source, R.id.grade_subject_view, "field 'gradeSubjectView'", TextView.class);
    target.unitPriceView = Utils.findRequiredViewAsType(source, R.id.unit_price_view, "field 'unitPriceView'", TextView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", TextView.class);
    target.genderIv = Utils.findRequiredViewAsType(source, R.id.gender_iv, "field 'genderIv'", ImageView.class);
    target.courseTimesTv = Utils.findRequiredViewAsType(source, R.id.course_times_view, "field 'courseTimesTv'", TextView.class);
    target.totalPriceView = Utils.findRequiredViewAsType(source, R.id.total_price_view, "field 'totalPriceView'", TextView.class);
    target.itemContainer = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'itemContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the fields set in the constructor are cleared here, so a new holder field needs a line
    // in both places.
    target.createTimeView = null;
    target.statusView = null;
    target.faviconView = null;
    target.gradeSubjectView = null;
    target.unitPriceView = null;
    target.nameView = null;
    target.genderIv = null;
    target.courseTimesTv = null;
    target.totalPriceView = null;
    target.itemContainer = null;

    this.target = null;
  }
}
