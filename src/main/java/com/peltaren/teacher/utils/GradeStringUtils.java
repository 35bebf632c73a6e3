/*
 * Static string helpers for grade display. One turns a hundredths value into a whole-number
 * string, one joins grade names into a short summary, and two split delimited strings into lists.
 */
package com.peltaren.teacher.utils;

import android.text.TextUtils;

import com.peltaren.teacher.model.Grade;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 此对象中的方法，均用来转换字符串中包含的等级，年级名称等信息
 */
public class GradeStringUtils {


    /**
     * 此等级系数为一个数字除以100
     * 取整后转为字符串，无法解析时返回空字符串
     */
    public static String toScoreFromHundredths(String content) {
        String result = "";
        try {
            // Divides, then truncates toward zero: "250" gives 2.5 and then "2". Unparsable text
            // such as "abc" leaves result as the empty string.
            int outcome = (int) (Float.valueOf(content) / 100f);
            result = outcome + "";
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
        return result;
    }

    /**
     * 转化为年级列表的
     * 某某 某某 某某
     * 格式
     */
    public static String gradeNamesSummary(List<Grade> gradeList) {
        String nameSummary = "";
        // With more than four grades, the first four names are shown with "..." after the fourth,
        // so grades A to E give "A B C D...". Four or fewer each get a trailing space, so exactly
        // four give "A B C D ".
        if (gradeList.size() > 4) {
            for (int i = 0; i < 3; i++) {
                Grade item = gradeList.get(i);
                nameSummary += (item.getName() + " ");
            }
            Grade anotherItem = gradeList.get(3);
            nameSummary += anotherItem.getName() + "...";
        } else {
            for (Grade item:gradeList) {
                nameSummary += (item.getName() + " ");
            }
        }
        return nameSummary;
    }

    /**
     * "|"分割的string
     */
    public static List<String> splitPipeList(String content) {
        List<String> pipeList = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return new ArrayList<>();
        }
            // String.split keeps inner empty entries but drops trailing ones: "a||b|" yields [a, ,
            // b].
            String[] split = content.split("\\|");
            pipeList = new ArrayList<>(Arrays.asList(split));
        return pipeList;
    }
    /**
     * ","分割的string
     */
    public static List<String> splitCommaList(String content) {
        List<String> commaList = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return new ArrayList<>();
        } else {
            // Unlike splitPipeList, empty pieces are skipped, so "a,,b," yields [a, b].
            String[] split = content.split(",");
            for (int i = 0; i < split.length; i++) {
                if (!TextUtils.isEmpty(split[i])) {
                    commaList.add(split[i]);
                }
            }
        }
        return commaList;
    }
}
