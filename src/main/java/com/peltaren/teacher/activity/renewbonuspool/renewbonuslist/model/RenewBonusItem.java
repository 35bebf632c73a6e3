/*
 * One renewal-bonus record for the list: student, lesson timing and hours, course, status, remark
 * and bonus amount.
 */
package com.peltaren.teacher.activity.renewbonuspool.renewbonuslist.model;

import com.zennotor.common.model.lesson.LessonHours;

public class RenewBonusItem {
    public String id;
    public String studentName;
    public String startTime;
    public String status;
    public String remark;
    public String bonusAmount;
    public String courseName;
    public LessonHours lessonHours;
}
