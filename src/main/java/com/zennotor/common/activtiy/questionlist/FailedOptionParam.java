/*
 * Carries the failure type of a load to the question list page in a single field set at
 * construction.
 */
package com.zennotor.common.activtiy.questionlist;

/**
 * Options of a failed load sent to the question list page: the type of the failure.
 */
public class FailedOptionParam {

    private String type;

    public FailedOptionParam(String type) {
        this.type = type;
    }
}
