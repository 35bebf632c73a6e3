/*
 * Binds and releases the sixteen view fields of a CourseListAdapter.ViewHolder against one
 * inflated item view, under ButterKnife's Unbinder contract. The constructor looks up each layout
 * id in source and stores the view in the matching target field. Because each lookup is
 * "required", a missing id fails at bind time, and the quoted field name appears in the error.
 * unbind nulls the same fields and then drops the target, so the bindings can be released only
 * once.
 */
package com.peltaren.teacher.activity.main.course.coursefragment.courselist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennotor.common.widget.RoundCornerImageView;
import com.peltaren.teacher.R;

public class CourseListAdapter$ViewHolder_ViewBinding<T extends CourseListAdapter.ViewHolder> implements Unbinder {
  /**
   * Holds the bound holder until unbind; null means the bindings have already been cleared.
   */
  protected T target;

  @UiThread
  public CourseListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView is used for fields typed as plain View. The AsType variants also cast to
    // the given class, so a layout element of another type fails here rather than later.
    target.splitLineTopView = Utils.findRequiredView(source, R.id.split_line_top_view, "field 'splitLineTopView'");
    target.waitDurationView = Utils.findRequiredViewAsType(source, R.id.wait_duration_view, "field 'waitDurationView'", TextView.class);
    target.leftDurationView = Utils.findRequiredViewAsType(source, R.id.left_duration_view, "field 'leftDurationView'", TextView.class);
    target.courseTypeView = Utils.findRequiredViewAsType(source, R.id.course_type_view, "field 'courseTypeView'", TextView.class);
    target.teacherIcon = Utils.findRequiredViewAsType(source, R.id.teacher_icon, "field 'teacherIcon'", RoundCornerImageView.class);
    target.courseGradeView = Utils.findRequiredViewAsType(source, R.id.course_grade_view, "field 'courseGradeView'", TextView.class);
    target.courseTeacherNameView = Utils.findRequiredViewAsType(source, R.id.course_teacher_name_view, "field 'courseTeacherNameView'", TextView.class);
    target.durationView = Utils.findRequiredViewAsType(source, R.id.duration_view, "field 'durationView'", TextView.class);
    target.waitingForSomeoneConfirmView = Utils.findRequiredViewAsType(source, R.id.waiting_for_someone_confirm_view, "field 'waitingForSomeoneConfirmView'", TextView.class);
    target.lessonTimeView = Utils.findRequiredViewAsType(source, R.id.lesson_time_view, "field 'lessonTimeView'", TextView.class);
    target.courseButtonOneView = Utils.findRequiredViewAsType(source, R.id.course_button_one_view, "field 'courseButtonOneView'", Button.class);
    target.courseButtonTwoView = Utils.findRequiredViewAsType(source, R.id.course_button_two_view, "field 'courseButtonTwoView'", Button.class);
    target.splitLineBottomView = Utils.findRequiredView(source, R.id.split_line_bottom_view, "field 'splitLineBottomView'");
    target.nextCourseDateView = Utils.findRequiredView(source, R.id.next_course_date_view, "field 'nextCourseDateView'");
    target.sexView = Utils.findRequiredViewAsType(source, R.id.student_sex, "field 'sexView'", ImageView.class);
    target.splitLineMedium = Utils.findRequiredView(source, R.id.split_line_medium, "field 'splitLineMedium'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Makes unbind one-shot: a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // This list must mirror the constructor's field by field so that no view reference stays on
    // the holder after unbinding.
    target.splitLineTopView = null;
    target.waitDurationView = null;
    target.leftDurationView = null;
    target.courseTypeView = null;
    target.teacherIcon = null;
    target.courseGradeView = null;
    target.courseTeacherNameView = null;
    target.durationView = null;
    target.waitingForSomeoneConfirmView = null;
    target.lessonTimeView = null;
    target.courseButtonOneView = null;
    target.courseButtonTwoView = null;
    target.splitLineBottomView = null;
    target.nextCourseDateView = null;
    target.sexView = null;
    target.splitLineMedium = null;

    // Cleared last, so the guard above trips on any repeated call.
    this.target = null;
  }
}
