/*
 * Groups selectable time slots by weekday for a schedule grid. getCourseData puts each TimeDetail
 * into one of seven lists indexed by its weekDay value. It then rotates the array so that day 0
 * sits in the last column. getSchoolTimeData separately turns the weekDay "0" slots into
 * SelectTimeSpanItem start/end pairs.
 */
package com.peltaren.teacher.model.reversecourse;

import com.zennotor.common.model.SelectTimeSpanItem;

import java.util.ArrayList;
import java.util.List;

public class SelectCourseDao {
    /**
     * One bucket per weekDay value 0 through 6.
     */
    private static final int courseNum = 7;


    public static List<SelectSchoolTimeModel.TimeDetail>[] getCourseData(List<SelectSchoolTimeModel.TimeDetail> timedetails) {
        List<SelectSchoolTimeModel.TimeDetail>[] timeDetailsList = new ArrayList[courseNum];
        // 生成list用来装每天的课
        for (int i = 0; i < timeDetailsList.length; i++) {
            timeDetailsList[i] = new ArrayList<>();
        }
        // 将每天的课，存在各自队列里
        for (SelectSchoolTimeModel.TimeDetail timeDetail : timedetails) {
            // weekDay must parse to 0–6. A non-numeric value throws NumberFormatException, and one
            // outside that range throws ArrayIndexOutOfBoundsException.
            int weekDay =Integer. parseInt(timeDetail.getWeekDay());
             timeDetailsList[weekDay].add(timeDetail);
        }
        //将周日那一列 移到数组的最后
        List<SelectSchoolTimeModel.TimeDetail> temp = timeDetailsList[0];
        for (int i = 0; i < timeDetailsList.length - 1; i++) {
            timeDetailsList[i] = timeDetailsList[i + 1];
        }
        timeDetailsList[timeDetailsList.length - 1] = temp;

        return timeDetailsList;
    }

    public static List<SelectTimeSpanItem> getSchoolTimeData(List<SelectSchoolTimeModel.TimeDetail> timeDetailList){
        List<SelectTimeSpanItem> schoolTimeData=new ArrayList<>();
        for (SelectSchoolTimeModel.TimeDetail timeDetail:timeDetailList){
            // Only entries whose weekDay equals exactly "0" are converted. All other days are
            // ignored, and the order of the input list is kept.
            if(timeDetail.getWeekDay().equals("0")){
                SelectTimeSpanItem timeSpanItem=new SelectTimeSpanItem();
                timeSpanItem.setStartTime(timeDetail.getStartAt());
                timeSpanItem.setEndTime(timeDetail.getEndAt());
                schoolTimeData.add(timeSpanItem);
            }
        }
        return schoolTimeData;
    }
}
