/*
 * Holds the homework report response as raw strings and turns it into a HomeworkReport model.
 * convertToModel copies the name, comment and finish flag, parses the summary numbers when a
 * summary is present, then builds the question and knowledge lists from the card and knowledge
 * arrays. The nested HRCard, HRKnowledge and HRSummary classes only carry string fields for that
 * conversion.
 */
package com.peltaren.teacher.task.teacher.lesson.homework.report;

import com.hq.hqlib.types.HttpResult;
import com.hq.hqlib.util.PathBuilder;
import com.zennotor.common.utils.DisplayFormatUtils;
import com.peltaren.teacher.model.homeworkreport.HomeworkReport;

import java.util.ArrayList;

public class HRHomeworkReport extends HttpResult {

    public String is_finished;
    public String name;
    public String comment;
    public String provide_type;
    public ArrayList<HRCard> card;
    public ArrayList<HRKnowledge> knowledge;
    public HRSummary summary;

    /**
     * Both list setters are always called, even when card or knowledge is null, so the model gets
     * an empty list rather than null. The summary block is skipped when summary is null, and those
     * model fields then keep whatever HomeworkReport starts with.
     */
    public HomeworkReport convertToModel() {
        HomeworkReport report = new HomeworkReport();
        report.setHomeworkName(name);
        // provide_type is read with 1 passed as the fallback argument to PathBuilder.toInt.
        report.setProvideType(PathBuilder.toInt(provide_type, 1));
        // Only the exact text "1" counts as finished; "0", "true", null or anything else gives
        // false.
        report.setCompleted("1".equals(is_finished));
        report.setEvaluate(comment);
        if (null != summary) {
            report.setAccuracy(DisplayFormatUtils.parseFloatSafe(summary.accuracy));
            report.setCorrectCount(DisplayFormatUtils.toIntOrZero(summary.correct_count));
            report.setDifficulty(DisplayFormatUtils.parseFloatSafe(summary.difficulty));
            report.setDuration(DisplayFormatUtils.parseLongSafe(summary.duration));
            report.setDifficultyLevel(DisplayFormatUtils.toIntOrZero(summary.level_difficulty));
            report.setQuestionCount(DisplayFormatUtils.toIntOrZero(summary.question_count));
        }

        ArrayList<HomeworkReport.QuestionList> cards = new ArrayList<>();
        if (null != card) {
            for (HRCard tmp : card) {
                HomeworkReport.QuestionList questionList = new HomeworkReport.QuestionList();
                // Card fields go through Integer.valueOf, so each must be numeric text. Unlike the
                // summary values, a null or non-numeric id, no or status ends the conversion with
                // a NumberFormatException.
                questionList.setId(Integer.valueOf(tmp.id));
                questionList.setNo(Integer.valueOf(tmp.no));
                questionList.setStatue(Integer.valueOf(tmp.status));
                cards.add(questionList);
            }
        }
        report.setQuestionLists(cards);

        ArrayList<HomeworkReport.KnowledgeList> knowledges = new ArrayList<>();
        if (null != knowledge) {
            for (HRKnowledge tmp : knowledge) {
                HomeworkReport.KnowledgeList knowledgeList = new HomeworkReport.KnowledgeList();
                knowledgeList.setLevel(Integer.valueOf(tmp.level));
                knowledgeList.setName(tmp.name);
                knowledgeList.setProficiency(Float.valueOf(tmp.proficiency));
                knowledges.add(knowledgeList);
            }
        }
        report.setKnowledgeLists(knowledges);

        return report;
    }

    public class HRCard {
        public String id;
        public String no;
        public String status;
    }

    public class HRKnowledge {
        public String level;
        public String name;
        public String proficiency;
    }

    public class HRSummary {
        public String accuracy;
        public String correct_count;
        public String difficulty;
        public String duration;
        public String level_difficulty;
        public String question_count;
    }
}
