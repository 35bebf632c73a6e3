/*
 * Parses the contact rows into Contact and turns each one into a Student, setting the course name
 * after construction.
 */
package com.peltaren.teacher.task.teacher.message.contact;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.Student;
import com.zennotor.common.model.e.Gender;
import com.zennotor.common.utils.ServerDataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the teacher's contacts: the students with the course each one takes.
 */
public class ContactListResult extends HttpResult {

    private List<Contact> list;

    /** A new list on every call, in server order; null rows are skipped. */
    public List<Student> convertToResult() {
        List<Student> students = new ArrayList<>();
        if (list != null) {
            for (Contact contact : list) {
                if (contact != null) {
                    // The gender arrives as text and is turned into an int before Gender.valueOf
                    // picks the value; the mapping of numbers lives in Gender.
                    Student student = new Student(contact.id, contact.name, contact.mobile,
                            Gender.valueOf(ServerDataUtils.parseIntOrZero(contact.gender)), contact.thumb_url);
                    // The Student constructor takes no course, so the course is set afterwards.
                    student.setCourseName(contact.course_name);
                    students.add(student);
                }
            }
        }
        return students;
    }

    /**
     * Mirrors one answer row; every value, the gender too, is kept as a string.
     */
    public static class Contact {
        private String id;
        private String name;
        private String mobile;
        private String gender;
        private String thumb_url;
        private String course_name;
    }
}
