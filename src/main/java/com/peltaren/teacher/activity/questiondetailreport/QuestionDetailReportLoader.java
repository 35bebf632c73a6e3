/*
 * Fetches the questions of one practice in numbered ranges: the base loader calls executeTask with
 * a start and end, which runs a LessonHomeworkDetailTask for that range and the practice id, and
 * cancelTask stops the task last started.
 */
package com.peltaren.teacher.activity.questiondetailreport;

import android.content.Context;

import com.zennotor.common.activtiy.questioncontent.IndexedQuestionLoader;
import com.zennotor.common.activtiy.questioncontent.QuestionLoader.DataRequestCallback;
import com.zennotor.common.activtiy.questionlist.ListTaskListener;
import com.zennotor.common.model.ChoiceQuestion;
import com.peltaren.teacher.task.teacher.lesson.homework.detail.LessonHomeworkDetailTask;

import java.util.List;

public class QuestionDetailReportLoader extends IndexedQuestionLoader<ChoiceQuestion> {
    private String practiceId;
    private LessonHomeworkDetailTask loadTask;
    public int pageSize;

    public QuestionDetailReportLoader(List<ChoiceQuestion> dataList, int index, Context context,
                                      DataRequestCallback callback, String practiceId) {
        super(dataList, index, context, callback);
        this.practiceId = practiceId;
        // The page size of 100 also sets both base count fields; QuestionDetailReportActivity
        // reads pageSize to compute its first numbering offset.
        this.pageSize = 100;
        preLoadLastCount = pageSize;
        onceLoadCount = pageSize;
    }

    @Override
    protected void executeTask(int start, int end, ListTaskListener.IAction iAction) {
        // Replaces any earlier task, so cancelTask reaches only the most recent one; the range
        // bounds are passed as strings.
        loadTask = new LessonHomeworkDetailTask(context, new ListTaskListener<>(iAction),
                start + "", end + "", practiceId);
        loadTask.execute();
    }

    @Override
    public void cancelTask() {
        if (loadTask != null) {
            loadTask.cancel();
        }
    }

}
