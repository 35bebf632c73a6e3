/*
 * Process-wide static slot for one ReverseCousrseInfo: a set replaces it, a get returns whatever
 * was set last (or null), and nothing here clears it.
 */
package com.peltaren.teacher.activity.reservecourse.selectcoursetime;

import com.peltaren.teacher.model.reversecourse.ReverseCousrseInfo;

/**
 * Keeps the reservation being made while the time, area and confirm screens pass it along.
 */
public class ReverseCourseHolder {
    private static ReverseCousrseInfo reverseCourseInfo;

    public static ReverseCousrseInfo getReverseCourseInfo() {
        return reverseCourseInfo;
    }

    public static void setReverseCourseInfo(ReverseCousrseInfo info) {
        reverseCourseInfo = info;
    }
}
