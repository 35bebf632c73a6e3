/*
 * Holds one lesson row's month, day and time span as Strings fixed at construction. The school
 * name is added afterwards through its setter.
 */
package com.peltaren.teacher.model.reversecourse;

/**
 * One lesson of a reservation as the confirm page lists it: month, day, time span and school.
 */
public class CourseDetail {

    private String month;
    private String day;
    private String timeDetail;
    private String schoolName;

    /**
     * The constructor leaves schoolName null, so getSchoolName returns null until setSchoolName
     * runs.
     */
    public CourseDetail(String month, String day, String timeDetail) {
        this.month = month;
        this.day = day;
        this.timeDetail = timeDetail;
    }

    public String getMonth() {
        return month;
    }

    public String getDay() {
        return day;
    }

    public String getTimeDetail() {
        return timeDetail;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }
}
