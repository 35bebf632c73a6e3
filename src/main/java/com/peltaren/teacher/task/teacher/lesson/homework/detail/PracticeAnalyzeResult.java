/*
 * Turns the server's homework questions into ChoiceQuestion models and reports the total question
 * count. getListModel maps each raw Question field by field, using ServerDataUtils for missing
 * strings and number parsing. getServiceQuestionTotalAmount prefers the server's total over the
 * size of the received list. Both methods only read total and questions, so they can be called in
 * any order, and each call builds a fresh result.
 */
package com.peltaren.teacher.task.teacher.lesson.homework.detail;

import android.text.TextUtils;

import com.zennotor.common.activtiy.questionlist.ListTaskResult;
import com.zennotor.common.model.ChoiceQuestion;
import com.zennotor.common.model.KnowledgePoint;
import com.zennotor.common.model.e.QuestionType;
import com.zennotor.common.utils.ServerDataUtils;

import java.util.ArrayList;
import java.util.List;

public class PracticeAnalyzeResult extends ListTaskResult<ChoiceQuestion> {

    /**
     * Held as text from the server; getServiceQuestionTotalAmount parses it and uses the question
     * count instead when it parses to zero.
     */
    public String total = "";

    /**
     * The raw questions as received; getListModel reads them but never changes them.
     */
    private List<Question> questions;

    public static class Question {
        /**
         * 题目id
         */
        public String id;

        /**
         * 题目qid
         */
        public String qid;

        /**
         * 题号
         */
        public String no;

        /**
         * 类型
         */
        public String type;

        /**
         * 内容
         */
        public String content;

        /**
         * 选项A
         */
        public String option_a;
        /**
         * 选项B
         */
        public String option_b;
        /**
         * 选项C
         */
        public String option_c;
        /**
         * 选项D
         */
        public String option_d;
        /**
         * 参考答案
         */
        public String answer;
        /**
         * 解析
         */
        public String analyses;
        /**
         * 学生答案
         */
        public String your_answer;

        /**
         * Second source for the student's answer, read only when your_answer is empty.
         */
        public String student_answer;

        /**
         * 知识点
         */
        public List<Knowledge_list> knowledge;

        /**
         * 难易度
         */
        public String difficulty;

        /**
         * 做题时长
         */
        public String duration;

        /**
         * 详细知识点难度等级
         */
        public String level_difficulty;
    }

    public static class Knowledge_list {
        /**
         * 知识点名称
         */
        public String name;
    }

    @Override
    public ArrayList<ChoiceQuestion> getListModel() {
        // An empty list, not null, is returned when questions is missing or empty.
        ArrayList<ChoiceQuestion> list = new ArrayList<>();
        if (ServerDataUtils.isValidObject(questions)) {
            if (!questions.isEmpty()) {
                for (int i = 0; i < questions.size(); i++) {
                    Question question = questions.get(i);
                    // A model is added for every entry, even one that fails the validity check.
                    // The output therefore keeps the length and order of questions, and a bad
                    // entry becomes a blank model in its place.
                    ChoiceQuestion choiceQuestion = new ChoiceQuestion();
                    if (ServerDataUtils.isValidObject(question)) {
                        choiceQuestion.setId(ServerDataUtils.stringOrEmpty(question.id));
                        choiceQuestion.setQid(ServerDataUtils.stringOrEmpty(question.qid));
                        choiceQuestion.setNumber(ServerDataUtils.stringOrEmpty(question.no));
                        choiceQuestion.setType(QuestionType.valueOf(ServerDataUtils.parseIntOrZero(question.type)));
                        choiceQuestion.setContent(ServerDataUtils.stringOrEmpty(question.content));
                        choiceQuestion.setOptionA(ServerDataUtils.stringOrEmpty(question.option_a));
                        choiceQuestion.setOptionB(ServerDataUtils.stringOrEmpty(question.option_b));
                        choiceQuestion.setOptionC(ServerDataUtils.stringOrEmpty(question.option_c));
                        choiceQuestion.setOptionD(ServerDataUtils.stringOrEmpty(question.option_d));
                        choiceQuestion.setAnswer(ServerDataUtils.stringOrEmpty(question.answer));
                        choiceQuestion.setAnalyses(ServerDataUtils.stringOrEmpty(question.analyses));
                        // your_answer is used first and student_answer is the fallback, so a reply
                        // that fills only one of them still sets the answer; when both are empty,
                        // the fallback is used.
                        if (!TextUtils.isEmpty(question.your_answer)) {
                            choiceQuestion.setYourAnswer(ServerDataUtils.stringOrEmpty(question.your_answer));
                        } else {
                            choiceQuestion.setYourAnswer(ServerDataUtils.stringOrEmpty(question.student_answer));
                        }
                        // Difficulty and duration are set only when present; otherwise
                        // ChoiceQuestion keeps its own values. Duration is parsed from text, so
                        // "45" becomes 45.
                        if (!TextUtils.isEmpty(question.difficulty)) {
                            choiceQuestion.setDifficulty(ServerDataUtils.stringOrEmpty(question.difficulty));
                        }
                        if (!TextUtils.isEmpty(question.duration)) {
                            choiceQuestion.setDuration(ServerDataUtils.parseIntOrZero(question.duration));
                        }
                        choiceQuestion.setDifficultyLevel(ServerDataUtils.stringOrEmpty(question.level_difficulty));
                        // setKnowledgeList is called only when the knowledge list is non-empty.
                        // Null entries are skipped, so a list containing only nulls sets an empty
                        // list.
                        if (ServerDataUtils.isValidObject(question.knowledge)) {
                            if (!question.knowledge.isEmpty()) {
                                List<KnowledgePoint> knowledgePoints = new ArrayList<>();
                                for (int index = 0; index < question.knowledge.size(); index++) {
                                    if (question.knowledge.get(index) != null) {
                                        KnowledgePoint knowledgePoint = new KnowledgePoint();
                                        knowledgePoint.setName(ServerDataUtils.stringOrEmpty(question.knowledge.get(index).name));
                                        knowledgePoints.add(knowledgePoint);
                                    }
                                }
                                choiceQuestion.setKnowledgeList(knowledgePoints);
                            }
                        }
                    }
                    list.add(choiceQuestion);
                }
            }
        }
        return list;
    }


    @Override
    public int getServiceQuestionTotalAmount() {
        // For example, a total of "35" returns 35 whatever the list size; "0" with 12 questions
        // returns 12; and a zero total with questions null returns 0.
        int serviceTotal = ServerDataUtils.parseIntOrZero(total);
        return serviceTotal != 0 ? serviceTotal : (questions == null ? 0 : questions.size());

    }
}
