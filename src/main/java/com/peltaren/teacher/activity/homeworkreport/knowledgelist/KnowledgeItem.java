package com.peltaren.teacher.activity.homeworkreport.knowledgelist;

/**
 * 知识点列表的item
 */
public class KnowledgeItem {
    // 知识点名称
    public String title;
    // 知识点正确率
    public String accuracy;
    // 知识点正确率的字体颜色
    public int textColor;
}
