/*
 * Mode decides whether CalendarViewAdapter steps pages by month or by week; Type says where a
 * tapped day lies relative to the shown month.
 */
package com.zennotor.ldf.calendar.component;

/**
 * The calendar's display mode and the state of one day cell.
 */
public class CalendarState {
    public enum Mode {
        MONTH, WEEK
    }

    public enum Type {
        CURRENT_MONTH, PAST_MONTH, NEXT_MONTH, SELECT
    }
}
