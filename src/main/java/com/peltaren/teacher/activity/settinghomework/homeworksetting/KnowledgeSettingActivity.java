/*
 * Lets the teacher pick a stage, a subject and an exam region for knowledge-point homework, saved
 * per course through HomeworkSettingManager. onCreate reads the FeedbackSubmit extra, loads the
 * saved KnowledgeParameter from the auto or manual store, or builds one from the user's city kept
 * in SettingsManager, then shows the region row. The region row opens LocationActivity with
 * request code 1, and the returned city and province names are stored and the row repainted.
 * Submitting needs a region on the row, saves the setting and returns the selection to the caller
 * under "knowledge_intent".
 */
package com.peltaren.teacher.activity.settinghomework.homeworksetting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.zennotor.common.utils.ToastUtils;
import com.peltaren.teacher.activity.location.allcity.LocationActivity;
import com.peltaren.teacher.activity.settinghomework.HomeworkSettingManager;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.model.businessmodel.studymessage.CityBusinessModel;
import com.peltaren.teacher.model.businessmodel.studymessage.RadioChooseModel;
import com.peltaren.teacher.model.businessmodel.studymessage.SubjectBusinessModel;
import com.peltaren.teacher.model.feedback.FeedbackSubmit;
import com.peltaren.teacher.model.settinghomework.KnowledgeParameter;
import com.peltaren.teacher.model.viewmodel.SubjectAndStageViewModel;
import com.peltaren.teacher.widget.adapter.SubjectAdapter;

import java.util.List;

/**
 * 知识点筛选
 */

public class KnowledgeSettingActivity extends BaseSettingActivity {
    /**
     * Saved or default setting; its subject-and-stage part is replaced from `selection` only when
     * submitting.
     */
    private KnowledgeParameter knowledgeParameter;
    /**
     * Parcel from the launching intent; its courseId keys loading and the default parameter.
     */
    private FeedbackSubmit settingParameter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first, since the row rendering dereferences knowledgeParameter without a null
        // check.
        initButtonLists();
        initSelectionModels();
    }

    private void initButtonLists() {
        settingParameter = getIntent().getParcelableExtra("setting_homework_parameter");
        knowledgeParameter = loadSubjects();
        if (knowledgeParameter == null) {
            // The default region is taken from the signed-in user's city in SettingsManager.
            knowledgeParameter = new KnowledgeParameter(settingParameter.courseId, new SubjectAndStageViewModel(),
                    new CityBusinessModel(SettingsManager.getInstance().getUser().getCity(), ""));
        }
    }

    private KnowledgeParameter loadSubjects() {
        // Auto and manual settings are kept apart under the same course id.
        if (isFromAuto()) {
            return HomeworkSettingManager.loadAutoKnowledge(settingParameter.courseId);
        } else {
            return HomeworkSettingManager.loadManualKnowledge(settingParameter.courseId);
        }
    }

    /**
     * 刷新地区及标题显示
     */
    private void initSelectionModels() {
        // The bottom tip used by the textbook screen is hidden here.
        bottomMessageView.setVisibility(View.GONE);
        cityTextView.setTextColor(getCityColor());
        cityTextView.setText(getCityText());
        bottomLabel.setText("地区");
        toolbarTitle.setText("设置学段学科");
    }

    @Override
    public void refreshUi() {
        // Same flow as the textbook screen: base fields are set first, then radio models are
        // marked.
        selection = knowledgeParameter.getSubjectAndStage();
        selectedStage = selection.getStage().getId();
        // No marking happens until a stage id exists and the per-stage subject map is loaded.
        if (TextUtils.isEmpty(selectedStage) || subjectsByStage == null) {
            return;
        }
        // 所有科目，标记定位到的科目
        for (RadioChooseModel subjectModel : subjectsByStage.get(selectedStage)) {
            if (TextUtils.equals(subjectModel.getId(), selection.getSubject().getId())) {
                subjectModel.setSelected(true);
            } else {
                subjectModel.setSelected(false);
            }
        }
        // 阶段选择
        for (RadioChooseModel stageModel : stageModels) {
            if (TextUtils.equals(stageModel.getName(), selection.getStage().getName())) {
                stageModel.setSelected(true);
            } else {
                stageModel.setSelected(false);
            }
        }
        // 科目类型
        for (RadioChooseModel subjectTypeModel : subjectTypeModels) {
            // This test does not depend on the loop variable, so an empty saved type name breaks
            // at once and leaves every type model's flag as it was.
            if (!TextUtils.isEmpty(selection.getSubjectType().getName())) {
                if (TextUtils.equals(subjectTypeModel.getName(), selection.getSubjectType().getName())) {
                    subjectTypeModel.setSelected(true);
                } else {
                    subjectTypeModel.setSelected(false);
                }
            } else {
                break;
            }

        }
    }

    /**
     * 显示所有科目
     */
    @Override
    protected void showSubjects(List<SubjectBusinessModel> subjects) {
        subjectPicker = new SubjectAdapter(subjects, this, this, 1);
        subjectGrid.setAdapter(subjectPicker);
    }

    @Override
    protected boolean isSubjectSelected(SubjectBusinessModel subject) {
        // Only knowledge-type subjects count as selected here.
        return subject.isSelected() && subject.isKnowledgeType();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one sent in onLocationClicked; other codes or a cancel change
        // nothing.
        if (requestCode == 1
                && resultCode == RESULT_OK) {
            String cityName = data.getStringExtra("address");
            // Read under the key exactly as spelled.
            String provinceName = data.getStringExtra("privince");
            knowledgeParameter.setCityName(cityName);
            knowledgeParameter.setProvinceName(provinceName);
            initSelectionModels();
        }
    }

    @Override
    protected void onLocationClicked() {
        startActivityForResult(new Intent(this, LocationActivity.class),
                1);
    }

    @Override
    protected boolean canSubmit() {
        // Only the region row is checked; no subject validation is done here.
        if (TextUtils.equals(cityTextView.getText().toString(), "请选择考试地区")) {
            ToastUtils.showToast(this, "地区不能为空");
            return false;
        }
        return true;
    }

    @Override
    protected void submitHomework() {
        // Persists before putting the selection into the result intent and finishing.
        refreshSelection();
        Intent intent = getIntent();
        intent.putExtra("knowledge_intent", selection);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void refreshSelection() {
        knowledgeParameter.setSubjectAndStage(selection);
        if (isFromAuto()) {
            HomeworkSettingManager.saveAutoKnowledge(knowledgeParameter, true);
        } else {
            HomeworkSettingManager.saveManualKnowledge(knowledgeParameter, true);
        }
    }

    private String getCityText() {
        CityBusinessModel cityBusinessModel = knowledgeParameter.getCityBusinessModel();
        // Only the city name is shown; the province is stored but not displayed.
        return cityBusinessModel.isEmpty() ? "请选择考试地区" : cityBusinessModel.getCityName();
    }

    private int getCityColor() {
        return knowledgeParameter.getCityBusinessModel().isEmpty() ? 0xFF999999 :
                0xFF333333;
    }
}
