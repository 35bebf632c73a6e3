/*
 * Base screen for choosing a school stage, an arts or science branch and one subject before
 * homework settings are submitted; subclasses draw the subject list and decide whether to submit.
 * onCreate starts SubjectsTask. When the task returns, subjects are grouped by stage from the
 * result, or from the PrefsCache copy if the call failed. Only then are the button lists,
 * selection models, UI refresh and click listeners set up, in that order. Stage and branch clicks
 * update the models and rerun refreshSelection, and subjectsByStage, selectedStage and selection
 * are state shared with the subclass hooks.
 */
package com.peltaren.teacher.activity.settinghomework.homeworksetting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hq.hqlib.task.TaskCallback;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.teacher.R;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.model.apiresult.SubjectResult;
import com.peltaren.teacher.model.businessmodel.studymessage.RadioChooseModel;
import com.peltaren.teacher.model.businessmodel.studymessage.StageBusinessModel;
import com.peltaren.teacher.model.businessmodel.studymessage.SubjectBusinessModel;
import com.peltaren.teacher.model.businessmodel.studymessage.SubjectTypeBusinessModel;
import com.peltaren.teacher.model.viewmodel.SubjectAndStageViewModel;
import com.peltaren.teacher.task.practice.SubjectsTask;
import com.peltaren.teacher.utils.PrefsCache;
import com.peltaren.teacher.widget.adapter.SubjectAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Homework selecting subjects and stage
 */
public abstract class BaseSettingActivity  extends BaseAdaptActivity implements SubjectAdapter.OnSubjectSelectedListener{

    @BindView(R.id.subject_grid)
    GridView subjectGrid;
    @BindView(R.id.arts)
    RadioButton arts;
    @BindView(R.id.science)
    RadioButton science;
    @BindView(R.id.branch_none)
    RadioButton branchNone;
    @BindView(R.id.jujor_school)
    RadioButton jujorSchool;
    @BindView(R.id.primary_school)
    RadioButton primarySchool;
    @BindView(R.id.senior_school)
    RadioButton seniorSchool;
    @BindView(R.id.submit_btn)
    Button submit;
    @BindView(R.id.city_location)
    LinearLayout goToLocation;
    @BindView(R.id.city)
    TextView cityTextView;
    @BindView(R.id.subject_type_group)
    RadioGroup subjectTypeGroup;
    @BindView(R.id.subject_type_layout)
    LinearLayout subjectTypeLayout;//分科
    @BindView(R.id.stage_rg)
    RadioGroup stageGroup;

    @BindView(R.id.bottom_label)
    TextView bottomLabel;
    @BindView(R.id.bottom_message)
    TextView bottomMessageView;
    @BindView(R.id.rl_bottom)
    FrameLayout relativeLayout;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * Not assigned in this class; subclasses create and own it.
     */
    protected SubjectAdapter subjectPicker;

    /**
     * Ordered primary, junior, senior so that index i lines up with stageModels entry i.
     */
    private List<RadioButton> stageButtons;
    /**
     * Ordered arts, science, none so that index i lines up with subjectTypeModels entry i.
     */
    private List<RadioButton> subjectTypeButtons;

    /**
     * refreshSelection and updateSelection pair these models with the button lists by index.
     */
    protected List<RadioChooseModel> stageModels;
    protected List<RadioChooseModel> subjectTypeModels;

    //{key: stage, value: subject list}
    protected Map<String, List<SubjectBusinessModel>> subjectsByStage;

    /**
     * Kept so onDestroy can cancel a load that is still running.
     */
    private SubjectsTask subjectsTask;

    /**
     * Created on first use by collectSelection, which fills in the stage and branch.
     */
    protected SubjectAndStageViewModel selection;

    /**
     * Stage id "1", "2" or "3", set only by onStageClicked from the button that was clicked or
     * checked.
     */
    protected String selectedStage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_choose_know_ledge);

        ButterKnife.bind(this);
        super.setupBackButtons();

        // Only the load starts here; buttons, models and listeners are set up in the task callback
        // once the load ends.
        loadSubjects();
    }

    /**
     * Returns null for a null result. A null map is later replaced by loadSubjectsForStage with
     * one fixed list of nine subjects shared by all stages.
     */
    private Map<String, List<SubjectBusinessModel>> buildSubjectsMap(SubjectResult subjectResult) {
        Map<String, List<SubjectBusinessModel>> subjectMap = null;
        if (subjectResult != null) {
            subjectMap = new HashMap<>();
            for (SubjectResult.DataBean subjectStageData : subjectResult.getData()) {
                List<SubjectBusinessModel> subjectList = new ArrayList<>();
                for (SubjectResult.DataBean.SubjectsBean subject : subjectStageData.getSubjects()) {
                    // Each subject starts unselected; the sync and knowledge practice flags are
                    // copied from the result as given.
                    SubjectBusinessModel model = new SubjectBusinessModel(subject.getId(), subject.getName(), false);
                    model.setChapterType(subject.getEnable_sync_practice());
                    model.setKnowledgeType(subject.getEnable_knowledge_practice());
                    subjectList.add(model);
                }
                // If the result lists a stage twice, the later list replaces the earlier one.
                subjectMap.put(subjectStageData.getStage(), subjectList);
            }
            // A stage the result leaves out gets an empty list, so it shows no subjects.
            for (String stage : new String[]{"1", "2", "3"}) {
                if (!subjectMap.containsKey(stage)) {
                    subjectMap.put(stage, new ArrayList<SubjectBusinessModel>());
                }
            }
        }
        return subjectMap;
    }

    /**
     * Order must match initSelectionModels: primary, junior, senior go with stages 1, 2, 3, and
     * arts, science, none go with branches 1, 2, 0.
     */
    private void initButtonLists() {

        stageButtons = new ArrayList<>();
        stageButtons.add(primarySchool);
        stageButtons.add(jujorSchool);
        stageButtons.add(seniorSchool);

        subjectTypeButtons = new ArrayList<>();
        subjectTypeButtons.add(arts);
        subjectTypeButtons.add(science);
        subjectTypeButtons.add(branchNone);
    }

    public abstract void refreshUi();

    private void loadSubjects() {
        // The outcome is reported to subjectsCallback.
        subjectsTask = new SubjectsTask(BaseSettingActivity.this, subjectsCallback);
        subjectsTask.execute();
    }

    private TaskCallback<SubjectResult> subjectsCallback = new TaskCallback<SubjectResult>() {

        @Override
        public void onTaskStart(TaskCallback<SubjectResult> task) {
            showLoadingWithTip("");
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onTaskComplete(TaskCallback<SubjectResult> task, SubjectResult result,
                                   Exception exception) {
            onSubjectsLoaded(task, result, exception);
        }

        public void onSubjectsLoaded(TaskCallback<SubjectResult> cb, SubjectResult result,
                                     Exception e) {
            hideLoadingDialog();
            // Only a successful result is cached; on failure the last cached result is rebuilt
            // into the map instead.
            if (result != null && result.isSuccess()) {
                subjectsByStage = buildSubjectsMap(result);
                cacheSubjectResult(result);
            } else {
                // a null result falls through to the network error toast
                try {
                    ToastUtils.showToast(BaseSettingActivity.this, result.getMessage());
                } catch (Exception me) {
                    ToastUtils.showToast(BaseSettingActivity.this, getString(R.string.network_error));
                }

                subjectsByStage = buildSubjectsMap(PrefsCache.getAllSubjects(BaseSettingActivity.this));
            }

            // Runs for both outcomes in this order: refreshSelection indexes the buttons and
            // models, so both must exist first, and bindClickListeners attaches to the same lists.
            initButtonLists();
            initSelectionModels();
            refreshUi();
            refreshSelection();
            bindClickListeners();
        }
    };

    /**
     * Senior stage "3" and no-branch "0" start selected. The first refreshSelection therefore
     * checks senior school, shows the branch row and lists the stage 3 subjects.
     */
    private void initSelectionModels() {
        stageModels = new ArrayList<>();
        stageModels.add(new StageBusinessModel("1", "小学", false));
        stageModels.add(new StageBusinessModel("2", "初中", false));
        stageModels.add(new StageBusinessModel("3", "高中", true));

        subjectTypeModels = new ArrayList<>();
        subjectTypeModels.add(new SubjectTypeBusinessModel("1", "文科", false));
        subjectTypeModels.add(new SubjectTypeBusinessModel("2", "理科", false));
        subjectTypeModels.add(new SubjectTypeBusinessModel("0", "不分科", true));
    }

    /**
     * Copies model state onto the buttons, then sets selectedStage from the checked stage button.
     * Example: after a junior school click the models read false, true, false, so jujorSchool is
     * checked, selectedStage becomes "2", the branch row is hidden and the stage 2 subjects are
     * shown and passed to onSubjectListReady.
     */
    private void refreshSelection() {

        for (int i = 0; i < stageModels.size(); i++) {
            stageButtons.get(i).setChecked(stageModels.get(i).isSelected());
        }
        for (RadioButton stageButton : stageButtons) {
            if (stageButton.isChecked()) {
                onStageClicked(stageButton);
            }
        }

        for (int i = 0; i < subjectTypeButtons.size(); i++) {
            subjectTypeButtons.get(i).setChecked(subjectTypeModels.get(i).isSelected());
        }

        // Must run before the get below, because it replaces a null map with the default lists.
        loadSubjectsForStage(selectedStage);
        List<SubjectBusinessModel> subjectList = subjectsByStage.get(selectedStage);
        onSubjectListReady(subjectList);
    }

    /**
     * Empty hook that subclasses can override to act on the list just shown for selectedStage.
     */
    protected void onSubjectListReady(List<SubjectBusinessModel> subjectList) {}

    //需在stageModels与subjectTypeModels初始化之后调用
    protected void bindClickListeners() {
        for (RadioButton button : stageButtons) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onStageClicked runs first so selectedStage is already set when
                    // updateSelection triggers refreshSelection.
                    onStageClicked(v);
                    updateSelection(v, stageModels, stageButtons);
                    onSelectionChanged();
                }
            });
        }

        for (RadioButton button : subjectTypeButtons) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateSelection(v, subjectTypeModels, subjectTypeButtons);
                    onSelectionChanged();
                }
            });
        }

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validateSelection returns true when the selection is invalid, so submitting
                // needs false there and true from canSubmit. collectSelection runs first so
                // submitHomework sees the current stage and branch.
                boolean invalidate = validateSelection();
                if ((!invalidate) && canSubmit()) {
                    collectSelection();
                    submitHomework();
                }
            }
        });

        goToLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLocationClicked();
            }
        });
    }

    /**
     * Maps the clicked stage button to its id string and shows the branch row only for senior
     * school; any other view leaves selectedStage unchanged.
     */
    private void onStageClicked(View v) {

        switch (v.getId()) {
            case R.id.primary_school:
                selectedStage = "1";
                setSubjectTypeVisible(View.GONE);
                break;
            case R.id.jujor_school:
                setSubjectTypeVisible(View.GONE);
                selectedStage = "2";
                break;
            case R.id.senior_school:
                selectedStage = "3";
                setSubjectTypeVisible(View.VISIBLE);
                break;
            default:
                //do nothing
                break;
        }
    }

    /**
     * Acts only on VISIBLE and GONE, applying the value to both the radio group and its layout;
     * other values change nothing.
     */
    protected void setSubjectTypeVisible(int v) {
        switch (v) {
            case View.VISIBLE:
                subjectTypeGroup.setVisibility(View.VISIBLE);
                subjectTypeLayout.setVisibility(View.VISIBLE);
                break;
            case View.GONE:
                subjectTypeGroup.setVisibility(View.GONE);
                subjectTypeLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    protected abstract void showSubjects(List<SubjectBusinessModel> subjectList);

    protected abstract boolean isSubjectSelected(SubjectBusinessModel subjectBusinessModel);

    protected abstract void onLocationClicked();

    protected abstract boolean canSubmit();

    protected abstract void submitHomework();

    /**
     * Stores the selected stage in selection. The branch is stored only while the branch row is
     * visible, so hiding the row keeps any branch stored earlier.
     */
    protected void collectSelection() {
        if (selection == null) {
            selection = new SubjectAndStageViewModel();
        }
        for (RadioChooseModel model : stageModels) {
            if (model.isSelected()) {
                // The cast holds because initSelectionModels fills stageModels only with
                // StageBusinessModel objects.
                selection.setStage((StageBusinessModel) model);
            }
        }

        if (subjectTypeLayout.getVisibility() == View.VISIBLE) {
            for (RadioChooseModel model : subjectTypeModels) {
                if (model.isSelected()) {
                    selection.setSubjectType((SubjectTypeBusinessModel) model);
                }
            }
        }
    }

    private void cacheSubjectResult(SubjectResult result) {
        PrefsCache.saveAllSubjects(this, result);
    }

    /**
     * With no map, builds one nine-subject list and stores that same list object under all three
     * stages, so marking a subject in one stage marks it in the others too. With a map, it shows
     * the stored list for the given stage.
     */
    protected void loadSubjectsForStage(String selectedStage) {
        List<SubjectBusinessModel> subjectList = null;
        if (subjectsByStage == null) {
            subjectList = new ArrayList<>();
            subjectList.add(new SubjectBusinessModel("1", "语文", false));
            subjectList.add(new SubjectBusinessModel("2", "数学", false));
            subjectList.add(new SubjectBusinessModel("3", "英语", false));
            subjectList.add(new SubjectBusinessModel("4", "历史", false));
            subjectList.add(new SubjectBusinessModel("5", "地理", false));
            subjectList.add(new SubjectBusinessModel("6", "政治", false));
            subjectList.add(new SubjectBusinessModel("7", "生物", false));
            subjectList.add(new SubjectBusinessModel("8", "物理", false));
            subjectList.add(new SubjectBusinessModel("9", "化学", false));

            subjectsByStage = new HashMap<>();
            subjectsByStage.put("3", subjectList);
            subjectsByStage.put("2", subjectList);
            subjectsByStage.put("1", subjectList);
        } else {
            subjectList = subjectsByStage.get(selectedStage);
        }
        showSubjects(subjectList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a subject load that is still running when the screen is destroyed.
        if (subjectsTask!=null) {
            subjectsTask.cancel();
        }
    }

    // Internal click listener for subjects
    @Override
    public void onSubjectSelected(SubjectBusinessModel selectedSubject) {
        // Marks as selected only the subject in the current stage's list whose id matches, clears
        // the rest, and then redraws the list so the grid shows the change.
        for (SubjectBusinessModel subjectBusinessModel : subjectsByStage.get(selectedStage)) {
            if (subjectBusinessModel.getId().equals(selectedSubject.getId())) {
                subjectBusinessModel.setSelected(true);
            } else {
                subjectBusinessModel.setSelected(false);
            }
        }
        loadSubjectsForStage(selectedStage);
        selection.setSubject(selectedSubject);
        onSelectionChanged();
    }

    protected void onSelectionChanged() {
    }

    /**
     * returns true if the selection is invalid, false otherwise
     */
    protected boolean validateSelection() {
        // The subject counts as invalid until a selected one is found, and the branch is checked
        // only while its row is visible. Example: senior stage, branch "none" selected and no
        // subject picked gives subjectInvalidate true and subjectTypeInvalidate false, so the
        // subject toast shows and true is returned.
        boolean stageInvalidate = false, subjectInvalidate = true,
                subjectTypeInvalidate = false;
        List<SubjectBusinessModel> subjectBusinessModelList = subjectsByStage.get(selectedStage);
        for (SubjectBusinessModel subjectBusinessModel : subjectBusinessModelList) {
            if (isSubjectSelected(subjectBusinessModel)) {
                subjectInvalidate = false;
            }
        }

        if (subjectTypeLayout.getVisibility() == View.VISIBLE) {
            subjectTypeInvalidate = true;
            for (RadioChooseModel subjectTypeModel : subjectTypeModels) {
                if (subjectTypeModel.isSelected()) {
                    subjectTypeInvalidate = false;
                }
            }
        }
        // When both the branch and the subject are missing, only the branch toast shows, because
        // the branch is tested first.
        if (subjectTypeInvalidate) {
            ToastUtils.showToast(this, "请选择文科还是理科");
            stageInvalidate = (subjectInvalidate || subjectTypeInvalidate);
        } else {
            if (subjectInvalidate) {
                ToastUtils.showToast(this, "请选择一个学科");
            }
            stageInvalidate = (subjectInvalidate || subjectTypeInvalidate);
        }

        return stageInvalidate;

    }


    /*
     * 单选按钮处理
     * @param radioChooseModelList
     * @param radioButtonList
     */
    private void updateSelection(View view, List<RadioChooseModel> radioChooseModelList, List<RadioButton> radioButtonList) {
        // Selects the model at the index of the clicked button and clears the others, then redraws
        // and collects the selection again. This relies on the two lists sharing the same order.
        for (int i = 0; i < radioButtonList.size(); i++) {
            if (view.getId() == radioButtonList.get(i).getId()) {
                radioChooseModelList.get(i).setSelected(true);
            } else {
                radioChooseModelList.get(i).setSelected(false);
            }
        }
        refreshSelection();
        collectSelection();
    }
    /**
     * 是否是从智能组卷点击过来的
     * @return true: 是从智能组卷点进来的, false: 从其他页面点过来的
     */
    protected boolean isFromAuto() {
        // True only when the where_from extra equals "from_auto"; a missing extra gives false.
        return TextUtils.equals(getIntent().getStringExtra("where_from"),"from_auto");
    }
}
