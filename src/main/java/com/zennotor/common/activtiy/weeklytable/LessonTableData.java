/*
 * Carries one week of lessons to WeeklyTableBase.setData, which reads the lessons and startTime.
 * fillWeekDays steps startTime forward by 86400 per day, so startTime is in seconds.
 */
package com.zennotor.common.activtiy.weeklytable;

import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.widget.tableview.TableItem;

import java.util.List;

public class LessonTableData {
    private long startTime;
    private int weekIndex;
    private boolean currentWeek;
    private List<Lesson> lessons;
    private List<? extends TableItem> items;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Returns the list as stored, because the setters keep the caller's reference, so later
     * changes to that list show here.
     */
    public List<Lesson> getLessons() {
        return lessons;
    }

    public void setLessons(List<Lesson> lessons) {
        this.lessons = lessons;
    }

    public boolean isCurrentWeek() {
        return currentWeek;
    }

    public void setCurrentWeek(boolean currentWeek) {
        this.currentWeek = currentWeek;
    }

    public int getWeekIndex() {
        return weekIndex;
    }

    public void setWeekIndex(int weekIndex) {
        this.weekIndex = weekIndex;
    }

    public List<? extends TableItem> getItems() {
        return items;
    }

    public void setItems(List<? extends TableItem> items) {
        this.items = items;
    }
}
