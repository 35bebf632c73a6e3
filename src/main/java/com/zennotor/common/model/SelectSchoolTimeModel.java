/*
 * Wraps a list of time slots, each carrying an id, a weekDay code, start and end strings and two
 * flags; SelectCourseDao reads these slots to build per-day lists and school-time spans.
 */
package com.zennotor.common.model;

import java.util.List;

public class SelectSchoolTimeModel {
    /**
     * Null until set by the constructor or setter; no empty list is created.
     */
    private List<TimeDetail> timeDetailList;

    public SelectSchoolTimeModel() {
    }

    public SelectSchoolTimeModel(List<TimeDetail> timeDetailList) {
        this.timeDetailList = timeDetailList;
    }

    public List<TimeDetail> getTimeDetailList() {
        return timeDetailList;
    }

    public void setTimeDetailList(List<TimeDetail> timeDetailList) {
        this.timeDetailList = timeDetailList;
    }

    public static class TimeDetail {
        private boolean isSelect;
        /**
         * weekDay holds a day code that SelectCourseDao parses as an integer from 0 to 6; startAt
         * and endAt are passed through as text.
         */
        private String timeId, weekDay, startAt, endAt;
        private boolean isValid;

        /**
         * All strings stay null and both flags false until setters run.
         */
        public TimeDetail() {
        }

        /**
         * Leaves isSelect at false; only setSelect changes it.
         */
        public TimeDetail(final String timeId, final String weekDay, final String startAt, final String endAt,
                          final boolean isValid) {
            this.timeId = timeId;
            this.weekDay = weekDay;
            this.startAt = startAt;
            this.endAt = endAt;
            this.isValid = isValid;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(final boolean select) {
            isSelect = select;
        }

        public String getTimeId() {
            return timeId;
        }

        public void setTimeId(final String timeId) {
            this.timeId = timeId;
        }

        public String getWeekDay() {
            return weekDay;
        }

        public void setWeekDay(final String weekDay) {
            this.weekDay = weekDay;
        }

        public String getStartAt() {
            return startAt;
        }

        public void setStartAt(final String startAt) {
            this.startAt = startAt;
        }

        public String getEndAt() {
            return endAt;
        }

        public void setEndAt(final String endAt) {
            this.endAt = endAt;
        }

        public boolean isValid() {
            return isValid;
        }

        public void setValid(final boolean valid) {
            isValid = valid;
        }
    }
}
