/*
 * Mutable start and end of one daily span, both kept as plain "HH:mm" strings with no parsing or
 * ordering check.
 */
package com.zennotor.common.model;

/**
 * One time span of a day, as "HH:mm" texts.
 */
public class SelectTimeSpanItem {
    private String startTime;
    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
