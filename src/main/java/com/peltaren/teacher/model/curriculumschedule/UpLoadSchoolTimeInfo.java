/*
 * Carries a single time_ids string, given at construction or replaced through the setter; nothing
 * here parses or checks it.
 */
package com.peltaren.teacher.model.curriculumschedule;

/**
 * 上传校上课时间
 */
public class UpLoadSchoolTimeInfo {

    private String time_ids;

    public UpLoadSchoolTimeInfo(String time_ids) {
        this.time_ids = time_ids;
    }

    public String getTime_ids() {
        return time_ids;
    }

    public void setTime_ids(String time_ids) {
        this.time_ids = time_ids;
    }
}
