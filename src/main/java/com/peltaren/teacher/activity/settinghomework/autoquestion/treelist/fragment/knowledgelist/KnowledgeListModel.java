/*
 * Loads the knowledge tree for the stage, subject and city saved for the request's course, and
 * reports it to the presenter. loadData builds task params from the stored KnowledgeParameter and
 * runs KnowledgeListTask. The task callback drives the presenter through task start, data or
 * failure, and completion. The last successful result is kept, so getLastData can rebuild the tree
 * without refetching. Difficulty and question count come from PrefsCache, with fallbacks when the
 * stored value is -1.
 */
package com.peltaren.teacher.activity.settinghomework.autoquestion.treelist.fragment.knowledgelist;

import android.content.Context;
import android.support.annotation.NonNull;

import com.hq.hqlib.task.TaskCallback;
import com.peltaren.teacher.activity.settinghomework.HomeworkSettingManager;
import com.peltaren.teacher.activity.settinghomework.autoquestion.treelist.fragment.TreeContract;
import com.peltaren.teacher.model.businessmodel.studymessage.CityBusinessModel;
import com.peltaren.teacher.model.feedback.FeedbackSubmit;
import com.peltaren.teacher.model.practice.KnowledgeTaskParams;
import com.peltaren.teacher.model.practice.RootNodeModel;
import com.peltaren.teacher.model.settinghomework.KnowledgeParameter;
import com.peltaren.teacher.task.syllabus.knowledge.search.KnowledgeListTask;
import com.peltaren.teacher.task.syllabus.knowledge.search.KnowledgeResult;
import com.peltaren.teacher.utils.PrefsCache;

import java.util.ArrayList;

public class KnowledgeListModel implements TreeContract.KnowledgeModel {

    private Context context;
    private TreeContract.TreePresenter presenter;
    /**
     * Task start maps to presenter.submit, which shows the host's loading view. Completion always
     * ends in presenter.selectAll, which shows the content view again.
     */
    private TaskCallback<KnowledgeResult> taskListener = new TaskCallback<KnowledgeResult>() {

        @Override
        public void onTaskStart(TaskCallback<KnowledgeResult> callback) {
            presenter.submit();
        }

        @Override
        public void onTaskComplete(TaskCallback<KnowledgeResult> callback,
                                   KnowledgeResult result,
                                   Exception exception) {
            handleResult(callback, result, exception);
        }

        @Override
        public void onCancel() {

        }

        public void handleResult(TaskCallback<KnowledgeResult> callback,
                                 KnowledgeResult result,
                                 Exception exception) {
            // On success the tree is delivered first. If the result has no top categories, a
            // failure with code -1 is also reported, so the user gets both an empty tree and a
            // message.
            if (result != null && result.isSuccess()) {
                KnowledgeListModel.this.knowledgeResult = result;
                ArrayList<RootNodeModel> datas = netResultToBusinessModel(result);
                onDataLoadedListener.onDataLoaded(datas);

                if (result.getTop_category() == null || result.getTop_category().size() == 0) {
                    onDataLoadedListener.onFailed(-1, "您所选学段学科暂无题目");
                }
            } else {
                // When result is null, reading its state throws, and the catch routes to onLoaded
                // instead of onFailed.
                try {
                    onDataLoadedListener.onFailed(result.getState(), result.getMessage());
                } catch (NullPointerException e) {
                    onDataLoadedListener.onLoaded();
                }
            }
            // Runs on every completion path, so the loading view set at task start is always
            // replaced.
            presenter.selectAll();
        }
    };
    /**
     * Set only from successful results. It stays null until the first one, and until then
     * getLastData yields an empty list.
     */
    private KnowledgeResult knowledgeResult;

    private TreeContract.Model.ModelCallback onDataLoadedListener;
    private FeedbackSubmit parameter;

    public KnowledgeListModel(Context context,
                              TreeContract.TreePresenter presenter,
                              TreeContract.Model.ModelCallback onDataLoadedListener,
                              FeedbackSubmit parameter) {
        this.context = context;
        this.presenter = presenter;
        this.onDataLoadedListener = onDataLoadedListener;
        this.parameter = parameter;
    }


    @Override
    public KnowledgeParameterModel getKnowledgeParameterModel() {
        HomeworkSettingManager homeworkSettingManager = new HomeworkSettingManager(context);
        // Loaded statically by the request's courseId on each call, so changes saved from the
        // settings screen show on the next refresh.
        KnowledgeParameter knowledgeParameter =
                HomeworkSettingManager.loadAutoKnowledge(parameter.courseId);
        return getKnowledgeParameterModel(knowledgeParameter);
    }

    @NonNull
    private KnowledgeParameterModel getKnowledgeParameterModel(
            KnowledgeParameter knowledgeParameter) {
        KnowledgeParameterModel model = new KnowledgeParameterModel();
        // With no saved parameter the model keeps its default city and stage/subject, and
        // getDescribe reports the placeholder.
        if (knowledgeParameter != null) {
            CityBusinessModel cityViewModel = knowledgeParameter.getCityBusinessModel();
            model.setSubjectAndStage(knowledgeParameter.getSubjectAndStage());
            model.setCity(cityViewModel);
        }
        model.setTitle("学段学科");
        return model;
    }

    @Override
    public void loadData() {
        KnowledgeTaskParams params = getParams();
        // No request is made when params are empty, so the loading view never appears for an unset
        // stage or subject.
        if (!params.isEmpty()) {
            KnowledgeListTask task = new KnowledgeListTask(context, taskListener, params);
            task.execute();
        }
    }

    public KnowledgeTaskParams getParams() {
        KnowledgeTaskParams params;
        KnowledgeParameterModel model = getKnowledgeParameterModel();
        // With nothing saved, this reads the model's defaults: the empty SubjectAndStageViewModel
        // and the city built from two empty strings.
        params = new KnowledgeTaskParams(model.getSubjectAndStage().getStage().getId(),
                model.getSubjectAndStage().getSubject().getId(), model.getCity().getCityName());
        params.setMajor_type(model.getSubjectAndStage().getSubjectType().getId());
        return params;
    }

    @Override
    public ArrayList<RootNodeModel> getLastData() {
        return netResultToBusinessModel(knowledgeResult);
    }

    @Override
    public int getQuestionCount() {
        // Index 1 of the saved pair is the count. A stored -1 falls back to 5; any other value is
        // used as is.
        return getCorrectValue(PrefsCache.getDifficultQuestion(context)[1], 5);
    }

    @Override
    public int getDifficulty() {
        // Index 0 of the saved pair is the difficulty. A stored -1 falls back to 1.
        return getCorrectValue(PrefsCache.getDifficultQuestion(context)[0], 1);
    }

    private int getCorrectValue(int value, int def) {
        return value != -1 ? value : def;
    }

    /**
     * A null result gives an empty list, so callers never receive null.
     */
    private ArrayList<RootNodeModel> netResultToBusinessModel(KnowledgeResult result) {
        ArrayList<RootNodeModel> list;
        if (result == null) {
            list = new ArrayList();
        } else {
            list = result.convertToRootNodeModelList();
        }
        return list;
    }
}
