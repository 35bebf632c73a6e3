/*
 * An immutable year, month (1 to 12) and day. Every date operation builds a java.util.Calendar at
 * the first of the month, clamps the day to that month's length, does the arithmetic there and
 * returns a new CalendarDay. equals and hashCode compare all three fields.
 */
package com.zennotor.ldf.calendar.model;

import java.util.Calendar;

/**
 * One day of the calendar. toString() gives "year-month-day" without padding (2018-3-5), the form
 * of the mark keys and of the schedule requests.
 */
public class CalendarDay {
    private final int year;
    private final int month;
    private final int day;

    /**
     * Today.
     */
    public CalendarDay() {
        this(Calendar.getInstance());
    }

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        // Nothing is checked here; a day beyond the month's end is clamped only when a Calendar is
        // built from it.
        this.month = month;
        this.day = day;
    }

    private CalendarDay(Calendar c) {
        // Calendar months start at 0, so 1 is added to store 1 to 12.
        this(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    private Calendar toCalendar() {
        Calendar c = Calendar.getInstance();
        // clear() drops the time of day and other fields, so the result is midnight on the date.
        c.clear();
        c.set(year, month - 1, 1);
        // The first of the month is set before getActualMaximum is read, so the length is that
        // month's; 2018-2-31 becomes 2018-2-28.
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    /**
     * The same day moved by whole months; a day past the end of the month becomes its last day.
     */
    public CalendarDay modifyMonth(int months) {
        Calendar c = toCalendar();
        // Moving to day 1 before adding months stops Calendar from rolling into the next month;
        // the kept day is then clamped, so 2018-1-31 plus one month gives 2018-2-28.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, months);
        return new CalendarDay(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, day).clamped();
    }

    public CalendarDay modifyDay(int days) {
        Calendar c = toCalendar();
        // Calendar carries across month and year ends: 2018-12-30 plus 7 days gives 2019-1-6.
        c.add(Calendar.DAY_OF_MONTH, days);
        return new CalendarDay(c);
    }

    private CalendarDay clamped() {
        return new CalendarDay(toCalendar());
    }

    /**
     * 0 for Sunday to 6 for Saturday.
     */
    public int getDayOfWeek() {
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
        return toCalendar().get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * The Sunday that starts this day's week.
     */
    public CalendarDay getWeekStart() {
        return modifyDay(-getDayOfWeek());
    }

    public boolean isSameMonth(CalendarDay other) {
        return other != null && year == other.year && month == other.month;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarDay)) {
            return false;
        }
        CalendarDay other = (CalendarDay) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        // Distinct for valid dates, since month * 32 + day stays below 416 = 13 * 32; 2018-3-5
        // gives (26234 + 3) * 32 + 5 = 839589.
        return (year * 13 + month) * 32 + day;
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
