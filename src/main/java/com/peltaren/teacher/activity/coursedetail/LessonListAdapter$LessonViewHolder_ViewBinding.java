/*
 * Fills the view fields of a LessonListAdapter.LessonViewHolder from one inflated lesson row, and
 * clears them again on unbind. The constructor writes each field once from the source view. unbind
 * nulls the same fields and then the stored target, which makes a repeated unbind throw.
 */
package com.peltaren.teacher.activity.coursedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennotor.common.widget.businesswidget.DoorPasswordView;
import com.peltaren.teacher.R;

public class LessonListAdapter$LessonViewHolder_ViewBinding<T extends LessonListAdapter.LessonViewHolder>
    implements Unbinder {
  protected T target;

  /**
   * An id missing from the row layout, or one that resolves to a view of another class, makes
   * findRequiredViewAsType throw with the quoted field name. The holder therefore cannot be built
   * from a layout that lacks any of these views.
   */
  @UiThread
  public LessonListAdapter$LessonViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.lessonItemDetailDate = Utils.findRequiredViewAsType(source, R.id.lesson_item_detail_date, "field 'lessonItemDetailDate'", TextView.class);
    target.lessonItemHomeworkText = Utils.findRequiredViewAsType(source, R.id.lesson_item_homework_text, "field 'lessonItemHomeworkText'", TextView.class);
    // The field is called lessonDate but is looked up with the lesson_item_date id. Renaming
    // either one leaves the other as it is.
    target.lessonDate = Utils.findRequiredViewAsType(source, R.id.lesson_item_date, "field 'lessonDate'", RelativeLayout.class);
    target.lessonItemStateText = Utils.findRequiredViewAsType(source, R.id.lesson_item_state_text, "field 'lessonItemStateText'", TextView.class);
    target.lessonItemActionButton = Utils.findRequiredViewAsType(source, R.id.lesson_item_action_button, "field 'lessonItemActionButton'", TextView.class);
    target.lessonItemSchoolAddressText = Utils.findRequiredViewAsType(source, R.id.lesson_item_school_address_text, "field 'lessonItemSchoolAddressText'", TextView.class);
    target.lessonItemSitNoText = Utils.findRequiredViewAsType(source, R.id.lesson_item_sit_no_text, "field 'lessonItemSitNoText'", TextView.class);
    target.lessonItemDayOfDateText = Utils.findRequiredViewAsType(source, R.id.lesson_item_day_of_date_text, "field 'lessonItemDayOfDateText'", TextView.class);
    target.lessonItemMonthOfDateText = Utils.findRequiredViewAsType(source, R.id.lesson_item_month_of_date_text, "field 'lessonItemMonthOfDateText'", TextView.class);
    target.recentLessonContainer = Utils.findRequiredViewAsType(source, R.id.recent_lesson_container, "field 'recentLessonContainer'", FrameLayout.class);
    target.doorPasswordView = Utils.findRequiredViewAsType(source, R.id.door_password_view, "field 'doorPasswordView'", DoorPasswordView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, which would otherwise find nothing to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Mirrors the constructor's assignments one for one, so no view stays referenced after unbind.
    target.lessonItemDetailDate = null;
    target.lessonItemHomeworkText = null;
    target.lessonDate = null;
    target.lessonItemStateText = null;
    target.lessonItemActionButton = null;
    target.lessonItemSchoolAddressText = null;
    target.lessonItemSitNoText = null;
    target.lessonItemDayOfDateText = null;
    target.lessonItemMonthOfDateText = null;
    target.recentLessonContainer = null;
    target.doorPasswordView = null;

    this.target = null;
  }
}
