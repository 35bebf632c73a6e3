/*
 * Maps the three subject categories between enum constants, numeric IDs and display names, and
 * toString returns the display name.
 */
package com.zennotor.common.model;

/**
 * 科目分类
 */
public enum CourseCategory {

    whole(0,"不分科"),
    arts(1,"文科"),
    science(2,"理科");

    public int categoryID;
    public String categoryName;
    private CourseCategory(int categoryID,String categoryName) {
        this.categoryID = categoryID;
        this.categoryName = categoryName;
    }

    /**
     * Any ID other than 0, 1 or 2 returns null, so callers must check the result.
     */
    public static CourseCategory valueOfID(int num){
        CourseCategory category = null;
        switch (num) {
            case 0:
                category = whole;
                break;
            case 1:
                category = arts;
                break;
            case 2:
                category = science;
                break;
        }
        return category;
    }

    /**
     * Matches the exact display string. An unknown name returns null, and a null name throws
     * NullPointerException from the String switch.
     */
    public static CourseCategory valueOfName(String name){
        CourseCategory category = null;
        switch (name) {
            case "不分科":
                category = whole;
                break;
            case "文科":
                category = arts;
                break;
            case "理科":
                category = science;
                break;
        }
        return category;
    }

    /**
     * This overload compares by ID, so arts.equals(1) is true; the CourseCategory overload below
     * compares by identity, like Object.equals.
     */
    public boolean equals(int num){
        return this.categoryID == num;
    }
    public boolean equals(CourseCategory category){
        return super.equals(category);
    }

    @Override
    public String toString() {
        return categoryName;
    }
}
