/*
 * Looks up three parallel arrays by the picker position, so all three must keep the same length
 * and order.
 */
package com.peltaren.teacher.utils;

import com.peltaren.teacher.model.Grade;

/**
 * Turns the grade picker's choices (positions 0 to 12, where 5 is grade six of primary school and
 * 6 grade six of middle school) into grades with stage id (1 小学, 2 初中, 3 高中) and grade id (1 to 12).
 */
public class GradeUtils {

    private static final String[] STAGES = {"1", "1", "1", "1", "1", "1", "2", "2", "2", "2", "3", "3", "3"};
    private static final String[] GRADES = {"1", "2", "3", "4", "5", "6", "6", "7", "8", "9", "10", "11", "12"};
    private static final String[] NAMES = {"一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "六年级",
            "七年级", "八年级", "九年级", "高一", "高二", "高三"};

    public static Grade parseGrade(String position) {
        // A non-number throws NumberFormatException, and a position outside 0 to 12 throws
        // ArrayIndexOutOfBoundsException. For example, "6" gives stage "2", grade "6".
        int i = Integer.parseInt(position);
        return new Grade(STAGES[i], GRADES[i], NAMES[i]);
    }
}
