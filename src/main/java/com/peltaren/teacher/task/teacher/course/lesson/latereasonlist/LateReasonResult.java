/*
 * Holds the reply of the late-reason list request: a list of reasons, each with a category and a
 * description.
 */
package com.peltaren.teacher.task.teacher.course.lesson.latereasonlist;

import com.hq.hqlib.types.HttpResult;

import java.util.ArrayList;

/**
 * 迟到原因结果
 */
public class LateReasonResult extends HttpResult {

    /**
     * getData returns this list as it is, so it may be null.
     */
    private ArrayList<Reason> data;

    public ArrayList<Reason> getData() {
        return data;
    }

    public static class Reason {
        /**
         * 原因类别
         */
        public String type;
        /**
         * 原因描述
         */
        public String text;
    }
}
