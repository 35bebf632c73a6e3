/*
 * Holds a student's name, image URL and mobile as read from JSON. The snake_case field names are
 * the JSON keys, and the getters expose them in camelCase.
 */
package com.peltaren.teacher.model.groupinfo;

/**
 * A student of a homework group, as the team's student list sends it.
 */
public class StudentInfo {

    private String student_name;
    private String student_image_url;
    private String mobile;

    public String getStudentName() {
        return student_name;
    }

    public String getStudentImageUrl() {
        return student_image_url;
    }

    public String getMobile() {
        return mobile;
    }
}
