/*
 * Builds the StudentDetailHead shown above a student's details from a detail response. convert
 * copies the day counts and the apply flag from DataBean, then fills identity fields from the
 * nested StudentBean and hour and status fields from CourseBean, each block only when that object
 * is present. Hour strings become LessonHours, and grade plus stage together pick a Grade value. A
 * null data returns a freshly constructed head with no setters called.
 */
package com.peltaren.teacher.task.teacher.student.detail;

import android.annotation.SuppressLint;

import com.zennotor.common.activtiy.basemodule.baselist.baselist.BaseListResult;
import com.zennotor.common.model.e.Grade;
import com.zennotor.common.model.lesson.LessonHours;
import com.zennotor.common.utils.parser.DurationParser;
import com.peltaren.teacher.model.studentdetial.StudentDetailHead;

/**
 * 学员详情
 */
@SuppressLint("ParcelCreator")
public class StudentDetailResult extends BaseListResult {

    public DataBean data;

    @Override
    public StudentDetailHead convert() {
        StudentDetailHead head = new StudentDetailHead();
        if (data != null) {
            head.setNotLearnDays(DurationParser.safeString(data.no_lesson_days));
            head.setStudyDays(DurationParser.safeString(data.learning_days));
            // have_apply arrives as text; only the exact string "true" produces the reminder, and
            // anything else gives an empty tip.
            head.setTipText(getTipText(DurationParser.safeString(data.have_apply)));
            if (data.student != null) {
                head.setStudentId(DurationParser.safeString(data.student.student_id));
                head.setStudentImageUrl(DurationParser.safeString(data.student.avatar_url));
                head.setStudentPhone(DurationParser.safeString(data.student.mobile));
                // Grade is looked up from the grade and stage pair, so both StudentBean fields
                // feed one value.
                head.setGrade(Grade.getEnum(DurationParser.safeInt(data.student.grade), DurationParser.safeInt(data.student.stage)));
                head.setImId(DurationParser.safeString(data.student.im_id));
                head.setStudentName(DurationParser.safeString(data.student.name));
            }
            if (data.course != null) {
                head.setUnbeginLessonCount(DurationParser.safeString(data.course.unbegin_lesson_count));
                head.setWaitHours(new LessonHours(DurationParser.safeInt(data.course.wait_duration)));
                head.setLeftHours(new LessonHours(DurationParser.safeInt(data.course.left_duration)));
                head.setAllHours(new LessonHours((DurationParser.safeInt(data.course.duration))));
                head.setReturnHours(new LessonHours(DurationParser.safeInt(data.course.returned_duration)));
                // The same course status feeds two setters: the raw code through setStatus and a
                // derived closed or not-closed label through getClassType, so callers can use
                // either.
                head.setClassType(getClassType(DurationParser.safeString(data.course.status)));
                head.setStatus(DurationParser.safeString(data.course.status));
            }
        }
        return head;
    }

    /**
     * The only tip tells the teacher that the student has sent a lesson booking or rescheduling
     * request waiting to be handled.
     */
    private String getTipText(String status) {
        String tipText = "";
        switch (status) {
            case "true":
                tipText = "该同学发起了约课/调课申请，请前往处理";
                break;
            default:
                break;
        }
        return tipText;
    }

    /**
     * Collapses four course status codes into two labels: 1 and 2 give not closed, 3 and 4 give
     * closed; with no default branch any other code leaves the empty string.
     */
    private String getClassType(String status) {
        String classType = "";
        switch (status) {
            case "1":
                classType = "未结课";
                break;
            case "2":
                classType = "未结课";
                break;
            case "3":
                classType = "已结课";
                break;
            case "4":
                classType = "已结课";
                break;
        }
        return classType;
    }

    public class DataBean {
        public String no_lesson_days;
        public String learning_days;
        public StudentBean student;
        public CourseBean course;
        public String have_apply;
    }

    public class CourseBean {
        public String unbegin_lesson_count;
        public String duration;
        public String left_duration;
        public String wait_duration;
        public String returned_duration;
        public String status;
    }

    public class StudentBean {
        public String student_id;
        public String avatar_url;
        public String mobile;
        public String grade;
        public String stage;
        public String im_id;
        public String name;
    }
}
