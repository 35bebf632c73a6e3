/*
 * A city-list response, read by walking each map's entries: the key is a letter and the value is
 * that letter's cities, each with its city and province names.
 */
package com.peltaren.teacher.task.common.city.list;

import com.hq.hqlib.types.HttpResult;

import java.util.List;
import java.util.Map;

/**
 * Answer of the city lists: one map per initial letter ("A" to "Z"), each holding the cities under
 * that letter.
 */
public class CityList extends HttpResult {

    private List<Map<String, List<CityBean>>> list;

    public List<Map<String, List<CityBean>>> getList() {
        return list;
    }

    public static class CityBean {
        private String city;
        private String province;

        public String getCity() {
            return city;
        }

        public String getProvince() {
            return province;
        }
    }
}
