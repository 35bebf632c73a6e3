/*
 * Forwards a change of focused thumbnail week to the activity, which redraws its table for the new
 * week. Only the newly focused week is used; the previously focused one is ignored.
 */
package com.peltaren.teacher.activity.weeklycourseschedule;

import com.zennotor.common.activtiy.weeklytable.LessonTableData;

/**
 * Shows the newly focused week in the activity's table.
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
    activity.showWeek(focusedWeek);
  }
}
