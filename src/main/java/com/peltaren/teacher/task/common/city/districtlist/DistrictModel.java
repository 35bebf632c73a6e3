/*
 * A district-list response whose list holds one entry per district, each carrying only its name.
 */
package com.peltaren.teacher.task.common.city.districtlist;

import com.hq.hqlib.types.HttpResult;

import java.util.List;

/**
 * Answer of the district list of a city: one entry per district.
 */
public class DistrictModel extends HttpResult {

    private List<ListBean> list;

    /**
     * Returned as stored, so it may be null.
     */
    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
