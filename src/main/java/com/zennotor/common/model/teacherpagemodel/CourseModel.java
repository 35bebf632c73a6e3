/*
 * Plain mutable holder for one course a teacher offers: its ID, stage ID, grade with branch, and
 * price. All four are set only through setters, since the class has just the implicit no-argument
 * constructor.
 */
package com.zennotor.common.model.teacherpagemodel;

import com.zennotor.common.model.GradeAndBranch;

public class CourseModel{

    private String teacherCourseId;
    private String stageId;
    private GradeAndBranch grade;
    /**
     * Kept as text, so any arithmetic on it needs parsing by the caller.
     */
    private String price;

    public String getTeacherCourseId() {
        return teacherCourseId;
    }

    public void setTeacherCourseId(String teacherCourseId) {
        this.teacherCourseId = teacherCourseId;
    }

    public String getStageId() {
        return stageId;
    }

    public void setStageId(String stageId) {
        this.stageId = stageId;
    }

    public GradeAndBranch getGrade() {
        return grade;
    }

    public void setGrade(GradeAndBranch grade) {
        this.grade = grade;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
