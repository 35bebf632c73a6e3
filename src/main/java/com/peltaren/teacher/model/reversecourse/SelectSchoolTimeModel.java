/*
 * Wraps a list of TimeDetail slots. Each slot carries an id, a weekday string, start and end
 * times, and two flags for availability and current selection. SelectCourseDao parses weekDay as
 * an array index from 0 to 6 and copies startAt and endAt into SelectTimeSpanItem objects.
 */
package com.peltaren.teacher.model.reversecourse;

import java.util.List;

public class SelectSchoolTimeModel {
    /**
     * Stays null after the no-argument constructor until setTimeDetailList is called.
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

    /**
     * weekDay is kept as a String but must hold an integer from 0 to 6 for
     * SelectCourseDao.getCourseData.
     */
    public static class TimeDetail {
        private String timeId;
        private String weekDay;
        private String startAt;
        private String endAt;
        private boolean isValid;//是否选择可用的时间
        private boolean isSelect;//选择中的时间

        public TimeDetail() {
        }

        /**
         * isSelect is not a parameter, so a slot built here starts unselected (false).
         */
        public TimeDetail(String timeId, String weekDay, String startAt, String endAt, boolean isValid) {
            this.timeId = timeId;
            this.weekDay = weekDay;
            this.startAt = startAt;
            this.endAt = endAt;
            this.isValid = isValid;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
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

        public boolean isValid() {
            return isValid;
        }

        public void setValid(boolean valid) {
            isValid = valid;
        }
    }
}
