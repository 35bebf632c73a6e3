/*
 * Loads the chapter tree for the textbook stored as the course's auto chapter setting and reports
 * back through ModelCallback. loadData builds a ChapterParameterModel and starts a ChaptersTask
 * only when both subject and textbook are set. Task start calls the presenter's submit, which
 * shows the loading indicator; task completion calls selectAll, which hides it. The last
 * successful result is kept so getLastData can rebuild the nodes without a request. Difficulty and
 * question count come from stored preferences, with defaults.
 */
package com.peltaren.teacher.activity.settinghomework.autoquestion.treelist.fragment.chapterlist;

import android.content.Context;
import android.support.annotation.NonNull;

import com.hq.hqlib.task.TaskCallback;
import com.peltaren.teacher.activity.settinghomework.HomeworkSettingManager;
import com.peltaren.teacher.activity.settinghomework.autoquestion.treelist.fragment.TreeContract;
import com.peltaren.teacher.model.feedback.FeedbackSubmit;
import com.peltaren.teacher.model.practice.RootNodeModel;
import com.peltaren.teacher.model.settinghomework.ChapterParameter;
import com.peltaren.teacher.task.chapter.search.ChaptersResult;
import com.peltaren.teacher.task.chapter.search.ChaptersTask;
import com.peltaren.teacher.utils.PrefsCache;

import java.util.ArrayList;

/**
 * 章节列表数据加载数据
 *
 */
public class ChapterListModel implements TreeContract.ChapterModel {
    private Context context;
    private TreeContract.TreePresenter presenter;
    private TreeContract.Model.ModelCallback onDataLoadedListener;
    /**
     * Set only on a successful result and read by getLastData.
     */
    private ChaptersResult chaptersResult;
    private FeedbackSubmit parameter;

    public ChapterListModel(Context context, TreeContract.TreePresenter presenter,
                            TreeContract.Model.ModelCallback modelCallback, FeedbackSubmit feedback) {
        this.context = context;
        this.presenter = presenter;
        onDataLoadedListener = modelCallback;
        parameter = feedback;
    }

    @Override
    public ChapterParameterModel getChapterParameterModel() {
        // The constructed instance is not kept; only the result of the static loadAutoChapter call
        // is used.
        new HomeworkSettingManager(context);
        ChapterParameter chapterParameter = HomeworkSettingManager.loadAutoChapter(parameter.courseId);
        return getChapterParameterModel(chapterParameter);
    }

    @NonNull
    private ChapterParameterModel getChapterParameterModel(ChapterParameter chapterParameter) {
        ChapterParameterModel chapterParameterModel = new ChapterParameterModel();
        // A missing stored setting yields a model holding only the title, which isEmpty treats as
        // empty.
        if (chapterParameter != null) {
            chapterParameterModel.setSubjectAndStage(chapterParameter.getSubjectAndStage());
            chapterParameterModel.setTextBook(chapterParameter.getTextbook());
        }
        chapterParameterModel.setTitle("教材课本");
        return chapterParameterModel;
    }

    @Override
    public void loadData() {
        ChapterParameterModel chapterParameterModel = getChapterParameterModel();
        // With no subject or textbook set, no task starts, so no callback and no loading indicator
        // follow; the header shows the placeholder instead.
        if (!chapterParameterModel.isEmpty()) {
            ChaptersTask task = new ChaptersTask(context, taskListener, chapterParameterModel.getTextBook().getId() + "");
            task.execute();
        }
    }

    @Override
    public ArrayList<RootNodeModel> getLastData() {
        return (chaptersResult == null) ? new ArrayList<RootNodeModel>() : netResultToBusinessModel(chaptersResult);
    }

    @Override
    public int getQuestionCount() {
        // Index 1 of the stored pair is the question count; -1 means unset and gives the default
        // of 5.
        int value = PrefsCache.getDifficultQuestion(context)[1];
        return getCorrectValue(value, 5);
    }

    @Override
    public int getDifficulty() {
        // Index 0 is the difficulty; -1 gives the default of 1.
        int value = PrefsCache.getDifficultQuestion(context)[0];
        return getCorrectValue(value, 1);
    }

    private int getCorrectValue(int sourceValue, int defaultValue) {
        // Only -1 counts as unset; a stored 0, for example, is returned as 0.
        return (sourceValue != -1) ? sourceValue : defaultValue;
    }

    private TaskCallback<ChaptersResult> taskListener = new TaskCallback<ChaptersResult>() {
        @Override
        public void onTaskComplete(TaskCallback task, ChaptersResult result, Exception ex) {
            handleResult(task, result, ex);
        }

        @Override
        public void onTaskStart(TaskCallback task) {
            presenter.submit();
        }

        @Override
        public void onCancel() {

        }

        public void handleResult(TaskCallback<ChaptersResult> task, ChaptersResult result, Exception ex) {
            // A successful result is cached and shown even when its chapter list is empty; in that
            // case a failure with state -1 is also reported, so the message can be toasted.
            if (result != null && result.isSuccess()) {
                chaptersResult = result;
                ArrayList<RootNodeModel> rootNodeModels = netResultToBusinessModel(chaptersResult);
                onDataLoadedListener.onDataLoaded(rootNodeModels);
                if (result.getChapters() == null || result.getChapters().size() == 0) {
                    onDataLoadedListener.onFailed(-1, "您所选的教材课本暂无题目");
                }
            } else {
                try {
                    // A null result throws here, and the catch turns that into onLoaded instead of
                    // an error message.
                    onDataLoadedListener.onFailed(result.getState(), result.getMessage());
                } catch (NullPointerException e) {
                    onDataLoadedListener.onLoaded();
                }
            }
            // Runs after both branches, so the loading indicator shown at task start is hidden
            // again.
            presenter.selectAll();
        }
    };


    private ArrayList<RootNodeModel> netResultToBusinessModel(ChaptersResult chaptersResult) {
        return (chaptersResult != null) ? chaptersResult.convertToRootNodeModelList()
                : new ArrayList<RootNodeModel>();
    }
}
