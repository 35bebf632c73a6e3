/*
 * Models a weekly timetable as a list of time slots, each holding a time id, weekday, start and
 * end times and a set flag. TimeDetail.getPoint maps a slot to a grid cell: the weekday gives the
 * column 0-6, and the time id, less an offset and 34 per earlier weekday, gives the row. Cells
 * outside the 7 by 34 grid come back as null.
 */
package com.peltaren.teacher.model.curriculumschedule;

import android.graphics.Point;

import com.zennotor.common.utils.parser.DurationParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 课程表数据
 */
public class CurriculumScheduleModel {
    // 设定过课程时间的信息
    private List<TimeDetail> timeDetailList;

    public CurriculumScheduleModel() {
    }

    public CurriculumScheduleModel(List<TimeDetail> timeDetailList) {
        this.timeDetailList = timeDetailList;
    }

    public List<TimeDetail> getTimeDetailList() {
        return timeDetailList;
    }

    public void setTimeDetailList(List<TimeDetail> timeDetailList) {
        this.timeDetailList = timeDetailList;
    }

    /**
     * Parses every timeId, sorts ascending and returns the first, or 1 when the list is empty;
     * timeDetailList must not be null, as the loop reads it directly.
     */
    public int getSmallId() {
        List<Integer> t = new ArrayList<>();
        for (TimeDetail timeDetail : timeDetailList) {
            t.add(DurationParser.parseInt(timeDetail.timeId, 999));
        }
        Collections.sort(t);

        return t.size() > 0 ? t.get(0) : 1;
    }

    public static class TimeDetail {
        private String timeId;
        private String weekDay;
        private String startAt;
        private String endAt;
        private String isSet;
        /**
         * Rows per weekday column: both the stride in getY and the upper bound for y in getPoint.
         */
        int timePointNumForDay = 34;

        public TimeDetail() {
        }

        public TimeDetail(String timeId, String weekDay, String startAt, String endAt, String isSet) {
            this.timeId = timeId;
            this.weekDay = weekDay;
            this.startAt = startAt;
            this.endAt = endAt;
            this.isSet = isSet;
        }

        public String getTimeId() {

            return timeId;
        }

        public void setTimeId(String timeId) {
            this.timeId = timeId;
        }

        public String getWeekDay() {
            return weekDay;
        }

        public void setWeekDay(String weekDay) {
            this.weekDay = weekDay;
        }

        public String getStartAt() {
            return startAt;
        }

        public void setStartAt(String startAt) {
            this.startAt = startAt;
        }

        public String getEndAt() {
            return endAt;
        }

        public void setEndAt(String endAt) {
            this.endAt = endAt;
        }

        public String getIsSet() {
            return isSet;
        }

        public void setIsSet(String isSet) {
            this.isSet = isSet;
        }


        /**
         * 还原数组下标
         */
        public Point getPoint(int offset) {
            int x = getX(), y = getY(offset);
            if (x < 0 || y < 0 || x >= 7 || y >= timePointNumForDay) {
                return null;
            }
            return new Point(x, y);
        }

        //星期下标0-6
        private int getX() {
            // Shifts so that weekday "1" lands on 0: (1 + 6) % 7 = 0, and "7" gives 13 % 7 = 6.
            return (DurationParser.parseInt(weekDay, -2) + 6) % 7;
        }

        /**
         * 换算成竖排的坐标，时间下标
         */
        private int getY(int offset) {
            // Example: timeId "40", offset 0 and weekDay "2" give x = 1 and y = 40 - 0 - 34 = 6.
            return DurationParser.parseInt(timeId) - offset - getX() * timePointNumForDay;
        }

        public boolean isSet() {
            // Throws if isSet is null; any value other than "1" counts as not set.
            return isSet.equals("1");
        }

    }
}
