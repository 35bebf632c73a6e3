/*
 * Holds the price of one subject at one stage and grade, with all six values fixed in the
 * constructor and no setters. The prices stay Strings, so any sum or comparison needs the caller
 * to parse them first.
 */
package com.peltaren.teacher.model.course;

/**
 * The price of one subject in one grade: the original and the actual price, as the server's text.
 */
public class CoursePrice {

    private String stage;
    private String grade;
    private String subjectId;
    private String name;
    private String originPrice;
    private String actualPrice;

    /**
     * The argument order is stage, grade, subjectId, name, originPrice, actualPrice. All six are
     * Strings, so swapped arguments still compile.
     */
    public CoursePrice(String stage, String grade, String subjectId, String name, String originPrice, String actualPrice) {
        this.stage = stage;
        this.grade = grade;
        this.subjectId = subjectId;
        this.name = name;
        this.originPrice = originPrice;
        this.actualPrice = actualPrice;
    }

    public String getStage() {
        return stage;
    }

    public String getGrade() {
        return grade;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getName() {
        return name;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public String getActualPrice() {
        return actualPrice;
    }
}
