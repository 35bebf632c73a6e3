/*
 * Wraps the schools in a nested Data object, so callers read getData().getSchools(); either step
 * can return null.
 */
package com.peltaren.teacher.task.schoollist;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.model.schoolarea.School;

import java.util.List;

/**
 * Answer of one page of the schools near the teacher.
 */
public class SchoolListResult extends HttpResult {

    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Mirrors the answer's data object.
     */
    public static class Data {
        private List<School> schools;

        public List<School> getSchools() {
            return schools;
        }
    }
}
