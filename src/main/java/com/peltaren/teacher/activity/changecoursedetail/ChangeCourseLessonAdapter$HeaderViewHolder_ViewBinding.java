/*
 * Connects each view field of the adapter's header holder to its view in the inflated header
 * layout, and later releases them. ButterKnife.bind in the holder constructor creates this
 * binding. The constructor fills all eleven fields at once, and unbind clears them so the holder
 * no longer keeps references to the views.
 */
package com.peltaren.teacher.activity.changecoursedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennotor.common.widget.BoardTitleView;
import com.zennotor.common.widget.IntroductionView;
import com.zennotor.common.widget.SchoolAddressView;
import com.peltaren.teacher.R;

public class ChangeCourseLessonAdapter$HeaderViewHolder_ViewBinding<T extends ChangeCourseLessonAdapter.HeaderViewHolder> implements Unbinder {
  /**
   * The holder being bound. It becomes null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public ChangeCourseLessonAdapter$HeaderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class ends in an exception whose
    // message uses the quoted field description. The header layout must therefore contain all
    // eleven ids with matching classes.
    target.introductionItemView = Utils.findRequiredViewAsType(source, R.id.introduction_item_view, "field 'introductionItemView'", IntroductionView.class);
    target.refuseReasonTitle = Utils.findRequiredViewAsType(source, R.id.refuse_reason_title, "field 'refuseReasonTitle'", BoardTitleView.class);
    target.refuseReasonText = Utils.findRequiredViewAsType(source, R.id.refuse_reason_text, "field 'refuseReasonText'", TextView.class);
    target.refuseReasonContainer = Utils.findRequiredViewAsType(source, R.id.refuse_reason_container, "field 'refuseReasonContainer'", LinearLayout.class);
    target.changeCourseContentTitle = Utils.findRequiredViewAsType(source, R.id.change_course_content_title, "field 'changeCourseContentTitle'", BoardTitleView.class);
    target.editDateButton = Utils.findRequiredViewAsType(source, R.id.edit_date_button, "field 'editDateButton'", ImageView.class);
    target.openCourseDateText = Utils.findRequiredViewAsType(source, R.id.open_course_date_text, "field 'openCourseDateText'", TextView.class);
    target.finishCourseDateText = Utils.findRequiredViewAsType(source, R.id.finish_course_date_text, "field 'finishCourseDateText'", TextView.class);
    target.newClassDateText = Utils.findRequiredViewAsType(source, R.id.new_class_date_text, "field 'newClassDateText'", TextView.class);
    target.changeCourseCountText = Utils.findRequiredViewAsType(source, R.id.change_course_count_text, "field 'changeCourseCountText'", TextView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address_view, "field 'addressView'", SchoolAddressView.class);
  }

  /**
   * Overrides must call this method. It nulls every field the constructor set, then drops the
   * target.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws instead of passing silently, because the target was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.introductionItemView = null;
    target.refuseReasonTitle = null;
    target.refuseReasonText = null;
    target.refuseReasonContainer = null;
    target.changeCourseContentTitle = null;
    target.editDateButton = null;
    target.openCourseDateText = null;
    target.finishCourseDateText = null;
    target.newClassDateText = null;
    target.changeCourseCountText = null;
    target.addressView = null;

    this.target = null;
  }
}
