/*
 * Turns the server's list of available time slots into a LessonTableData for the weekly table,
 * with each slot becoming a Lesson that carries only its teach and break times.
 */
package com.peltaren.teacher.task.teacher.teachtime.availabletimelist;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.activtiy.weeklytable.LessonTableData;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class AvailableScheduleResult extends HttpResult {

    public List<ASRData> data;

    public LessonTableData convertToSchedule(long start) {

        LessonTableData lessonTableData = new LessonTableData();
        // The start time is taken from the caller rather than from the response.
        lessonTableData.setStartTime(start);
        lessonTableData.setLessons(this.getLessonList());

        return lessonTableData;

    }

    private List<Lesson> getLessonList() {
        List<Lesson> lessonList = new ArrayList<>();
        if (!ListUtils.isEmptyList(this.data)) {
            for (ASRData weeklyLesson : this.data) {
                // Null entries in the response list are skipped rather than turned into empty
                // lessons.
                if (weeklyLesson != null) {
                    Lesson lesson = new Lesson();
                    lesson.setTeachAt(weeklyLesson.teach_at);
                    lesson.setBreakAt(weeklyLesson.break_at);
                    lessonList.add(lesson);
                }
            }
        }

        return lessonList;
    }

    public class ASRData {
        public String teach_at;
        public String break_at;

    }
}
