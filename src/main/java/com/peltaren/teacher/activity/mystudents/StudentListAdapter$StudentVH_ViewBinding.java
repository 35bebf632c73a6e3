/*
 * Binds the views of one item_student row to the fields of a StudentVH and releases them again.
 * The constructor, given the holder and its row view, looks up each id and stores the view in the
 * matching field; unbind later sets every field to null and drops the holder. Each binding can be
 * unbound once, since a second call throws.
 */
package com.peltaren.teacher.activity.mystudents;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.common.ui.imageview.CircleImageView;
import com.peltaren.teacher.R;

public class StudentListAdapter$StudentVH_ViewBinding<T extends StudentListAdapter.StudentVH> implements Unbinder {
  /**
   * The holder being bound; null once unbind has run, which is how a repeated call is detected.
   */
  protected T target;

  /**
   * findRequiredViewAsType fails at once when an id is missing from the row or has another view
   * type, and the quoted field name is put in that error.
   */
  @UiThread
  public StudentListAdapter$StudentVH_ViewBinding(T target, View source) {
    this.target = target;

    // Every id here must exist in the item_student layout that the adapter inflates for the
    // holder.
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    target.nameAndGradeText = Utils.findRequiredViewAsType(source, R.id.name_and_grade_text, "field 'nameAndGradeText'", TextView.class);
    target.daysCountWithoutLessonText = Utils.findRequiredViewAsType(source, R.id.days_count_without_lesson_text, "field 'daysCountWithoutLessonText'", TextView.class);
    target.daysCountWithoutLessonView = Utils.findRequiredViewAsType(source, R.id.days_count_without_lesson_view, "field 'daysCountWithoutLessonView'", LinearLayout.class);
    target.totalLessonHours = Utils.findRequiredViewAsType(source, R.id.total_lesson_hours, "field 'totalLessonHours'", TextView.class);
    target.remainLessonHours = Utils.findRequiredViewAsType(source, R.id.remain_lesson_hours, "field 'remainLessonHours'", TextView.class);
    target.remainLesson = Utils.findRequiredViewAsType(source, R.id.remain_lesson, "field 'remainLesson'", TextView.class);
    // dividerLine is declared as a plain View, so only its presence is checked, not its type.
    target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
    target.courseFinishedStamp = Utils.findRequiredViewAsType(source, R.id.course_finished_stamp, "field 'courseFinishedStamp'", ImageView.class);
    target.remainArrangedLessonCount = Utils.findRequiredViewAsType(source, R.id.remain_arranged_lesson_count, "field 'remainArrangedLessonCount'", TextView.class);
    target.remindArrangeView = Utils.findRequiredViewAsType(source, R.id.remind_arrange_view, "field 'remindArrangeView'", LinearLayout.class);
    target.arrangeInfoView = Utils.findRequiredViewAsType(source, R.id.arrange_info_view, "field 'arrangeInfoView'", RelativeLayout.class);
    target.remainLessonCount = Utils.findRequiredViewAsType(source, R.id.remain_lesson_count, "field 'remainLessonCount'", TextView.class);
    target.remindRenewView = Utils.findRequiredViewAsType(source, R.id.remind_renew_view, "field 'remindRenewView'", LinearLayout.class);
    target.renewInfoView = Utils.findRequiredViewAsType(source, R.id.renew_info_view, "field 'renewInfoView'", RelativeLayout.class);
    target.remainCourseInfoLayout = Utils.findRequiredViewAsType(source, R.id.remain_course_info_layout, "field 'remainCourseInfoLayout'", LinearLayout.class);
    target.guideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'guideline'", Guideline.class);
  }

  /**
   * A subclass overriding unbind has to call this so the holder's fields are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field removes the holder's references to the row's views.
    target.circleImageView = null;
    target.nameAndGradeText = null;
    target.daysCountWithoutLessonText = null;
    target.daysCountWithoutLessonView = null;
    target.totalLessonHours = null;
    target.remainLessonHours = null;
    target.remainLesson = null;
    target.dividerLine = null;
    target.courseFinishedStamp = null;
    target.remainArrangedLessonCount = null;
    target.remindArrangeView = null;
    target.arrangeInfoView = null;
    target.remainLessonCount = null;
    target.remindRenewView = null;
    target.renewInfoView = null;
    target.remainCourseInfoLayout = null;
    target.guideline = null;

    // Set last, after the fields are cleared, so any later call fails the null check above.
    this.target = null;
  }
}
