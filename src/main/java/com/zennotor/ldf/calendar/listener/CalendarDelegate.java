/*
 * Called from CalendarViewAdapter.onDayClicked; onSelectDate is the last call of every tap,
 * including taps inside the shown month.
 */
package com.zennotor.ldf.calendar.listener;

import com.zennotor.ldf.calendar.model.CalendarDay;

/**
 * Told when a day is picked. A day of the month before or after the shown one first gives
 * onSelectOtherMonth(-1 or 1), then onSelectDate.
 */
public interface CalendarDelegate {
    void onSelectDate(CalendarDay calendarDay);

    void onSelectOtherMonth(int offset);
}
