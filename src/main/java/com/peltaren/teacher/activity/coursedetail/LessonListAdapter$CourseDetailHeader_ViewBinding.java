/*
 * Connects each view field of a LessonListAdapter.CourseDetailHeader to its view in the inflated
 * course header layout, and later releases those fields. The constructor is reached through
 * ButterKnife.bind, which the holder's own constructor calls. It looks up every id inside the
 * given source view and writes the result straight into the holder's package-visible fields.
 * unbind undoes this by setting the same fields to null. The target reference is the only state
 * kept, and it also records whether the bindings are still live, so each construction pairs with
 * at most one unbind.
 */
package com.peltaren.teacher.activity.coursedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennotor.common.widget.RoundCornerImageView;
import com.zennotor.common.widget.TimelineProgressView;
import com.zennotor.common.widget.TitleView;
import com.zennotor.common.widget.businesswidget.DoorPasswordView;
import com.peltaren.teacher.R;

/**
 * The type parameter ties this binding to the header holder. The assignments below write the
 * holder's fields by name, so each field name used here has to match a field declared in
 * CourseDetailHeader.
 */
public class LessonListAdapter$CourseDetailHeader_ViewBinding<T extends LessonListAdapter.CourseDetailHeader>
    implements Unbinder {
  /**
   * The holder being filled. It is non-null from construction until unbind, and null after that.
   */
  protected T target;

  /**
   * Each findRequiredViewAsType call searches source and its descendants for the id. It throws an
   * exception that names the quoted field when the id is absent or the view is not of the
   * requested class. So a layout edit that drops or retypes one of these views makes header
   * creation fail at once instead of leaving a null field for the adapter to hit later.
   */
  @UiThread
  public LessonListAdapter$CourseDetailHeader_ViewBinding(T target, View source) {
    // Stored before any lookup so that unbind can later reach the same holder and clear it.
    this.target = target;

    // The fields from here through consultObjectText are the user card part of the header, which
    // the adapter fills from a UserCardViewModel on every header bind.
    target.topWarnTip = Utils.findRequiredViewAsType(source, R.id.top_warn_tip, "field 'topWarnTip'", LinearLayout.class);
    target.courseProgress = Utils.findRequiredViewAsType(source, R.id.course_progress, "field 'courseProgress'", TimelineProgressView.class);
    target.faviconView = Utils.findRequiredViewAsType(source, R.id.favicon_view, "field 'faviconView'", RoundCornerImageView.class);
    target.gradeSubjectView = Utils.findRequiredViewAsType(source, R.id.grade_subject_view, "field 'gradeSubjectView'", TextView.class);
    target.courseStatusText = Utils.findRequiredViewAsType(source, R.id.course_status_text, "field 'courseStatusText'", TextView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", TextView.class);
    target.genderView = Utils.findRequiredViewAsType(source, R.id.gender_view, "field 'genderView'", ImageView.class);
    target.courseHour = Utils.findRequiredViewAsType(source, R.id.course_hour, "field 'courseHour'", TextView.class);
    target.consultObjectText = Utils.findRequiredViewAsType(source, R.id.consult_object_text, "field 'consultObjectText'", TextView.class);
    // The two contact containers get their click listeners from the view model; no listener is
    // attached here.
    target.contactBtnView = Utils.findRequiredViewAsType(source, R.id.contact_btn_view, "field 'contactBtnView'", LinearLayout.class);
    target.contactAssistantBtnView = Utils.findRequiredViewAsType(source, R.id.contact_assistant_btn_view, "field 'contactAssistantBtnView'", LinearLayout.class);
    target.todoEventsLayout = Utils.findRequiredViewAsType(source, R.id.todo_events_layout, "field 'todoEventsLayout'", LinearLayout.class);
    // The five hour counters receive text from the course durations. The returned counter sits
    // inside returnedHoursLayout so that the adapter can hide the counter and its surroundings
    // together.
    target.allHoursView = Utils.findRequiredViewAsType(source, R.id.all_hours_view, "field 'allHoursView'", TextView.class);
    target.usedHoursView = Utils.findRequiredViewAsType(source, R.id.used_hours_view, "field 'usedHoursView'", TextView.class);
    target.leftHoursView = Utils.findRequiredViewAsType(source, R.id.left_hours_view, "field 'leftHoursView'", TextView.class);
    target.waitHoursView = Utils.findRequiredViewAsType(source, R.id.wait_hours_view, "field 'waitHoursView'", TextView.class);
    target.returnedHoursView = Utils.findRequiredViewAsType(source, R.id.returned_hours_view, "field 'returnedHoursView'", TextView.class);
    target.returnedHoursLayout = Utils.findRequiredViewAsType(source, R.id.returned_hours_layout, "field 'returnedHoursLayout'", LinearLayout.class);
    target.courseInfoLayout = Utils.findRequiredViewAsType(source, R.id.course_info_layout, "field 'courseInfoLayout'", LinearLayout.class);
    // The empty view and its text are shown only when the adapter decides no lesson has been
    // booked. They otherwise stay hidden.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.emptyViewText = Utils.findRequiredViewAsType(source, R.id.empty_view_text, "field 'emptyViewText'", TextView.class);
    target.recentLessonTitleView = Utils.findRequiredViewAsType(source, R.id.recent_lesson_title_view, "field 'recentLessonTitleView'", TitleView.class);
    // The recent_todo_lesson_* views make up one lesson card and the lesson_item_* views further
    // down make up a second card, both inside this same header layout. The adapter hands each
    // group to its own LessonItemViews instance.
    target.recentTodoLessonDateLayout = Utils.findRequiredViewAsType(source, R.id.recent_todo_lesson_date_layout, "field 'recentTodoLessonDateLayout'", RelativeLayout.class);
    target.recentTodoLessonDetailDate = Utils.findRequiredViewAsType(source, R.id.recent_todo_lesson_detail_date, "field 'recentTodoLessonDetailDate'", TextView.class);
    target.recentTodoLessonHomeworkText = Utils.findRequiredViewAsType(source, R.id.recent_todo_lesson_homework_text, "field 'recentTodoLessonHomeworkText'", TextView.class);
    target.recentTodoLessonStateText = Utils.findRequiredViewAsType(source, R.id.recent_todo_lesson_state_text, "field 'recentTodoLessonStateText'", TextView.class);
    target.recentTodoLessonActionButton = Utils.findRequiredViewAsType(source, R.id.recent_todo_lesson_action_button, "field 'recentTodoLessonActionButton'", TextView.class);
    target.recentTodoLessonSchoolAddressText = Utils.findRequiredViewAsType(source, R.id.recent_todo_lesson_school_address_text, "field 'recentTodoLessonSchoolAddressText'", TextView.class);
    target.recentTodoLessonSit = Utils.findRequiredViewAsType(source, R.id.recent_todo_lesson_sit, "field 'recentTodoLessonSit'", TextView.class);
    target.recentTodoLessonSitNoText = Utils.findRequiredViewAsType(source, R.id.recent_todo_lesson_sit_no_text, "field 'recentTodoLessonSitNoText'", TextView.class);
    target.recentTodoLesson = Utils.findRequiredViewAsType(source, R.id.recent_todo_lesson, "field 'recentTodoLesson'", RelativeLayout.class);
    target.recentTodoLessonDayOfDateText = Utils.findRequiredViewAsType(source, R.id.recent_todo_lesson_day_of_date_text, "field 'recentTodoLessonDayOfDateText'", TextView.class);
    target.recentTodoLessonMonthOfDateText = Utils.findRequiredViewAsType(source, R.id.recent_todo_lesson_month_of_date_text, "field 'recentTodoLessonMonthOfDateText'", TextView.class);
    target.recentTodoLessonDate = Utils.findRequiredViewAsType(source, R.id.recent_todo_lesson_date, "field 'recentTodoLessonDate'", RelativeLayout.class);
    target.recentTodoLessonContainer = Utils.findRequiredViewAsType(source, R.id.recent_todo_lesson_container, "field 'recentTodoLessonContainer'", FrameLayout.class);
    // lessonItemDateLayout and lessonItemDate come from two different ids, lesson_item_date_layout
    // and lesson_item_date. Only lessonItemDate is passed on by the adapter.
    target.lessonItemDateLayout = Utils.findRequiredViewAsType(source, R.id.lesson_item_date_layout, "field 'lessonItemDateLayout'", RelativeLayout.class);
    target.lessonItemDetailDate = Utils.findRequiredViewAsType(source, R.id.lesson_item_detail_date, "field 'lessonItemDetailDate'", TextView.class);
    target.lessonItemHomeworkText = Utils.findRequiredViewAsType(source, R.id.lesson_item_homework_text, "field 'lessonItemHomeworkText'", TextView.class);
    target.lessonItemStateText = Utils.findRequiredViewAsType(source, R.id.lesson_item_state_text, "field 'lessonItemStateText'", TextView.class);
    target.lessonItemActionButton = Utils.findRequiredViewAsType(source, R.id.lesson_item_action_button, "field 'lessonItemActionButton'", TextView.class);
    target.lessonItemSchoolAddressText = Utils.findRequiredViewAsType(source, R.id.lesson_item_school_address_text, "field 'lessonItemSchoolAddressText'", TextView.class);
    target.lessonItemSit = Utils.findRequiredViewAsType(source, R.id.lesson_item_sit, "field 'lessonItemSit'", TextView.class);
    target.lessonItemSitNoText = Utils.findRequiredViewAsType(source, R.id.lesson_item_sit_no_text, "field 'lessonItemSitNoText'", TextView.class);
    target.lessonItem = Utils.findRequiredViewAsType(source, R.id.lesson_item, "field 'lessonItem'", RelativeLayout.class);
    target.lessonItemDayOfDateText = Utils.findRequiredViewAsType(source, R.id.lesson_item_day_of_date_text, "field 'lessonItemDayOfDateText'", TextView.class);
    target.lessonItemMonthOfDateText = Utils.findRequiredViewAsType(source, R.id.lesson_item_month_of_date_text, "field 'lessonItemMonthOfDateText'", TextView.class);
    target.lessonItemDate = Utils.findRequiredViewAsType(source, R.id.lesson_item_date, "field 'lessonItemDate'", RelativeLayout.class);
    target.recentLessonContainer = Utils.findRequiredViewAsType(source, R.id.recent_lesson_container, "field 'recentLessonContainer'", FrameLayout.class);
    target.allLessonTitleView = Utils.findRequiredViewAsType(source, R.id.all_lesson_title_view, "field 'allLessonTitleView'", TitleView.class);
    // splitView is declared as a plain View, so the untyped lookup is enough and no class check
    // takes place.
    target.splitView = Utils.findRequiredView(source, R.id.split_view, "field 'splitView'");
    // One door password view per lesson card: the first is attached to the recent_todo_lesson
    // card, the second to the lesson_item card.
    target.recentLessonDoorPasswordView = Utils.findRequiredViewAsType(source, R.id.recent_lesson_door_password_view, "field 'recentLessonDoorPasswordView'", DoorPasswordView.class);
    target.doorPasswordView = Utils.findRequiredViewAsType(source, R.id.door_password_view, "field 'doorPasswordView'", DoorPasswordView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local once, so every assignment below goes to the same holder.
    T target = this.target;
    // A second unbind, or any unbind after the target was cleared, throws here rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is nulled here, in the same order. A field added to
    // one list must be added to the other, or the holder keeps a view reference after unbind.
    target.topWarnTip = null;
    target.courseProgress = null;
    target.faviconView = null;
    target.gradeSubjectView = null;
    target.courseStatusText = null;
    target.nameView = null;
    target.genderView = null;
    target.courseHour = null;
    target.consultObjectText = null;
    target.contactBtnView = null;
    target.contactAssistantBtnView = null;
    target.todoEventsLayout = null;
    target.allHoursView = null;
    target.usedHoursView = null;
    target.leftHoursView = null;
    target.waitHoursView = null;
    target.returnedHoursView = null;
    target.returnedHoursLayout = null;
    target.courseInfoLayout = null;
    target.emptyView = null;
    target.emptyViewText = null;
    target.recentLessonTitleView = null;
    target.recentTodoLessonDateLayout = null;
    target.recentTodoLessonDetailDate = null;
    target.recentTodoLessonHomeworkText = null;
    target.recentTodoLessonStateText = null;
    target.recentTodoLessonActionButton = null;
    target.recentTodoLessonSchoolAddressText = null;
    target.recentTodoLessonSit = null;
    target.recentTodoLessonSitNoText = null;
    target.recentTodoLesson = null;
    target.recentTodoLessonDayOfDateText = null;
    target.recentTodoLessonMonthOfDateText = null;
    target.recentTodoLessonDate = null;
    target.recentTodoLessonContainer = null;
    target.lessonItemDateLayout = null;
    target.lessonItemDetailDate = null;
    target.lessonItemHomeworkText = null;
    target.lessonItemStateText = null;
    target.lessonItemActionButton = null;
    target.lessonItemSchoolAddressText = null;
    target.lessonItemSit = null;
    target.lessonItemSitNoText = null;
    target.lessonItem = null;
    target.lessonItemDayOfDateText = null;
    target.lessonItemMonthOfDateText = null;
    target.lessonItemDate = null;
    target.recentLessonContainer = null;
    target.allLessonTitleView = null;
    target.splitView = null;
    target.recentLessonDoorPasswordView = null;
    target.doorPasswordView = null;

    // Clearing target last is what sends any later unbind into the exception above.
    this.target = null;
  }
}
