/*
 * Groups weekly time slots by day for a schedule and extracts the entries with weekDay "0" as
 * school-time spans; both static methods read TimeDetail.weekDay as a numeric day code.
 */
package com.zennotor.common.model;

import java.util.ArrayList;
import java.util.List;

public class SelectCourseDao {

    /**
     * One bucket per weekDay code 0 to 6.
     */
    private static final int courseNum = 7;

    /**
     * 将单个课程元素的列表转换为按星期分列的课程元素列表
     *
     * @param timeDetails : 时间元素列表
     * @return 每一项包括一天的所有课程
     */
    public static List<SelectSchoolTimeModel.TimeDetail>[] getCourseData(List<SelectSchoolTimeModel.TimeDetail> timeDetails) {
        //初始化列表
        List<SelectSchoolTimeModel.TimeDetail>[] courseDetail = new List[courseNum];
        for (int i = 0; i < courseDetail.length; i++) {
            courseDetail[i] = new ArrayList<>();
        }
        //将数据分类
        for (SelectSchoolTimeModel.TimeDetail timeDetail :
                timeDetails) {
            // The parsed weekDay is the bucket index, so a code outside 0..6 throws
            // ArrayIndexOutOfBoundsException and a non-numeric one NumberFormatException.
            courseDetail[Integer.parseInt(timeDetail.getWeekDay())].add(timeDetail);
        }
        //修改顺序
        List<SelectSchoolTimeModel.TimeDetail> firstDay = courseDetail[0];
        // Shifts every bucket down one and moves bucket 0 to the end, so code 1 lands at index 0
        // and code 0 at index 6; a slot with weekDay "3" ends up at index 2.
        for (int i = 0; i < courseNum - 1; i++) {
            courseDetail[i] = courseDetail[i + 1];
        }
        courseDetail[courseNum - 1] = firstDay;

        return courseDetail;
    }

    /**
     * 获取上学时间段
     */
    public static List<SelectTimeSpanItem> getSchoolTimeData(List<SelectSchoolTimeModel.TimeDetail> timeDetails) {
        List<SelectTimeSpanItem> schoolTime = new ArrayList<>();
        for (SelectSchoolTimeModel.TimeDetail timeDetail :
                timeDetails) {
            // Only entries whose weekDay is exactly "0" become time spans; their start and end
            // strings are copied unchanged.
            if (timeDetail.getWeekDay().equals("0")) {
                SelectTimeSpanItem timeSpanItem = new SelectTimeSpanItem();
                timeSpanItem.setStartTime(timeDetail.getStartAt());
                timeSpanItem.setEndTime(timeDetail.getEndAt());
                schoolTime.add(timeSpanItem);
            }
        }
        return schoolTime;
    }
}
