/*
 * Reads the detail reply of a photo homework and prepares it for display: question and answer
 * image lists split from comma-separated strings, a title from the creation time, and an
 * evaluation from the achievement and comment. Every accessor first checks data and
 * picture_homework for null, so a reply without them still yields an empty list, the default title
 * or null.
 */
package com.peltaren.teacher.task.lesson.homework.detail;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.HomeworkEvaluation;
import com.zennotor.common.utils.DateUtils;
import com.zennotor.common.utils.DisplayFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class LessonHomeworkResult extends HttpResult {

    private Data data;

    public class Data {
        private Picture_homework picture_homework;

        public void setPicture_homework(Picture_homework picture_homework) {
            this.picture_homework = picture_homework;
        }

        public Picture_homework getPicture_homework() {
            return this.picture_homework;
        }

    }

    public class Achievement {
        public String type;
        public String name;
    }

    /**
     * The getters and setters named for pids read and write question_urls and answer_urls.
     * create_at has no accessor, and getTitle reads it directly.
     */
    public class Picture_homework {
        private String answer_urls;
        private String question_urls;
        private String create_at;
        private String comment;
        private Achievement achievement;

        public void setQuestion_pids(String question_pids) {
            this.question_urls = question_pids;
        }

        public String getQuestion_pids() {
            return this.question_urls;
        }

        public void setAnswer_pids(String answer_pids) {
            this.answer_urls = answer_pids;
        }

        public String getAnswer_pids() {
            return this.answer_urls;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getComment() {
            return this.comment;
        }

        public void setAchievement(Achievement achievement) {
            this.achievement = achievement;
        }

        public Achievement getAchievement() {
            return this.achievement;
        }

    }

    /**
     * 获取所有问题图片
     */
    public List<String> getQuestionUrls() {
        List<String> questions = new ArrayList<>();
        if (data != null && data.getPicture_homework() != null) {
            // Without a picture section, the empty list is returned; otherwise the list comes from
            // splitting the question string at commas.
            questions = DisplayFormatUtils.splitToList(data.getPicture_homework().getQuestion_pids(), ",");
        }
        return questions;
    }

    /**
     * 获取所有答案图片
     */
    public List<String> getAnswerUrls() {
        List<String> answers = new ArrayList<>();
        if (data != null && data.getPicture_homework() != null) {
            // Uses the same pattern as getQuestionUrls, applied to the answer string.
            answers = DisplayFormatUtils.splitToList(data.getPicture_homework().getAnswer_pids(), ",");
        }
        return answers;
    }

    /**
     * The fixed title is kept when the picture section is missing or create_at is null or empty.
     * Otherwise the title is the formatted date of create_at followed by "作业".
     */
    public String getTitle() {
        String title = "拍照作业详情";
        if (data != null && data.picture_homework != null) {
            if (data.picture_homework.create_at != null && !data.picture_homework.create_at.isEmpty()) {
                title = DateUtils.formatDate(data.picture_homework.create_at) + "作业";
            }
        }
        return title;
    }

    /**
     * Returns null, not an empty evaluation, when the picture section or its achievement is
     * missing, so callers must check before use.
     */
    public HomeworkEvaluation getEvaluation() {
        HomeworkEvaluation homeworkEvaluation = null;
        if (data != null && data.getPicture_homework() != null) {
            if (data.getPicture_homework().achievement != null) {
                homeworkEvaluation = new HomeworkEvaluation(data.getPicture_homework().achievement.name,
                        data.getPicture_homework().achievement.type, data.getPicture_homework().comment);
            }
        }
        return homeworkEvaluation;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return this.data;
    }
}
