/*
 * Holds the reply that lists the dates marked in the teacher's schedule, each with a mark type,
 * and turns it into a map from date to type.
 */
package com.peltaren.teacher.task.teacher.schedule.all;

import com.hq.hqlib.types.HttpResult;

import java.util.ArrayList;
import java.util.HashMap;

/**  teacher/schedule/all
 *
 * 老师课程表
 * <p/>
 * 接口说明：
 date：须要标记的日期
 type：标记类型
 */
public class SyllabusResult extends HttpResult {

    private ArrayList<Data> data;


    public void setData(ArrayList<Data> data) {
        this.data = data;
    }

    public ArrayList<Data> getData() {
        return data;
    }

    /**
     * Returns an empty map, never null, when data is null or empty. Null entries are skipped, and
     * when a date repeats, the later entry's type replaces the earlier one.
     */
    public HashMap<String, String> convertToMarkDateHashMap() {
        HashMap<String, String> markDateMap = new HashMap<String, String>();

        if (this.data == null || this.data.size() <= 0) {
            return markDateMap;
        }

        for (Data d : this.data) {
            if (d == null) {
                continue;
            }
            markDateMap.put(d.date, d.type);
        }

        return markDateMap;
    }


    public class Data {
        private String date;
        private String type;
    }

}
