package com.peltaren.teacher.activity.homeworkreport.adapter;

/**
 * 题号
 */
public class QuestionItem {
    // 题号的背景
    public int backgroundRes;
    // 文字颜色
    public int textColor;
    // 显示的文字
    public String text;
}
