package com.peltaren.teacher.activity.weeklycourseschedule;

import com.zennotor.common.activtiy.weeklytable.StudentCourseTable;
import com.zennotor.common.model.lesson.Lesson;
import com.peltaren.teacher.activity.lessondetail.lessondetail.LessonDetailActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Opens the detail of a lesson tapped in the course table. It holds a strong reference to the
 * activity.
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
    MobclickAgent.onEvent(activity, "16027");
    LessonDetailActivity.start(activity, LessonDetailActivity.class, selectedLesson.getLessonId());
  }
}
