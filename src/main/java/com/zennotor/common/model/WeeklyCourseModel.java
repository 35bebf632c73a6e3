/*
 * Mutable holder for one weekly slot. The week day and both times are strings set separately, and
 * only the week day can be read back through a getter.
 */
package com.zennotor.common.model;

/**
 * One chosen weekly slot: week day ("1" Monday to "7" Sunday) and its begin and end time.
 */
public class WeeklyCourseModel {
    private String weekDay;
    private String beginTime;
    private String endTime;

    public String getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
