package com.peltaren.teacher.activity.weeklycourseschedule;

import android.view.View;

import com.zennotor.common.activtiy.weeklytable.LessonTableData;

/**
 * Click handler for one thumbnail week. It keeps the schedule given at creation and selects it
 * unless it is the focused week already.
 */
final class ThumbScheduleClickListener implements View.OnClickListener {
  private final ThumbScheduleAdapter adapter;
  private final LessonTableData schedule;
  
  private ThumbScheduleClickListener(ThumbScheduleAdapter adapter, LessonTableData schedule) {
    this.adapter = adapter;
    this.schedule = schedule;
  }
  
  public static View.OnClickListener create(ThumbScheduleAdapter adapter,
      LessonTableData schedule) {
    return new ThumbScheduleClickListener(adapter, schedule);
  }
  
  @Override
  public void onClick(View view) {
    if (!schedule.isCurrentWeek()) adapter.selectWeek(schedule);
  }
}
