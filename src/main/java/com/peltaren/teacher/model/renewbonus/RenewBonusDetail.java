/*
 * Holds one renewal bonus record and formats it for display. The setters store raw strings and a
 * LessonHours value. The getters add labels or formatting each time they are called. Every field
 * except the public ones has a matching private field initialised to "" or zero hours, so a getter
 * has a value to format even if its setter was never called.
 */
package com.peltaren.teacher.model.renewbonus;

import com.zennotor.common.model.lesson.LessonHours;
import com.zennotor.common.utils.DateUtils;
import com.zennotor.common.utils.DisplayFormatUtils;

/**
 * 续费奖励详情.
 */
public class RenewBonusDetail {
    //续费奖励
    private String rewardsMoney = "";
    //发放时间
    private String issuedTime = "";
    //学生及科目名称
    private String studentAndSubjectName = "";
    //续费时间
    private String renewBonusTime = "";
    //续费课时
    private LessonHours renewHours = new LessonHours(0L);
    //续费金额
    private String renewBonus = "";
    /**
     * These two fields are public and also have formatting getters. Reading the field directly
     * gives the raw stored string, while the getter returns it after formatCentsAsYuan.
     */
    public String paidAmount = "";
    public String amountForFinishClass = "";

    public String getRewardsMoney() {
        // The "+" is added to whatever formatCentsAsYuan returns, including the result for the
        // default "".
        return "+" + DisplayFormatUtils.formatCentsAsYuan(rewardsMoney);
    }

    public void setRewardsMoney(String rewardsMoney) {
        this.rewardsMoney = rewardsMoney;
    }

    public String getIssuedTime() {
        // The label is prepended before the date, so the value from formatDate always follows
        // "发放时间 " with a single space.
        return "发放时间 " + DateUtils.formatDate(issuedTime);
    }

    public void setIssuedTime(String issuedTime) {
        this.issuedTime = issuedTime;
    }

    public String getStudentAndSubjectName() {
        return studentAndSubjectName;
    }

    public void setStudentAndSubjectName(String studentAndSubjectName) {
        this.studentAndSubjectName = studentAndSubjectName;
    }

    public String getRenewBonusTime() {
        return "续费时间 " + DateUtils.formatDate(renewBonusTime);
    }

    public void setRenewBonusTime(String renewBonusTime) {
        this.renewBonusTime = renewBonusTime;
    }

    public String getRenewHours() {
        // The getter returns the String from LessonHours.getHours(), not the LessonHours object
        // the setter takes. With the default new LessonHours(0L), it returns whatever getHours
        // gives for zero.
        return renewHours.getHours();
    }

    public void setRenewHours(LessonHours renewHours) {
        this.renewHours = renewHours;
    }

    public String getRenewBonus() {
        return DisplayFormatUtils.formatCentsAsYuan(renewBonus);
    }

    public void setRenewBonus(String renewBonus) {
        this.renewBonus = renewBonus;
    }

    public String getPaidAmount() {
        return DisplayFormatUtils.formatCentsAsYuan(paidAmount);
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public String getAmountForFinishClass() {
        return DisplayFormatUtils.formatCentsAsYuan(amountForFinishClass);
    }

    public void setAmountForFinishClass(String amountForFinishClass) {
        this.amountForFinishClass = amountForFinishClass;
    }
}
