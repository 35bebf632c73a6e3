/*
 * Holds a syllabus id and a three-level tree of categories and knowledge points, and exposes it to
 * ChapterTreeUtils through ChapterTreeSource and ChapterNode. getTopChildren hands over the top
 * categories. Each node then reports its children, a fixed depth and a level type taken from its
 * type string. Top categories can hold second-level categories and knowledge points side by side,
 * second-level categories hold knowledge points, and knowledge points are leaves.
 */
package com.peltaren.teacher.task.syllabus.knowledgeList;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.utils.ListUtils;
import com.zennotor.common.utils.DisplayFormatUtils;
import com.zennotor.common.utils.chaptertree.ChapterNode;
import com.zennotor.common.utils.chaptertree.ChapterTreeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 课纲知识点树请求返回参数
 */
public class KnowledgeListResult extends HttpResult implements ChapterTreeUtils.ChapterTreeSource {

    /**
     * 课纲ID
     */
    private String syllabus_id;

    /**
     * 课纲一级类目
     */
    private List<Top_category> top_category;

    @Override
    public List<? extends ChapterNode> getTopChildren() {
        // Returns the same list as getTop_category, so a null top_category reaches the tree code
        // as null.
        return top_category;
    }

    /**
     * @return 课纲ID
     */
    public String getSyllabus_id() {
        return syllabus_id;
    }

    /**
     * @param syllabus_id 课纲ID
     */
    public void setSyllabus_id( String syllabus_id ) {
        this.syllabus_id = syllabus_id;
    }

    /**
     * @param top_category 课纲一级类目
     */
    public void setTop_category( List<Top_category> top_category ) {
        this.top_category = top_category;
    }

    /**
     * @return 课纲一级类目
     */
    public List<Top_category> getTop_category() {
        return top_category;
    }

    /**
     * 一级类目
     */
    public class Top_category extends ChapterNode {


        /**
         * 类目类型
         */
        public String type;

        /**
         * 二级目录
         */
        private List<Second_category> second_category;

        /**
         * 直接挂在一级目录下的知识点
         */
        private List<Knowledge> knowledge_list;

        /**
         * @param second_category 二级目录
         */
        public void setSecond_category( List<Second_category> second_category ) {
            this.second_category = second_category;
        }

        /**
         * @return 二级目录
         */
        public List<Second_category> getSecond_category() {
            return second_category;
        }

        /**
         * @param knowledge 知识点
         */
        public void setKnowledge( List<Knowledge> knowledge ) {
            // Named setKnowledge but writes the knowledge_list field, which holds the points hung
            // directly under this top category.
            this.knowledge_list = knowledge;
        }

        /**
         * @return 知识点
         */
        public List<Knowledge> getKnowledge() {
            return knowledge_list;
        }

        /**
         * Builds a new list on each call, with second-level categories first and then the directly
         * attached knowledge points, each source first passed through ListUtils.nonNullList. Two
         * second categories and one direct point give a list of three, with the categories before
         * the point.
         */
        @Override
        public List getChildren() {
            List list = new ArrayList();
            list.addAll(ListUtils.nonNullList(second_category));
            list.addAll(ListUtils.nonNullList(knowledge_list));
            return list;
        }

        /**
         * Converts the type string with DisplayFormatUtils.toIntOrZero, the same conversion used
         * at all three levels.
         */
        @Override
        public int getLevelType() {
            return DisplayFormatUtils.toIntOrZero(type);
        }

        @Override
        public int getLevel() {
            return 1;
        }
    }

    /**
     * 二级目录类
     */
    public class Second_category extends ChapterNode {
        public String type;
        private List<Knowledge> knowledge;

        /**
         * 二级目录类的set方法
         * @param knowledge 知识点
         */
        public void setKnowledge( List<Knowledge> knowledge ) {
            this.knowledge = knowledge;
        }

        /**
         * 得到三级目录类
         * @return 三级目录类
         */
        public List<Knowledge> getKnowledge() {
            return knowledge;
        }

        /**
         * Returns the stored list itself, so it is null when no knowledge was set.
         */
        @Override
        public List getChildren() {
            return knowledge;
        }

        @Override
        public int getLevelType() {
            return DisplayFormatUtils.toIntOrZero(type);
        }

        @Override
        public int getLevel() {
            return 2;
        }
    }

    /**
     * 三级目录类
     */
    public class Knowledge extends ChapterNode {

        public String type;

        /**
         * Knowledge points are leaves and report null children.
         */
        @Override
        public List getChildren() {
            return null;
        }

        /**
         * Depth is fixed per class: 1 for top categories, 2 for second-level categories and 3 for
         * knowledge points.
         */
        @Override
        public int getLevel() {
            return 3;
        }

        @Override
        public int getLevelType() {
            return DisplayFormatUtils.toIntOrZero(type);
        }
    }
}
