/*
 * Maps one page of a manual chapter question search into ChoiceQuestion models for a list screen,
 * along with the server's total question count. The response is kept in public string fields and
 * nested Questions entries. getListModel walks those entries in order and copies each field
 * through ServerDataUtils helpers. getServiceQuestionTotalAmount reads only the total field and
 * does not depend on getListModel.
 */
package com.peltaren.teacher.task.question.homework.selectbychapter;

import com.zennotor.common.activtiy.questionlist.ListTaskResult;
import com.zennotor.common.model.ChoiceQuestion;
import com.zennotor.common.model.KnowledgePoint;
import com.zennotor.common.model.e.QuestionType;
import com.zennotor.common.utils.ServerDataUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectByChapterResult extends ListTaskResult<ChoiceQuestion> {

    /* 服务中试题总数*/
    public String total;
    /**
     * One page of raw questions; when it is null or empty, the mapped list comes back empty.
     */
    public List<Questions> questions;

    public static class Knowledge_list {
        public String name;
    }

    public static class Questions {
        public String qid;
        public String sequence_no;
        public String id;
        public String type;
        public String content;
        public String option_a;
        public String option_b;
        public String option_c;
        public String option_d;
        public String answer;
        public String analyses;
        public String difficulty;
        public String level_difficulty;
        public List<Knowledge_list> knowledge_list;
    }

    /*实现获取列表的接口*/
    @Override
    public ArrayList<ChoiceQuestion> getListModel() {
        // A new list is created per call and is returned empty, not null, when nothing can be
        // mapped.
        ArrayList<ChoiceQuestion> tmpListModel = new ArrayList<ChoiceQuestion>();
        if (ServerDataUtils.isValidObject(questions) && !questions.isEmpty()) {
            for (int index = 0; index < questions.size(); ++index) {
                Questions serverQuestionModel = questions.get(index);
                // The model is constructed before the validity check and appended after it, so
                // every input entry yields one output element. An entry rejected by isValidObject
                // stays a blank ChoiceQuestion: with four entries and the third rejected, the
                // result still has four models.
                ChoiceQuestion questionModel = new ChoiceQuestion();

                // Each text field below goes through stringOrEmpty before reaching the model.
                if (ServerDataUtils.isValidObject(serverQuestionModel)) {
                    questionModel.setId(ServerDataUtils.stringOrEmpty(serverQuestionModel.id));
                    questionModel.setQid(ServerDataUtils.stringOrEmpty(serverQuestionModel.qid));
                    // The type text is parsed with parseIntOrZero and looked up by
                    // QuestionType.valueOf(int), an overload declared by the enum itself rather
                    // than the built-in valueOf(String).
                    questionModel.setType(QuestionType.valueOf(ServerDataUtils.parseIntOrZero(serverQuestionModel.type)));
                    questionModel.setContent(ServerDataUtils.stringOrEmpty(serverQuestionModel.content));
                    questionModel.setOptionA(ServerDataUtils.stringOrEmpty(serverQuestionModel.option_a));
                    questionModel.setOptionB(ServerDataUtils.stringOrEmpty(serverQuestionModel.option_b));
                    questionModel.setOptionC(ServerDataUtils.stringOrEmpty(serverQuestionModel.option_c));
                    questionModel.setOptionD(ServerDataUtils.stringOrEmpty(serverQuestionModel.option_d));
                    questionModel.setAnswer(ServerDataUtils.stringOrEmpty(serverQuestionModel.answer));
                    questionModel.setAnalyses(ServerDataUtils.stringOrEmpty(serverQuestionModel.analyses));
                    questionModel.setDifficulty(ServerDataUtils.stringOrEmpty(serverQuestionModel.difficulty));
                    questionModel.setDifficultyLevel(ServerDataUtils.stringOrEmpty(serverQuestionModel.level_difficulty));

                    // setKnowledgeList runs only for a checked, non-empty source list; otherwise
                    // the model's own default list stays in place.
                    if (ServerDataUtils.isValidObject(serverQuestionModel.knowledge_list)
                            && !serverQuestionModel.knowledge_list.isEmpty()) {
                        List<KnowledgePoint> knowledgePointList = new ArrayList<KnowledgePoint>();
                        for (int kIndex = 0; kIndex < serverQuestionModel.knowledge_list.size(); ++kIndex) {
                            // Null entries are skipped, so the result may be shorter than the
                            // source: [p, null] gives one point.
                            if (null != serverQuestionModel.knowledge_list.get(kIndex)) {
                                KnowledgePoint knowledgePoint = new KnowledgePoint();
                                knowledgePoint.setName(
                                        ServerDataUtils.stringOrEmpty(serverQuestionModel.knowledge_list.get(kIndex).name)
                                );
                                knowledgePointList.add(knowledgePoint);
                            }
                        }
                        questionModel.setKnowledgeList(knowledgePointList);
                    }
                }
                tmpListModel.add(questionModel);
            }
        }
        return tmpListModel;
    }

    @Override
    public int getServiceQuestionTotalAmount() {
        // Parsed from the total field with parseIntOrZero; this is the server-wide count, not this
        // page's size.
        return ServerDataUtils.parseIntOrZero(total);
    }
}
