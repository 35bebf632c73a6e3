/*
 * Turns a knowledge-point question search response into ChoiceQuestion models for a list task. The
 * server's raw string fields land in the nested Questions and Knowledge_list holders. getListModel
 * copies them into ChoiceQuestion and KnowledgePoint objects, and getServiceQuestionTotalAmount
 * turns the total string into an int.
 */
package com.peltaren.teacher.task.question.homework.selectbyknowledge;

import com.zennotor.common.activtiy.questionlist.ListTaskResult;
import com.zennotor.common.model.ChoiceQuestion;
import com.zennotor.common.model.KnowledgePoint;
import com.zennotor.common.model.e.QuestionType;
import com.zennotor.common.utils.ServerDataUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectByKnowledgeResult extends ListTaskResult<ChoiceQuestion> {

    public String total; 
    public List<Questions> questions;

    /**
     * Returns a new list on each call, and the list is empty when questions is null or empty.
     * Output positions match input positions. A null entry still yields a blank ChoiceQuestion,
     * because the question is created before the validity check and added after it.
     */
    @Override
    public ArrayList<ChoiceQuestion> getListModel() {
        ArrayList<ChoiceQuestion> questionlist = new ArrayList<ChoiceQuestion>();
        if (ServerDataUtils.isValidObject(questions) && !questions.isEmpty()) {
            for (int i = 0; i < questions.size(); i++) {
                Questions models = questions.get(i);
                ChoiceQuestion question = new ChoiceQuestion();
                if (ServerDataUtils.isValidObject(models)) {
                    question.setId(ServerDataUtils.stringOrEmpty(models.id));
                    question.setQid(ServerDataUtils.stringOrEmpty(models.qid));
                    // The type string is parsed to an int first, and then mapped through
                    // QuestionType.valueOf.
                    question.setType(QuestionType.valueOf(ServerDataUtils.parseIntOrZero(models.type)));
                    question.setContent(ServerDataUtils.stringOrEmpty(models.content));
                    question.setOptionA(ServerDataUtils.stringOrEmpty(models.option_a));
                    question.setOptionB(ServerDataUtils.stringOrEmpty(models.option_b));
                    question.setOptionC(ServerDataUtils.stringOrEmpty(models.option_c));
                    question.setOptionD(ServerDataUtils.stringOrEmpty(models.option_d));
                    question.setAnswer(ServerDataUtils.stringOrEmpty(models.answer));
                    question.setAnalyses(ServerDataUtils.stringOrEmpty(models.analyses));
                    question.setDifficulty(ServerDataUtils.stringOrEmpty(models.difficulty));
                    question.setDifficultyLevel(ServerDataUtils.stringOrEmpty(models.level_difficulty));
                    
                    // The knowledge list is set only when the source list is present and
                    // non-empty; otherwise setKnowledgeList is never called. Null entries are
                    // skipped, so a source list of two entries with one null gives a list of one.
                    if (ServerDataUtils.isValidObject(models.knowledge_list)&&!models.knowledge_list.isEmpty()) {
                        List<KnowledgePoint> knowledgelist = new ArrayList<KnowledgePoint>();
                        for (int j = 0; j < models.knowledge_list.size(); j++) {
                            if(models.knowledge_list.get(j)!=null){
                                KnowledgePoint knowledgePoint = new KnowledgePoint();
                                knowledgePoint.setName(ServerDataUtils.stringOrEmpty(models.knowledge_list.get(j).name));
                                knowledgelist.add(knowledgePoint);
                            }
                        }
                        question.setKnowledgeList(knowledgelist);
                    }
                }
                questionlist.add(question);
            }
        }
        
        return questionlist;
    }

    @Override
    public int getServiceQuestionTotalAmount() {
        return ServerDataUtils.parseIntOrZero(total);
    }

    /**
     * Per-question holder that keeps every scalar field as a string; they are converted only in
     * getListModel.
     */
    public static class Questions {
        public String id;
        public String qid; 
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
        public String sequence_no;
        public List<Knowledge_list> knowledge_list;
    }
    
    /**
     * A knowledge point entry; only its name is carried into KnowledgePoint.
     */
    public static class Knowledge_list {
        public String name;
    }

}
