/*
 * Declares the syllabus screen's contract: a Model that loads or refreshes calendar and lesson
 * data for a CalendarDay, and two view interfaces that display lessons, marks and counts along
 * with the loading, empty and error states.
 */
package com.peltaren.teacher.activity.main.course.syllabus;

import com.zennotor.common.model.CurrentLesson;
import com.zennotor.ldf.calendar.model.CalendarDay;

import java.util.ArrayList;
import java.util.HashMap;

public interface SyllabusContract {
    /**
     * Every Model method returns nothing, so loaded data can reach the views only through calls
     * outside these signatures.
     */
    interface Model {
        void loadCalendarData(CalendarDay targetDay);

        void loadCurrentLessonListData(CalendarDay selectedDate);

        void loadSelectedDayLessonListData(CalendarDay selectedDate);

        void refreshCalendarData(CalendarDay targetDay);
    }

    interface SyllabusView {
        void showLoading();

        void showCurrentLessons(ArrayList<CurrentLesson> lessons);

        void showCalendarMarks(HashMap<String, String> marks);

        void showCalendarDay(CalendarDay day);

        void showLessonCount(int count);

        void hideLoading();

        void showSelectedDay(CalendarDay day);

        void showEmptyState();

        void showRefreshedDay(CalendarDay day);

        void showError();

    }

    /**
     * Covers the lesson list alone, with its own clear, empty and error states separate from
     * SyllabusView's.
     */
    interface LessonListView {

        void clearLessons();

        void showLessonList(ArrayList<CurrentLesson> lessons);

        void showLessonMarks(HashMap<String, String> marks);

        void setLessonCount(int count);

        void hideLessonList();

        void showLessonEmpty();

        void showLessonError();
    }
}
