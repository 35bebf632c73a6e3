/*
 * Fetches further pages of manual-selection questions from the server: by chapter when contentType
 * is 0 and by knowledge point when it is 1. The filter lists and chooseResult are fixed at
 * construction. Each page request builds a new task, keeps it in task so cancelTask can stop it,
 * and runs it. The left side is marked fully loaded, and isLoadedAllRightData is exposed so the
 * activity can pass it back to its caller.
 */
package com.peltaren.teacher.activity.choosequestionsmanual.questiondetailmanualselect;

import android.content.Context;

import com.zennotor.common.activtiy.questioncontent.QuestionLoader;
import com.zennotor.common.activtiy.questionlist.ListTaskListener;
import com.zennotor.common.activtiy.questionlist.NewStartCountLoader;
import com.zennotor.common.model.ChoiceQuestion;
import com.peltaren.teacher.api.ApiRequest;
import com.peltaren.teacher.task.question.homework.selectbychapter.SelectByChapterTask;
import com.peltaren.teacher.task.question.homework.selectbyknowledge.SelectByKnowledgeTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 按章节或知识点分页加载手动选题的题目
 */
public class ManualSelectQuestionLoader extends NewStartCountLoader<ChoiceQuestion> {

    protected ApiRequest task;
    private int contentType;//内容类型，标识是用哪个接口
    private List<String> chapterIds = new ArrayList<>();
    private List<String> knowledgeIds = new ArrayList<>();
    /**
     * Holds three filter values. The constructor replaces this default with the caller's array,
     * which must have at least three entries.
     */
    private int[] chooseResult = {0, 0, 0};

    public ManualSelectQuestionLoader(List<ChoiceQuestion> dataList, int partition, Context context,//NOSONAR
                                      QuestionLoader.DataRequestCallback callback, int contentType,
                                      List<String> chapterIds, List<String> knowledgeIds, int[] chooseResult,
                                      boolean isLoadedAllRightData) {
        super(dataList, partition, context, callback, true, isLoadedAllRightData);
        this.contentType = contentType;
        this.chapterIds = chapterIds;
        this.knowledgeIds = knowledgeIds;
        this.chooseResult = chooseResult;
    }

    @Override
    protected void startNetworkRequest(int pageNumber, int amount, ListTaskListener.IAction dataAction) {
        // amount is not sent. For example, chooseResult {2, 1, 0} with page 3 sends "1", "2", "0",
        // "3" in that order, with the second value first.
        switch (contentType) {
            case 0:
                task = new SelectByChapterTask(context,
                        new ListTaskListener(dataAction),
                        new SelectByChapterTask.SelectByChapterTaskParam(
                                chapterIds,
                                chooseResult[1] + "",
                                chooseResult[0] + "",
                                chooseResult[2] + "",
                                pageNumber + ""));
                break;
            case 1:
                task = new SelectByKnowledgeTask(context,
                        new ListTaskListener(dataAction),
                        new SelectByKnowledgeTask.SelectByKnowledgeTaskParam(
                                knowledgeIds,
                                chooseResult[1] + "",
                                chooseResult[0] + "",
                                chooseResult[2] + "",
                                pageNumber + ""));
                break;
        }
        // task is null only if no request has ever been built, that is, when contentType was
        // neither 0 nor 1 on the first call.
        if (task != null) {
            task.execute();
        }
    }

    @Override
    public void cancelTask() {
        if (task != null) {
            task.cancel();
        }
    }

    @Override
    protected void initConfig() {

        // Loading moves only to the right; the left side counts as already complete.
        isLoadedAllLeftData = true;
    }

    @Override
    public boolean isLoadedAllRightData() {
        return isLoadedAllRightData;
    }
}
