/*
 * The appointment detail response. convertToArrangingCourse copies the flat fields onto an
 * ArrangingCourse and builds a Student, and a Classroom with an Address, from the nested blocks;
 * every other value stays as text.
 */
package com.peltaren.teacher.task.course.sold.reserveDetail;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.Address;
import com.zennotor.common.model.ArrangingCourse;
import com.zennotor.common.model.Classroom;
import com.zennotor.common.model.Student;
import com.zennotor.common.model.e.Gender;
import com.zennotor.common.utils.DisplayFormatUtils;

/**
 * Answer of an appointment's detail. status: "1" waiting for the teacher, "2" booked, "3" or "4"
 * refused; status_text is the label shown for it.
 */
public class ArrangeCourseDetailResult extends HttpResult {

    private Appointment data;

    /** Null when the answer holds no appointment; a missing block leaves its fields unset. */
    public ArrangingCourse convertToArrangingCourse() {
        if (data == null) {
            return null;
        }
        ArrangingCourse course = new ArrangingCourse();
        course.setId(data.id);
        course.setStatus(data.status);
        // The shown label goes into attribute while status keeps the numeric code; in the sold
        // list, the same kind of label goes into the course status instead.
        course.setAttribute(data.status_text);
        course.setApplyAt(data.apply_at);
        course.setLessonCount(data.lesson_count);
        course.setDuration(data.duration);
        course.setRefuseAt(data.refuse_at);
        course.setReason(data.reason);
        if (data.student != null) {
            // Unlike the sold list, this block carries the mobile number; the gender text goes
            // through DisplayFormatUtils.toIntOrZero before Gender.valueOf.
            Student student = new Student(data.student.id, data.student.name, data.student.mobile,
                    Gender.valueOf(DisplayFormatUtils.toIntOrZero(data.student.gender)), data.student.avatar_url);
            // The appointment's course name is set on the student, not on the course.
            student.setCourseName(data.course_name);
            course.setStudent(student);
        }
        if (data.classroom != null) {
            // Latitude and longitude arrive as text and are parsed with
            // DisplayFormatUtils.parseDoubleSafe; the classroom's address text goes into the same
            // Address.
            course.setClassroom(new Classroom(data.classroom.id, data.classroom.name,
                    new Address(DisplayFormatUtils.parseDoubleSafe(data.classroom.latitude),
                            DisplayFormatUtils.parseDoubleSafe(data.classroom.longitude), data.classroom.address)));
        }
        return course;
    }

    /**
     * Private fields named as the JSON keys; the enclosing class reads them directly.
     */
    public static class Appointment {
        private String id;
        private String status;
        private String status_text;
        private String course_name;
        private String apply_at;
        private String lesson_count;
        private String duration;
        private String refuse_at;
        private String reason;
        private StudentBean student;
        private ClassroomBean classroom;
    }

    public static class StudentBean {
        private String id;
        private String name;
        private String mobile;
        private String gender;
        private String avatar_url;
    }

    public static class ClassroomBean {
        private String id;
        private String name;
        private String address;
        private String latitude;
        private String longitude;
    }
}
