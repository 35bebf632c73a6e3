package com.peltaren.teacher.activity.weeklycourseschedule;

import com.zennotor.common.activtiy.weeklytable.LessonTableData;

/**
 * Passes the previously focused week and then the newly focused week to lambda$initThumbList$7, in
 * that order.
 */
final class WeeklyScheduleChangeListener implements ThumbScheduleAdapter.OnFocusedWeekChangeListener {
  private final WeeklyScheduleActivity activity;

  private WeeklyScheduleChangeListener(WeeklyScheduleActivity activity) {

    this.activity = activity;
  }

  public static ThumbScheduleAdapter.OnFocusedWeekChangeListener create(
      WeeklyScheduleActivity activity) {
    return new WeeklyScheduleChangeListener(activity);
  }

  @Override
  public void onWeekFocused(LessonTableData oldFocusedWeek, LessonTableData focusedWeek) {
    activity.lambda$initThumbList$7(oldFocusedWeek, focusedWeek);
  }
}
