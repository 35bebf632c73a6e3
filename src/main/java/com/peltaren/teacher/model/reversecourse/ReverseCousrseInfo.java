/*
 * Holds one reservation while it is put together: a course, a classroom and three lists filled as
 * lesson times are picked. The lists start empty rather than null, and the getters hand out the
 * live lists, so callers can add to them in place.
 */
package com.peltaren.teacher.model.reversecourse;

import com.zennotor.common.model.Classroom;
import com.zennotor.common.model.Course;

import java.util.ArrayList;
import java.util.List;

/**
 * A reservation being made: the course, the chosen classroom, the chosen lesson times (as text
 * and as the ids sent to the server) and the lessons they give.
 */
public class ReverseCousrseInfo {

    private Course courseInfo;
    private Classroom classroom;
    /**
     * The setters store the caller's list itself, not a copy, so later changes made through either
     * reference show in both.
     */
    private List<String> reverseCourses = new ArrayList<>();
    private List<String> reverseCouseNets = new ArrayList<>();
    private List<CourseDetail> courseDetails = new ArrayList<>();

    public Course getCourseInfo() {
        return courseInfo;
    }

    public void setCourseInfo(Course courseInfo) {
        this.courseInfo = courseInfo;
    }

    public Classroom getClassroom() {
        return classroom;
    }

    public void setClassroom(Classroom classroom) {
        this.classroom = classroom;
    }

    public List<String> getReverseCourses() {
        return reverseCourses;
    }

    public void setReverseCourses(List<String> reverseCourses) {
        this.reverseCourses = reverseCourses;
    }

    public List<String> getReverseCouseNets() {
        return reverseCouseNets;
    }

    public void setReverseCouseNets(List<String> reverseCouseNets) {
        this.reverseCouseNets = reverseCouseNets;
    }

    public List<CourseDetail> getCourseDetails() {
        return courseDetails;
    }

    public void setCourseDetails(List<CourseDetail> courseDetails) {
        this.courseDetails = courseDetails;
    }
}
