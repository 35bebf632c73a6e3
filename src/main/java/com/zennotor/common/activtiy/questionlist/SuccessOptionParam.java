/*
 * Carries how the question list page should render a load: the type, the direction and,
 * optionally, the id of the question to show.
 */
package com.zennotor.common.activtiy.questionlist;

/**
 * Options of a successful load sent to the question list page: the render type ("1" pull-down,
 * "2" pull-up, "3" refresh, "4" direct refresh), the direction and, where given, the question to
 * show.
 */
public class SuccessOptionParam {

    private String type;
    private String direction;
    private String positionId;

    public SuccessOptionParam(String type, String direction) {
        this.type = type;
        this.direction = direction;
    }

    /**
     * positionId stays null when the two-argument constructor is used.
     */
    public SuccessOptionParam(String type, String direction, String positionId) {
        this(type, direction);
        this.positionId = positionId;
    }
}
