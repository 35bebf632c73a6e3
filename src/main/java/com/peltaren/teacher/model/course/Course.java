/*
 * Holds one course's id, name and two prices as plain Strings set at construction. Nothing here
 * parses or compares the prices, so any arithmetic is left to the caller.
 */
package com.peltaren.teacher.model.course;

/**
 * A course the teacher offers: its id, its name and its original and actual price.
 */
public class Course {

    private String id;
    private String name;
    private String originPrice;
    private String actualPrice;

    public Course(String id, String name, String originPrice, String actualPrice) {
        this.id = id;
        this.name = name;
        this.originPrice = originPrice;
        this.actualPrice = actualPrice;
    }

    public String getId() {
        return id;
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
