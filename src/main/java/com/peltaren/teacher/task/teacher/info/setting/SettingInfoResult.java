/*
 * Parses the answer's data into Data and turns it into a SettingInfo, passing the star level and
 * both flags as strings.
 */
package com.peltaren.teacher.task.teacher.info.setting;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.model.user.SettingInfo;

/**
 * Answer of the teacher's setting state: the star level and whether teaching times and a classroom
 * are set ("1") or not ("0").
 */
public class SettingInfoResult extends HttpResult {

    private Data data;

    /** Null when the answer holds no data. */
    public SettingInfo convertToSettingInfo() {
        // The values go in the order star, teach time, classroom; a key missing from data stays
        // null.
        return data == null ? null : new SettingInfo(data.star, data.is_set_teach_time, data.is_bind_classroom);
    }

    public static class Data {
        private String star;
        private String is_set_teach_time;
        private String is_bind_classroom;
    }
}
