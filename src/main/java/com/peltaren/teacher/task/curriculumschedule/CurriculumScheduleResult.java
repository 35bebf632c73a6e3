/*
 * The teaching-time grid response; getCurriculumScheduleModel turns each slot into a
 * CurriculumScheduleModel.TimeDetail.
 */
package com.peltaren.teacher.task.curriculumschedule;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.model.curriculumschedule.CurriculumScheduleModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the teacher's teaching-time grid: one row per time slot, is_set "1" where the teacher
 * teaches.
 */
public class CurriculumScheduleResult extends HttpResult {

    private List<Slot> data;

    public List<Slot> getData() {
        return data;
    }

    /** The slots in server order. */
    public List<CurriculumScheduleModel.TimeDetail> getCurriculumScheduleModel() {
        List<CurriculumScheduleModel.TimeDetail> details = new ArrayList<>();
        // Expects data and every slot in it to be present: there is no null check, so a missing
        // list or row throws a NullPointerException.
        for (Slot slot : data) {
            // Passes time_id, weekday, start_at, end_at and is_set in that order, all as text.
            details.add(new CurriculumScheduleModel.TimeDetail(slot.time_id, slot.weekday, slot.start_at, slot.end_at, slot.is_set));
        }
        return details;
    }

    /**
     * Named as the JSON keys; the enclosing class reads them directly.
     */
    public static class Slot {
        private String time_id;
        private String weekday;
        private String start_at;
        private String end_at;
        private String is_set;
    }
}
