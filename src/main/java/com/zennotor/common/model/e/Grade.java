/*
 * Pairs each school grade number with its name and school stage, and finds a grade either by
 * number and stage or by name text. UNKNOWN, with id 0, is what every failed lookup returns, and
 * all searches skip it.
 */
package com.zennotor.common.model.e;

import android.text.TextUtils;

/**
 * 年级枚举: grade ids 1 (一年级) to 12 (高三); stage ids 1 小学, 2 初中, 3 高中.
 */
public enum Grade
{
    UNKNOWN(0, "", 0, ""),
    GRADE_1(1, "一年级", 1, "小学"),
    GRADE_2(2, "二年级", 1, "小学"),
    GRADE_3(3, "三年级", 1, "小学"),
    GRADE_4(4, "四年级", 1, "小学"),
    GRADE_5(5, "五年级", 1, "小学"),
    GRADE_6(6, "六年级", 1, "小学"),
    GRADE_7(7, "七年级", 2, "初中"),
    GRADE_8(8, "八年级", 2, "初中"),
    GRADE_9(9, "九年级", 2, "初中"),
    SENIOR_1(10, "高一", 3, "高中"),
    SENIOR_2(11, "高二", 3, "高中"),
    SENIOR_3(12, "高三", 3, "高中");

    public final int gradeId;
    public final String gradeName;
    public final int stageId;
    public final String stageName;

    Grade(int gradeId, String gradeName, int stageId, String stageName)
    {
        this.gradeId = gradeId;
        this.gradeName = gradeName;
        this.stageId = stageId;
        this.stageName = stageName;
    }

    public String getRealGradeName() {
        return gradeName;
    }

    /**
     * The grade of that id in that stage; with no such pair, the grade of that id; else UNKNOWN.
     */
    public static Grade getEnum(int gradeId, int stageId) {
        Grade byId = UNKNOWN;
        for (Grade grade : values()) {
            // Grade ids are unique, so at most one constant matches. When its stage differs it is
            // still kept as the fallback: getEnum(10, 2) gives SENIOR_1.
            if (grade != UNKNOWN && grade.gradeId == gradeId) {
                if (grade.stageId == stageId) {
                    return grade;
                }
                byId = grade;
            }
        }
        return byId;
    }

    /**
     * By name ("高一"), the stage name narrowing it when given; a number is taken as the grade id.
     */
    public static Grade getEnum(String grade, String stage) {
        for (Grade g : values()) {
            if (g != UNKNOWN && g.gradeName.equals(grade) && (TextUtils.isEmpty(stage) || g.stageName.equals(stage))) {
                return g;
            }
        }
        // The name lookup failed, so the text is tried as a number: "10" gives getEnum(10, 0) and,
        // with no grade in stage 0, SENIOR_1. A null grade throws on trim and a non-number fails
        // parseInt; both are caught and give UNKNOWN.
        try {
            return getEnum(Integer.parseInt(grade.trim()), 0);
        } catch (RuntimeException e) {
            return UNKNOWN;
        }
    }

    public static Grade getEnum(String grade) {
        return getEnum(grade, null);
    }
}
