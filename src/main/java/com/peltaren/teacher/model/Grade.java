/*
 * All three strings are set once by the constructor and have no setters; nulls are kept as given.
 */
package com.peltaren.teacher.model;

/**
 * A grade a course is offered for: its stage id, its grade id (the keys of the price and subject
 * tables) and its name.
 */
public class Grade {

    private String stage;
    private String grade;
    private String name;

    public Grade(String stage, String grade, String name) {
        this.stage = stage;
        this.grade = grade;
        this.name = name;
    }

    public String getStage() {
        return stage;
    }

    public String getGrade() {
        return grade;
    }

    public String getName() {
        return name;
    }
}
