/*
 * Turns a timetable response, grouped by week, into a fixed run of weekly LessonTableData entries.
 * convertToSchedules first creates 54 empty tables. It then fills the table for each parsed week
 * with Lesson models built from that week's rows. Finally it numbers every table and gives it a
 * start time counted in whole weeks from the caller's start. Data is one week's group and the
 * nested List is one lesson row; that name hides java.util.List here.
 */
package com.peltaren.teacher.task.course.lesson.timetable;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.activtiy.weeklytable.LessonTableData;
import com.zennotor.common.model.Student;
import com.zennotor.common.model.e.Grade;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.utils.DateUtils;
import com.zennotor.common.utils.DisplayFormatUtils;
import com.zennotor.common.utils.ListUtils;

import java.util.ArrayList;

public class WeeklyScheduleResult extends HttpResult {

    private java.util.List<Data> data;

    public void setData(java.util.List<Data> data) {
        this.data = data;
    }

    public java.util.List<Data> getData() {
        return data;
    }

    /**
     * Week numbers are 1-based and must lie in 0..54. A week of 0, or text that toIntOrZero yields
     * 0 for, lands in table 1. A value above 54 or below 0 makes list.get throw
     * IndexOutOfBoundsException. When two groups name the same week, the later group's lessons
     * replace the earlier group's.
     */
    public java.util.List<LessonTableData> convertToSchedules(long start) {
        java.util.List<LessonTableData> list = new ArrayList<>();
        for (int index = 0; index < 54; index++) {
            list.add(new LessonTableData());
        }

        if (!ListUtils.isEmptyList(data)) {
            for (Data data : this.data) {
                if (data != null) {
                    int weekIndex = DisplayFormatUtils.toIntOrZero(data.week);
                    if (0 == weekIndex) {
                        weekIndex = 1;
                    }
                    LessonTableData table = list.get(weekIndex - 1);
                    table.setWeekIndex(weekIndex);

                    java.util.List<Lesson> lessons = new ArrayList<>();
                    if (!ListUtils.isEmptyList(data.list)) {
                        for (List course : data.list) {
                            if (course != null) {
                                Lesson lesson = new Lesson();
                                lesson.setLessonId(course.course_lesson_id);
                                lesson.setGrade(Grade.getEnum(course.grade));
                                lesson.setStatus(course.status);
                                lesson.setStatusText(course.status_text);
                                lesson.setTeachAt(course.teach_at);
                                lesson.setBreakAt(course.break_at);
                                // Only the student's name comes from the row; the other two
                                // Student arguments are fixed at null and an empty string.
                                lesson.setStudent(new Student(course.student_name, null, ""));
                                lessons.add(lesson);
                            }
                        }
                    }
                    table.setLessons(lessons);
                }
            }
        }

        // Week i starts i whole weeks (in seconds) after start
        for (int i = 0; i < 54; i++) {
            LessonTableData table = list.get(i);
            table.setWeekIndex(i + 1);
            // The offset is computed in int arithmetic before being added to the long start. For i
            // = 53 it is 53 * 604800 = 32054400, well inside int range. Table 3 (i = 2) therefore
            // starts at start + 1209600.
            table.setStartTime(i * 7 * 24 * 3600 + start);
        }
        // The 54th table is dropped when DateUtils.compareWithNow returns 1 for its start time,
        // passed as a decimal string, so the result holds 53 or 54 tables.
        LessonTableData lastTable = list.get(53);
        if (DateUtils.compareWithNow("" + lastTable.getStartTime()) == 1) {
            list.remove(lastTable);
        }
        return list;
    }

    public class Data {
        private String week;
        private java.util.List<List> list;

        public void setWeek(String week) {
            this.week = week;
        }

        public String getWeek() {
            return week;
        }

        public void setList(java.util.List<List> list) {
            this.list = list;
        }

        public java.util.List<List> getList() {
            return list;
        }

    }

    public class List {
        private String course_lesson_id;
        private String student_name;
        private String status_text;
        private String status;
        private String grade;
        private String teach_at;
        private String break_at;

        public void setCourse_lesson_id(String course_lesson_id) {
            this.course_lesson_id = course_lesson_id;
        }

        public String getCourse_lesson_id() {
            return course_lesson_id;
        }

        public void setStudent_name(String student_name) {
            this.student_name = student_name;
        }

        public String getStudent_name() {
            return student_name;
        }

        public void setStatus_text(String status_text) {
            this.status_text = status_text;
        }

        public String getStatus_text() {
            return status_text;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getGrade() {
            return grade;
        }

        public void setTeach_at(String teach_at) {
            this.teach_at = teach_at;
        }

        public String getTeach_at() {
            return teach_at;
        }

        public void setBreak_at(String break_at) {
            this.break_at = break_at;
        }

        public String getBreak_at() {
            return break_at;
        }

    }
}
