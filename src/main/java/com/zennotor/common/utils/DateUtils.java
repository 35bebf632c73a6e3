/*
 * Turns server time text into a Date, milliseconds or seconds, back into display strings, and into
 * Monday-based week boundaries. Parsing goes through toDate, which reads digit-only Unix seconds
 * or a date text, and most display methods go through format, which renders in the device time
 * zone; many public methods are plain aliases of one formatter. Week math uses dayOfWeek to number
 * days from Monday and weekStart to roll a Calendar back to that Monday's midnight.
 */
package com.zennotor.common.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Dates as the server sends them: Unix seconds in text ("1520215200"), or "yyyy-MM-dd" with an
 * optional " HH:mm". Empty or unreadable input formats as the empty string. Weeks start on
 * Monday; week days are numbered 1 (Monday) to 7 (Sunday).
 */
public class DateUtils {
    private static final String[] WEEKDAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /**
     * Seconds in seven 24-hour days, used to turn the gap between two week starts into a week
     * count.
     */
    private static final long WEEK_SECONDS = 7 * 24 * 3600L;

    // ---- reading ----

    private static Date toDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        time = time.trim();
        // Digit-only text is Unix seconds and is scaled to milliseconds. A minus sign or a decimal
        // point fails this test and moves on to the date patterns.
        if (time.matches("\\d+")) {
            return new Date(Long.parseLong(time) * 1000L);
        }
        // The longer pattern is tried first because SimpleDateFormat.parse stops once its pattern
        // is matched and ignores the rest. Trying "yyyy-MM-dd" first would read a text that
        // includes a time as that day's midnight.
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                // Creates a new formatter on each call because SimpleDateFormat keeps mutable
                // state and is not thread-safe.
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    private static String format(String time, String pattern) {
        Date date = toDate(time);
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Calendar calendar(String time) {
        Date date = toDate(time);
        Calendar c = Calendar.getInstance();
        // Unreadable text falls back to the epoch instead of null, so callers always get a
        // Calendar, holding the epoch's fields such as its local hour.
        c.setTime(date == null ? new Date(0) : date);
        return c;
    }

    /** 1 (Monday) to 7 (Sunday). */
    private static int dayOfWeek(Calendar c) {
        // Calendar counts Sunday as 1 through Saturday as 7. Adding 5, taking mod 7 and adding 1
        // makes Monday (2) give 1 and Sunday (1) give 7.
        return (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
    }

    public static long parseToMillis(String time) {
        Date date = toDate(time);
        return date == null ? 0 : date.getTime();
    }

    public static Date parseDateTime(String time) {
        return new Date(parseToMillis(time));
    }

    /** The day of "yyyy-MM-dd..." as Unix seconds text. */
    public static String parseDate(String date) {
        // Formatting to the day and parsing it back drops the time of day, giving local midnight.
        // Unreadable input gives "0".
        return String.valueOf(parseToMillis(format(date, "yyyy-MM-dd")) / 1000);
    }

    // ---- formatting one time ----

    public static String formatDate(String time) {
        return format(time, "yyyy-MM-dd");
    }

    public static String getDate(String time) {
        return formatDate(time);
    }

    public static String parseTime(String time) {
        return formatDate(time);
    }

    public static String formatDateTime(String time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    public static String formatTime(String time) {
        return format(time, "HH:mm");
    }

    public static String formatHourMinute(String time) {
        return formatTime(time);
    }

    public static String formatTimeOfDay(String time) {
        return formatTime(time);
    }

    public static String getHourMinute(String time) {
        return formatTime(time);
    }

    public static String getHour(String time) {
        return format(time, "HH");
    }

    public static String getMinute(String time) {
        return format(time, "mm");
    }

    /** 14:30 gives 14.5. */
    public static double getDecimalHour(String time) {
        Calendar c = calendar(time);
        // Minutes become a fraction of an hour: 45 minutes add 0.75.
        return c.get(Calendar.HOUR_OF_DAY) + c.get(Calendar.MINUTE) / 60.0;
    }

    public static String formatDay(String time) {
        return format(time, "dd");
    }

    public static String getDay(String time) {
        return formatDay(time);
    }

    public static String getDayText(String time) {
        return formatDay(time);
    }

    public static String formatMonth(String time) {
        return format(time, "MM月");
    }

    public static String getMonth(String time) {
        return formatMonth(time);
    }

    public static String getMonthText(String time) {
        return formatMonth(time);
    }

    public static String formatYearMonth(String time) {
        return format(time, "yyyy年MM月");
    }

    public static String formatWeekday(String time) {
        // toDate is checked first because calendar would turn unreadable text into the epoch and
        // yield a weekday for it.
        return toDate(time) == null ? "" : WEEKDAYS[dayOfWeek(calendar(time)) - 1];
    }

    public static String getWeekday(String time) {
        return formatWeekday(time);
    }

    public static String getWeekDay(String time) {
        return formatWeekday(time);
    }

    /** @param day 1 (Monday) to 7 (Sunday) */
    public static String getWeekdayName(int day) {
        // Adding 6 and taking mod 7 turns 1 into index 0 and 7 into index 6, matching the order of
        // WEEKDAYS.
        return WEEKDAYS[(day + 6) % 7];
    }

    public static int getDayOfWeek(long seconds) {
        return dayOfWeek(calendar(String.valueOf(seconds)));
    }

    // ---- formatting a span ----

    /** "14:00-16:00". */
    public static String formatTimeRange(String start, String end) {
        return formatTime(start) + "-" + formatTime(end);
    }

    public static String getTimeRange(String start, String end) {
        return formatTimeRange(start, end);
    }

    public static String formatClassTime(String start, String end) {
        return formatTimeRange(start, end);
    }

    /** "周一 14:00-16:00". */
    public static String formatLessonTime(String start, String end) {
        return formatWeekday(start) + " " + formatTimeRange(start, end);
    }

    public static String formatDetailDate(String start, String end) {
        return formatLessonTime(start, end);
    }

    /** Seconds as "1小时5分钟", "5分钟" or "30秒". */
    public static String formatDuration(long seconds) {
        // Below a minute only seconds are shown, and a negative value shows as 0秒. From a minute
        // on, leftover seconds are dropped: 125 gives "2分钟" and 3900 gives "1小时5分钟".
        if (seconds < 60) {
            return Math.max(seconds, 0) + "秒";
        }
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        return (hours > 0 ? hours + "小时" : "") + minutes + "分钟";
    }

    public static List<String> toTimeStrings(List<String> times) {
        List<String> result = new ArrayList<>();
        if (times != null) {
            for (String time : times) {
                result.add(formatDateTime(time));
            }
        }
        return result;
    }

    public static List<String> toDateList(List<String> times) {
        List<String> result = new ArrayList<>();
        if (times != null) {
            for (String time : times) {
                result.add(formatDate(time));
            }
        }
        return result;
    }

    // ---- comparing ----

    public static boolean isSameMonth(String a, String b) {
        String monthA = format(a, "yyyyMM");
        // The empty check stops two unreadable texts, which both format to empty, from counting as
        // the same month.
        return !TextUtils.isEmpty(monthA) && monthA.equals(format(b, "yyyyMM"));
    }

    public static boolean isToday(long seconds) {
        return formatDate(String.valueOf(System.currentTimeMillis() / 1000)).equals(formatDate(String.valueOf(seconds)));
    }

    /** 1 if the time is after now, -1 if before, 0 if it is now. */
    public static int compareWithNow(String time) {
        // Both sides are cut to whole seconds before subtracting, so a time within the current
        // second compares as now. Unreadable text reads as the epoch and gives -1.
        long diff = parseToMillis(time) / 1000 - System.currentTimeMillis() / 1000;
        return diff > 0 ? 1 : diff < 0 ? -1 : 0;
    }

    // ---- weeks ----

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** Unix seconds of the Monday 00:00 that starts the current week. */
    public static long getCurrentTime() {
        return weekStart(Calendar.getInstance());
    }

    /** Unix seconds of the Monday 00:00 that starts the week holding 1 January of the year. */
    public static long toTimeMillis(int year) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes every field, including the time of day, before the date is set.
        c.clear();
        c.set(year, Calendar.JANUARY, 1);
        return weekStart(c);
    }

    /** Zero-based week of the current year, counted from the week holding 1 January. */
    public static int getCurrentWeekIndex() {
        // Both values are week starts, so the gap divided by a week's seconds is the index, with 0
        // for the first counted week of the year.
        return (int) ((getCurrentTime() - toTimeMillis(getCurrentYear())) / WEEK_SECONDS);
    }

    private static long weekStart(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // Moves back dayOfWeek minus 1 days after midnight is set: a Wednesday (3) goes back 2
        // days, a Sunday (7) back 6. The Calendar passed in is changed in place.
        c.add(Calendar.DAY_OF_MONTH, 1 - dayOfWeek(c));
        return c.getTimeInMillis() / 1000;
    }
}
