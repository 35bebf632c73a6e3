/*
 * Wraps both phones in a nested Data, so callers go through getData() first, which is null when
 * the answer has none.
 */
package com.peltaren.teacher.task.teacher.student.profile;

import com.hq.hqlib.types.HttpResult;

/**
 * Answer of a student's profile: the student's and the parent's phone.
 */
public class StudentProfileResult extends HttpResult {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String mobile;
        private String parent_mobile;

        public String getMobile() {
            return mobile;
        }

        /**
         * The getter name keeps the key's underscore.
         */
        public String getParent_mobile() {
            return parent_mobile;
        }
    }
}
