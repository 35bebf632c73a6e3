/*
 * Wraps the loaded questions in one data field for the question list page.
 */
package com.zennotor.common.activtiy.questionlist;

import java.util.List;

/**
 * The questions sent to the question list page, all loaded ones in order.
 */
public class WebQuetionListParam {

    private List data;

    public WebQuetionListParam(List data) {
        this.data = data;
    }
}
