/*
 * Turns one taught lesson's raw income data into display strings for grade and subject, date,
 * weekday, time span, hours and total income. The constructor stores the strings as given, except
 * that duration is parsed into LessonHours. Each getter formats its value on every call through
 * DateUtils or DisplayFormatUtils.
 */
package com.peltaren.teacher.model.lessonincome;

import com.zennotor.common.model.e.Grade;
import com.zennotor.common.model.lesson.LessonHours;
import com.zennotor.common.utils.DisplayFormatUtils;
import com.zennotor.common.utils.DateUtils;

import java.util.List;

public class LessonIncomeModel {

    public LessonIncomeModel(Grade grade, String student_name, String teach_subject_name,
                             String duration, String teach_start, String teach_end,
                             String total_income, List<LessonIncomePricesModel> price_detail_list) {
        this.grade = grade;
        this.studentName = student_name;
        this.teachSubjectName = teach_subject_name;
        // parseLongSafe turns the duration text into a long before it is wrapped in LessonHours.
        this.duration = new LessonHours(DisplayFormatUtils.parseLongSafe(duration));
        this.teachStart = teach_start;
        this.teachEnd = teach_end;
        this.priceDetailList = price_detail_list;
        this.totalIncome = total_income;
    }

    private Grade grade;
    private String studentName;
    private String teachSubjectName;
    private LessonHours duration;
    private String teachStart;
    private String teachEnd;
    private List<LessonIncomePricesModel> priceDetailList;
    private String totalIncome;

    // 获取起止时间
    public String getStartAndEndTime() {
        // Formats the start and the end separately and joins them with a bare "-".
        return DateUtils.formatTime(teachStart) + "-" + DateUtils.formatTime(teachEnd);
    }

    public List<LessonIncomePricesModel> getPriceDetailList() {
        return priceDetailList;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getDuration() {
        // Appends the unit "课时" directly to the number from LessonHours.getHours().
        return duration.getHours() + "课时";
    }

    public String getTotalIncome() {
        // formatPriceOrZero formats the stored text, and "¥" is prefixed to the result.
        return "¥" + DisplayFormatUtils.formatPriceOrZero(totalIncome);
    }

    public String getStageAndSubject() {
        // Joins the grade name and subject name with no separator. A null grade throws
        // NullPointerException here.
        return grade.gradeName + teachSubjectName;
    }

    public String getData() {
        // The date and the weekday are both derived from teachStart only.
        return DateUtils.formatDate(teachStart);
    }

    public String getWeek() {
        return DateUtils.getWeekday(teachStart);
    }
}
