/*
 * Lists six course stages with numeric IDs and display names. It converts IDs, given as ints or
 * strings, to constants, and toString returns the display name.
 */
package com.zennotor.common.model;

import com.zennotor.common.utils.parser.DurationParser;

/**
 * 课程状态
 */
public enum CourseState {
    unpaidCancel(0,"待支付,已取消"),
    buy(1,"购买课程"),
    appointment(2,"学生约课"),
    agree(3,"老师同意"),
    inClass(4,"上课"),
    complete(5,"完成课程");

    public final int stateID;
    public final String stateName ;
    private CourseState(int stateID,String stateName) {
        this.stateID = stateID;
        this.stateName = stateName ;
    }

    /**
     * This int overload sits beside the enum's built-in valueOf(String), which looks up by
     * constant name, not by ID. Any ID outside 0 to 5, such as 9, falls back to unpaidCancel
     * rather than null.
     */
    public static CourseState valueOf(int stateID){
        CourseState courseState = null;
        switch (stateID) {
            case 0:
                courseState = unpaidCancel;
                break;
            case 1:
                courseState = buy;
                break;
            case 2:
                courseState = appointment;
                break;
            case 3:
                courseState = agree;
                break;
            case 4:
                courseState = inClass;
                break;
            case 5:
                courseState = complete;
                break;
            default:
                courseState = unpaidCancel;
                break;
        }
        return courseState;
    }

    /**
     * String IDs go through DurationParser.parseInt with 0 as the second argument and then through
     * valueOf, so the result is never null.
     */
    public static CourseState getEnum(String stateID){
        return valueOf(DurationParser.parseInt(stateID, 0));
    }

    public boolean equals(int num){
        return this.stateID == num;
    }

    /**
     * Passes -1 as the second argument to parseInt; no stateID equals -1, so that result always
     * compares false.
     */
    public boolean equals(String stateID) {
        return this.equals(DurationParser.parseInt(stateID, -1));
    }

    public boolean equals(CourseState courseState) {
        return super.equals(courseState);
    }

    @Override
    public String toString() {
        return stateName;
    }
}
