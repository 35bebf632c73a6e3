/*
 * Sits between the syllabus fragment and SyllabusModel. The show-day calls start model loads, and
 * the model's results come back through the SyllabusView methods and are forwarded one-to-one to
 * the LessonListView. It keeps no data of its own, only the view, that view's activity as Context,
 * and the model it creates.
 */
package com.peltaren.teacher.activity.main.course.syllabus;

import android.content.Context;

import com.zennotor.common.model.CurrentLesson;
import com.zennotor.ldf.calendar.model.CalendarDay;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implementation of Presenter interfaces
 */

public class SyllabusPresenterImpl implements SyllabusContract.SyllabusView {
    public static int MODE_WEEK = 1;
    public static int MODE_MONTH = 2;
    public static int MODE_YEAR = 3;
    private Context context;
    private SyllabusContract.Model model;
    private SyllabusContract.LessonListView view;

    public SyllabusPresenterImpl( SyllabusContract.LessonListView view ) {
        this.view = view;
        // The view must be a SyllabusFragment or this cast throws ClassCastException. Its activity
        // is captured once and becomes the model's Context.
        this.context = ( (SyllabusFragment)view ).getActivity();
        model = new SyllabusModel( context, this );
    }

    @Override
    public void showCalendarDay( CalendarDay day ) {
        if ( model == null )
            model = new SyllabusModel( context, this );
        // Triggers the full syllabus load, which reports a lesson-count code and then may fetch
        // the day's lessons.
        model.loadCalendarData( day );
    }

    @Override
    public void showSelectedDay( CalendarDay day ) {
        if ( model == null )
            model = new SyllabusModel( context, this );
        // Triggers the refresh path, which re-reads the marks and then uses the selected-day
        // lesson fetch.
        model.refreshCalendarData(day);
    }

    @Override
    public void showLessonCount( int errType ) {
        view.setLessonCount( errType );
    }

    /**
     * Hides the lesson list. The model calls this when the chosen day has no mark or there are no
     * marks at all.
     */
    @Override
    public void showLoading() {
        view.hideLessonList();
    }

    @Override
    public void showRefreshedDay( CalendarDay day ) {
        // Fetches only the day's lesson list, skipping the syllabus and marks reload that
        // showSelectedDay performs.
        model.loadSelectedDayLessonListData( day );
    }

    @Override
    public void showCalendarMarks( HashMap<String, String> markData ) {
        view.showLessonMarks( markData );
    }

    @Override
    public void showCurrentLessons(ArrayList<CurrentLesson> currentLessonArrayList) {
        view.showLessonList( currentLessonArrayList );
    }

    /**
     * Clears the lessons. The model calls this when a refresh or a selected-day fetch fails.
     */
    @Override
    public void hideLoading() {
        view.clearLessons();
    }

    @Override
    public void showEmptyState() {
        view.showLessonEmpty();
    }

    @Override
    public void showError() {
        view.showLessonError();
    }
}
