/*
 * Maps a lesson onto how the weekly table draws it. Its status code picks a background and a text
 * color, its start time picks a column, and its start and end hours pick a vertical span.
 * getLessonStatus is the single place that reads the raw status string, and the background and
 * text color methods both derive from it.
 */
package com.zennotor.common.activtiy.weeklytable;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.zennotor.common.R;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.utils.DateUtils;
import com.zennotor.common.utils.DisplayFormatUtils;
import com.zennotor.common.widget.tableview.Interval;

public class LessonStyles {
    private static final int[] lessonBackgrounds = new int[]{
            R.drawable.clickable_light_blue_rectangle_4dp_corner,
            R.drawable.clickable_light_gray_rectangle_4dp_corner,
            R.drawable.clickable_pink_rectangle_4dp_corner
    };

    /**
     * Status "7" or "8" is finished, "3" is waiting, and any other code is processing; a null
     * status throws NullPointerException from the string switch.
     */
    public static LessonStatus getLessonStatus(Lesson lesson) {
        LessonStatus status;
        switch (lesson.getStatus()) {
            case "7":
            case "8":
                status = LessonStatus.FINISHED;
                break;
            case "3":
                status = LessonStatus.WAITING;
                break;
            default:
                status = LessonStatus.PROCESSING;
                break;
        }
        return status;
    }

    public static Drawable getLessonBackground(Context context, Lesson lesson) {
        Drawable background;
        LessonStatus status = getLessonStatus(lesson);
        switch (status) {
            case PROCESSING:
                // Array order follows the status: index 0 for processing, 1 for finished and 2 for
                // waiting.
                background = context.getResources().getDrawable(lessonBackgrounds[0]);
                break;
            case FINISHED:
                background = context.getResources().getDrawable(lessonBackgrounds[1]);
                break;
            case WAITING:
                background = context.getResources().getDrawable(lessonBackgrounds[2]);
                break;
            default:
                background = context.getResources().getDrawable(lessonBackgrounds[0]);
                break;
        }
        return background;
    }

    public static int getLessonTextColor(Context context, Lesson lesson) {
        int color;
        LessonStatus status = getLessonStatus(lesson);
        switch (status) {
            // Only finished lessons use c2_4; waiting and processing share c3_1.
            case FINISHED:
                color = context.getResources().getColor(R.color.c2_4);
                break;
            default:
                color = context.getResources().getColor(R.color.c3_1);
                break;
        }
        return color;
    }

    public static int getColumnIndex(Lesson lesson) {
        // buildItems subtracts 1 from this day-of-week value to get the table column.
        return DateUtils.getDayOfWeek(DisplayFormatUtils.parseLongSafe(lesson.getTeachAt()));
    }

    // Maps the lesson's hours within 7:00-24:00 onto a table of totalHeight
    public static Interval getLessonInterval(Lesson lesson, int totalHeight) {
        double start = DateUtils.getDecimalHour(lesson.getTeachAt());
        double end = DateUtils.getDecimalHour(lesson.getBreakAt());
        // An end before the start collapses the span to zero height instead of letting it go
        // negative.
        if (end < start) {
            end = start;
        }
        int startGap = 7;
        double hourHeight = (double) totalHeight / (24 - startGap);
        // Adding 0.5 before the int cast rounds to the nearest unit. With totalHeight 102 each
        // hour is 6 units, so 9.5 to 11.0 becomes 15 to 24.
        return new Interval ((int) ((start - startGap) * hourHeight + 0.5), (int) ((end - startGap) * hourHeight + 0.5));
    }

    public static int[] getYearRange() {
        int y = DateUtils.getCurrentYear();
        int begin = 2016;
        int[] years;
        if (y <= begin) {
            years = new int[]{y};
        } else {
            // Holds the base year through the year after the current one, so two years past the
            // base gives four entries; in the base year or earlier, only the current year is
            // returned.
            years = new int[y - begin + 2];
            for (int i = 0; i<y-begin + 2; i++) {
                years[i] = begin + i;
            }
        }
        return years;
    }

    public static enum LessonStatus {
        WAITING,
        PROCESSING,
        FINISHED
    }
}
