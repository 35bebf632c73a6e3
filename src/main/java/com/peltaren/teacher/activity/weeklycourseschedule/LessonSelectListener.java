package com.peltaren.teacher.activity.weeklycourseschedule;

import com.zennotor.common.activtiy.weeklytable.StudentCourseTable;
import com.zennotor.common.model.lesson.Lesson;

/**
 * Forwards a lesson tapped in the course table to the activity's lambda$initSubscriber$3. It holds
 * a strong reference to that activity.
 */
final class LessonSelectListener implements StudentCourseTable.OnLessonClickListener {
  private final WeeklyScheduleActivity activity;

  private LessonSelectListener(WeeklyScheduleActivity activity) {
    this.activity = activity;
  }

  public static StudentCourseTable.OnLessonClickListener create(
      WeeklyScheduleActivity activity) {
    return new LessonSelectListener(activity);
  }

  @Override
  public void onLessonClick(Lesson selectedLesson) {
    activity.lambda$initSubscriber$3(selectedLesson);
  }
}
