/*
 * Passes a calendar date selection straight on to the syllabus fragment: the listener keeps only
 * the fragment it was created for and calls that fragment's onDateSelected with the value it
 * receives.
 */
package com.peltaren.teacher.activity.main.course.syllabus;

import com.zennotor.ldf.calendar.component.CalendarViewAdapter;

/**
 * Implements OnDateSelectListener for clicking the specified Date .
 */

final class CalendarDateSelectListener implements CalendarViewAdapter.OnDateSelectListener {
    private final SyllabusFragment fragment;

    private CalendarDateSelectListener(SyllabusFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Instances come only from this factory, because the constructor is private; each one is tied
     * to a single fragment.
     */
    public static CalendarViewAdapter.OnDateSelectListener create(SyllabusFragment fragment) {
        return new CalendarDateSelectListener(fragment);
    }

    @Override
    public void onDateSelected(com.zennotor.ldf.calendar.component.CalendarState.Mode selectedDay) {
        fragment.onDateSelected(selectedDay);
    }
}
