/*
 * One page of the sold-course list. getCourses builds the shared Course and Student models from
 * the rows, while total and is_pending stay as raw text for the caller.
 */
package com.peltaren.teacher.task.course.sold.list;

import com.hq.hqlib.types.HttpResult;
import com.hq.hqlib.util.PathBuilder;
import com.zennotor.common.model.Course;
import com.zennotor.common.model.Student;
import com.zennotor.common.model.e.Gender;

import java.util.ArrayList;
import java.util.List;

/**
 * 已售课程列表：total 为筛选后的总数，is_pending 为 "1" 时有待处理的课程。
 */
public class CourseSoldListResult extends HttpResult {

    private String total;
    private String is_pending;
    private List<CourseItem> list;

    public String getTotal() {
        return total;
    }

    public String getIs_pending() {
        return is_pending;
    }

    public List<CourseItem> getList() {
        return list;
    }

    /**
     * As in the course detail: status is the course type, status_text the shown status, attribute
     * the to-do event, and the course name is kept on the student.
     */
    public List<Course> getCourses() {
        // Rows are not null-checked, so every item in list must be non-null; only the student
        // block may be missing, which leaves that course without a student.
        List<Course> courses = new ArrayList<>();
        if (list != null) {
            for (CourseItem item : list) {
                Course course = new Course();
                course.setCourseId(item.course_id);
                course.setCourseType(item.status);
                course.setCourseStatus(item.status_text);
                course.setCourseToDoEvent(item.attribute);
                course.setDuration(item.duration);
                course.setWaitDuration(item.wait_duration);
                course.setLeftDuration(item.left_duration);
                course.setNextDate(item.next_date);
                if (item.student != null) {
                    // The list row has no mobile number, so "" is passed where the appointment
                    // detail passes the mobile. The gender text goes through
                    // PathBuilder.valueOrDefault with 0 before Gender.valueOf.
                    Student student = new Student(item.student.id, item.student.name, "",
                            Gender.valueOf(PathBuilder.valueOrDefault(item.student.gender, 0)), item.student.avatar_url);
                    student.setCourseName(item.name);
                    course.setStudent(student);
                }
                courses.add(course);
            }
        }
        return courses;
    }

    /**
     * Public fields named as the JSON keys; each holds the server's text unchanged, durations and
     * next_date included.
     */
    public static class CourseItem {
        public String course_id;
        public String status;
        public String status_text;
        public String attribute;
        public String name;
        public String duration;
        public String wait_duration;
        public String left_duration;
        public String next_date;
        public StudentItem student;
    }

    /**
     * Nested under a course row; gender arrives as text and is converted only in getCourses.
     */
    public static class StudentItem {
        public String id;
        public String name;
        public String gender;
        public String avatar_url;
    }
}
