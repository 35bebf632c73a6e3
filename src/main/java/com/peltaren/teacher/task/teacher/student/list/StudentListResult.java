/*
 * Converts a paged student-list response into StudentListActivity.StudentItem rows. SLData carries
 * the total and a list of SLList entries, each pairing an optional SLCourse with an optional
 * SLStudent plus a days-without-lesson count. convert walks the entries in order, skips null ones
 * and fills each item from whichever nested objects are present, parsing numeric text with
 * DisplayFormatUtils. The getters and setters on the nested classes are what convert reads
 * through, and the raw List it returns holds only StudentItem objects.
 */
package com.peltaren.teacher.task.teacher.student.list;

import android.annotation.SuppressLint;

import com.zennotor.common.activtiy.basemodule.baselist.baselist.BaseListResult;
import com.zennotor.common.model.e.Grade;
import com.zennotor.common.model.lesson.LessonHours;
import com.zennotor.common.utils.DisplayFormatUtils;
import com.peltaren.teacher.activity.mystudents.StudentListActivity;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ParcelCreator")
public class StudentListResult extends BaseListResult {

    /**
     * Set by deserialization or setData; convert returns an empty list while it is null.
     */
    private SLData data;

    @Override
    public List convert() {
        // Typed as a raw List so the override can return StudentItem objects; it comes back empty
        // when data or its list is null.
        List all = new ArrayList();
        if (data != null) {
            // The page total is read once and copied into every item, so each StudentItem carries
            // the same totalCount, e.g. a total of "42" gives totalCount 42 on all rows.
            String total = data.getTotal();
            List<SLList> slLists = data.getList();
            if (slLists != null) {
                for (SLList item : slLists) {
                    // Null entries are skipped, so the result can be shorter than the response
                    // list.
                    if (item != null) {
                        StudentListActivity.StudentItem temp = new StudentListActivity.StudentItem();
                        temp.totalCount = DisplayFormatUtils.toIntOrZero(total);
                        temp.daysWithoutLesson = DisplayFormatUtils.toIntOrZero(item
                                .getNo_lesson_days());
                        SLCourse slCourse = item.getCourse();
                        // Without a course object, the status, hour and lesson-count fields keep
                        // whatever StudentItem starts with; only the days count is still set.
                        if (slCourse != null) {
                            temp.status = DisplayFormatUtils.toIntOrZero(slCourse.getStatus());
                            // Hour fields are parsed with parseLongSafe, while status and counts use
                            // toIntOrZero.
                            temp.remainLessonHours = new LessonHours(
                                    DisplayFormatUtils.parseLongSafe(slCourse
                                            .getLeft_duration()));
                            temp.arrangedLessonHours = new LessonHours(
                                    DisplayFormatUtils
                                            .parseLongSafe(slCourse.getWait_duration()));
                            temp.totalLessonHours = new LessonHours(
                                    DisplayFormatUtils.parseLongSafe(slCourse.getDuration()));
                            temp.arrangedLessonCount = DisplayFormatUtils.toIntOrZero(slCourse.getUnbegin_lesson_count());//已排课程数
                            temp.refundLessonHours = new LessonHours(
                                    DisplayFormatUtils.parseLongSafe(slCourse
                                            .getReturned_duration()));
                        }
                        SLStudent slStudent = item.getStudent();
                        // Identity strings are copied as they are, without the parsing used for
                        // numbers, so a null id, name, IM account or avatar URL stays null in the
                        // item.
                        if (slStudent != null) {
                            temp.studentId = slStudent.getStudent_id();
                            temp.imAccount = slStudent.getIm_id();
                            // Grade and stage are each parsed to ints and then passed together to
                            // Grade.getEnum.
                            temp.grade = Grade.getEnum(DisplayFormatUtils.toIntOrZero(slStudent.getGrade()), DisplayFormatUtils.toIntOrZero(slStudent.getStage()));
                            temp.avatarUrl = slStudent.getAvatar_url();
                            temp.studentName = slStudent.getName();
                        }
                        all.add(temp);
                    }
                }
            }
        }
        return all;
    }

    /**
     * Replaces the page that convert reads, so call it before convert.
     */
    public void setData(SLData data) {
        this.data = data;
    }

    public SLData getData() {
        return data;
    }

    /**
     * Holds one page of the response: the total as text and the list of entries.
     */
    public class SLData {

        private String total;
        private List<SLList> list;

        public void setTotal(String total) {
            this.total = total;
        }

        public String getTotal() {
            return total;
        }

        public void setList(List<SLList> list) {
            this.list = list;
        }

        public List<SLList> getList() {
            return list;
        }

    }

    /**
     * One list entry; course and student are separate nested objects, and convert tolerates either
     * being null.
     */
    public class SLList {
        private SLCourse course;
        private String no_lesson_days;
        private SLStudent student;

        public void setStudent(SLStudent student) {
            this.student = student;
        }

        public SLStudent getStudent() {
            return student;
        }

        public void setCourse(SLCourse course) {
            this.course = course;
        }

        public SLCourse getCourse() {
            return course;
        }

        public void setNo_lesson_days(String no_lesson_days) {
            this.no_lesson_days = no_lesson_days;
        }

        public String getNo_lesson_days() {
            return no_lesson_days;
        }
    }

    /**
     * Course fields arrive as strings; convert turns the four duration fields into LessonHours and
     * parses status and unbegin_lesson_count to ints.
     */
    public class SLCourse {
        private String unbegin_lesson_count;
        private String duration;
        private String left_duration;
        private String wait_duration;
        private String returned_duration;
        private String status;

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getDuration() {
            return duration;
        }

        public void setWait_duration(String wait_duration) {
            this.wait_duration = wait_duration;
        }

        public String getWait_duration() {
            return wait_duration;
        }

        public void setLeft_duration(String left_duration) {
            this.left_duration = left_duration;
        }

        public String getLeft_duration() {
            return left_duration;
        }

        public void setReturned_duration(String returned_duration) {
            this.returned_duration = returned_duration;
        }

        public String getReturned_duration() {
            return returned_duration;
        }

        public void setUnbegin_lesson_count(String unbegin_lesson_count) {
            this.unbegin_lesson_count = unbegin_lesson_count;
        }

        public String getUnbegin_lesson_count() {
            return unbegin_lesson_count;
        }
    }

    /**
     * Student fields are all strings; convert copies the text fields directly and parses only
     * stage and grade.
     */
    public class SLStudent {

        private String student_id;
        private String name;
        private String im_id;
        private String avatar_url;
        private String stage;
        private String grade;

        public void setStudent_id(String student_id) {
            this.student_id = student_id;
        }

        public String getStudent_id() {
            return student_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setIm_id(String im_id) {
            this.im_id = im_id;
        }

        public String getIm_id() {
            return im_id;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setStage(String stage) {
            this.stage = stage;
        }

        public String getStage() {
            return stage;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getGrade() {
            return grade;
        }
    }

}
