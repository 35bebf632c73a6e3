/*
 * Carries a single time_ids string as the payload for uploading the chosen time slots.
 */
package com.peltaren.teacher.model.reversecourse;

public class UpLoadSelectSchoolTimeInfo {
    private String time_ids;

    public UpLoadSelectSchoolTimeInfo(String time_ids) {
        this.time_ids = time_ids;
    }

    public String getTime_ids() {
        return time_ids;
    }

    public void setTime_ids(String time_ids) {
        this.time_ids = time_ids;
    }
}
