/*
 * Fills the view fields of a LessonViewHolder from its item view and clears them again on unbind.
 * The constructor looks up each id in source with ButterKnife's Utils, casting to the declared
 * type where one is given, and each string names the field for failure messages. unbind nulls
 * every field and then the stored holder, so a binding can be released only once.
 */
package com.peltaren.teacher.activity.main.course.syllabus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennotor.common.widget.businesswidget.DoorPasswordView;
import com.peltaren.teacher.R;

public class EventAdapter$LessonViewHolder_ViewBinding<T extends EventAdapter.LessonViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public EventAdapter$LessonViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type makes ButterKnife's Utils
    // throw, so the layout must contain all sixteen views.
    target.container = Utils.findRequiredViewAsType(source, R.id.syllabus_lesson_container,
        "field 'container'", LinearLayout.class);
    target.lessonTimeText = Utils.findRequiredViewAsType(source, R.id.lesson_time_text,
        "field 'lessonTimeText'", TextView.class);
    target.lessonHomeworkNoFinishText = Utils.findRequiredViewAsType(source, R.id.lesson_homework_nofinish_text,
        "field 'lessonHomeworkNoFinishText'", TextView.class);
    target.lessonHomeworkFinishText = Utils.findRequiredViewAsType(source, R.id.lesson_homework_finish_text,
        "field 'lessonHomeworkFinishText'", TextView.class);
    target.lessonStudentText = Utils.findRequiredViewAsType(source, R.id.lesson_name_text,
        "field 'lessonStudentText'", TextView.class);
    target.lessonGradeText = Utils.findRequiredViewAsType(source, R.id.lesson_grade_text,
        "field 'lessonGradeText'", TextView.class);
    target.lessonItemSubject = Utils.findRequiredViewAsType(source, R.id.lesson_item_subject,
        "field 'lessonItemSubject'", TextView.class);
    target.lessonItemSchoolText = Utils.findRequiredViewAsType(source, R.id.lesson_item_school_text,
        "field 'lessonItemSchoolText'", TextView.class);
    target.lessonStateText = Utils.findRequiredViewAsType(source, R.id.lesson_state_text,
        "field 'lessonStateText'", TextView.class);
    target.lessonSeatNum = Utils.findRequiredViewAsType(source, R.id.lesson_item_desk_num,
        "field 'lessonSeatNum'", TextView.class);
    target.lessonDoorPassword = Utils.findRequiredViewAsType(source, R.id.lesson_item_door_password,
        "field 'lessonDoorPassword'", DoorPasswordView.class);
    // The divider, buttonLayout and splitTop fields are bound as plain View, so no type is checked
    // for them.
    target.divider = Utils.findRequiredView(source, R.id.syllabus_lesson_divider, "field 'divider'");
    target.solidButton = Utils.findRequiredViewAsType(source, R.id.solid_button, "field 'solidButton'", TextView.class);
    target.strokeButton = Utils.findRequiredViewAsType(source, R.id.stroke_button, "field 'strokeButton'", TextView.class);
    target.buttonLayout = Utils.findRequiredView(source, R.id.button_layout, "field 'buttonLayout'");
    target.splitTop = Utils.findRequiredView(source, R.id.split_top, "field 'splitTop'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the holder's references to the item's views.
    target.container = null;
    target.lessonTimeText = null;
    target.lessonHomeworkNoFinishText = null;
    target.lessonHomeworkFinishText = null;
    target.lessonStudentText = null;
    target.lessonGradeText = null;
    target.lessonItemSubject = null;
    target.lessonItemSchoolText = null;
    target.lessonStateText = null;
    target.lessonSeatNum = null;
    target.lessonDoorPassword = null;
    target.divider = null;
    target.solidButton = null;
    target.strokeButton = null;
    target.buttonLayout = null;
    target.splitTop = null;

    this.target = null;
  }
}
