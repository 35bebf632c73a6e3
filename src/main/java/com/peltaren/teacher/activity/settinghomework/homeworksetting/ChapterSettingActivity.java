/*
 * Lets the teacher pick a stage, a subject and a textbook for chapter-based homework, and saves
 * the choice per course through HomeworkSettingManager. onCreate reads the FeedbackSubmit extra,
 * loads the saved ChapterParameter (auto or manual store, chosen by isFromAuto()) or builds a
 * default one, then paints the textbook row. refreshUi marks the base class's radio models to
 * match that saved selection. Tapping the textbook row opens ChooseTextBookActivity with request
 * code 12, and the returned Textbook replaces the stored one. Any selection change resets the row
 * to its placeholder, and submitting needs a real textbook shown before it saves and finishes with
 * RESULT_OK.
 */
package com.peltaren.teacher.activity.settinghomework.homeworksetting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.zennotor.common.utils.ToastUtils;
import com.peltaren.teacher.activity.choosetextbook.ChooseTextBookActivity;
import com.peltaren.teacher.activity.settinghomework.HomeworkSettingManager;
import com.peltaren.teacher.model.businessmodel.studymessage.RadioChooseModel;
import com.peltaren.teacher.model.businessmodel.studymessage.SubjectBusinessModel;
import com.peltaren.teacher.model.feedback.FeedbackSubmit;
import com.peltaren.teacher.model.practice.Textbook;
import com.peltaren.teacher.model.settinghomework.ChapterParameter;
import com.peltaren.teacher.model.viewmodel.SubjectAndStageViewModel;
import com.peltaren.teacher.widget.adapter.SubjectAdapter;

import java.util.List;

/**
 * 教材课本选择
 */

public class ChapterSettingActivity extends BaseSettingActivity {
    /**
     * Saved or newly built setting for this course; its subject-and-stage part is overwritten from
     * `selection` only in saveSetting.
     */
    private ChapterParameter chapterParameter;
    /**
     * Parcel from the launching intent; its courseId keys both the load and the default parameter,
     * so the extra must be present.
     */
    private FeedbackSubmit settingParameter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before refreshSelection, which renders the textbook held in chapterParameter.
        loadSubjects();
        refreshSelection();
    }

    /**
     * 读取数据
     */
    private void loadSubjects() {
        settingParameter = getIntent().getParcelableExtra("setting_homework_parameter");
        chapterParameter = initSelectionModels();
        if (chapterParameter == null) {
            // Fallback when nothing is stored yet, so later code can dereference chapterParameter
            // and its textbook without null checks.
            chapterParameter = new ChapterParameter(settingParameter.courseId, new SubjectAndStageViewModel(), new Textbook(""));
        }
    }

    /**
     * 读取已保存的课本设置
     */
    private ChapterParameter initSelectionModels() {
        // Auto and manual settings live in separate stores under the same course id.
        if (isFromAuto()) {
            return HomeworkSettingManager.loadAutoChapter(settingParameter.courseId);
        } else {
            return HomeworkSettingManager.loadManualChapter(settingParameter.courseId);
        }
    }

    // 刷新课本显示及标题
    private void refreshSelection() {
        // Text and colour come from the same textbook state: the placeholder in grey 0xFF999999,
        // or the edition name, two spaces and the book name in 0xFF333333.
        cityTextView.setText(getTextbookText());
        cityTextView.setTextColor(initButtonLists());
        bottomLabel.setText("课本");
        toolbarTitle.setText("设置教材课本");
    }

    @Override
    public void refreshUi() {
        // Writes the base-class fields selection and selectedStage from the saved parameter before
        // any marking.
        selection = chapterParameter.getSubjectAndStage();
        selectedStage = selection.getStage().getId();
        // Nothing is marked while the stage id is empty or the per-stage subject map has not been
        // filled yet.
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
            if (TextUtils.equals(subjectTypeModel.getName(), selection.getSubjectType().getName())) {
                subjectTypeModel.setSelected(true);
            } else {
                subjectTypeModel.setSelected(false);
            }
        }
    }

    /**
     * 显示所有科目
     */
    @Override
    protected void showSubjects(List<SubjectBusinessModel> subjects) {
        // A new adapter is created on every call rather than updating the old one.
        subjectPicker = new SubjectAdapter(subjects, this, this, 2);
        subjectGrid.setAdapter(subjectPicker);
    }

    /**
     * 点击课本进行选择
     */
    @Override
    protected void onLocationClicked() {
        // Returns without opening the picker whenever validateSelection() reports true.
        if (validateSelection()) {
            return;
        }
        Intent intent = new Intent(this, ChooseTextBookActivity.class);
        intent.putExtra("subject_id", selection.getSubject().getId());
        String stageId = selection.getStage().getId();
        // 阶段为空时默认传 "3"
        stageId = TextUtils.equals(stageId, "") ? "3" : stageId;
        intent.putExtra("stage_id", stageId);
        intent.putExtra("subject_name", selection.getSubject().getName());
        // The current textbook goes to the picker only when the row is not showing the placeholder
        // and a textbook object exists.
        if (!isTextbookEmpty()) {
            intent.putExtra("textbook", chapterParameter.getTextbook());
        }
        // Request code 12 is the one onActivityResult checks for.
        startActivityForResult(intent, 12);
    }

    private boolean isTextbookEmpty() {
        // The label check comes first and reads only the view, so the null checks on
        // chapterParameter still guard getTextbook().
        return cityTextView.getText().equals("请选择教材课本") ||
                chapterParameter == null || chapterParameter.getTextbook() == null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a different request code leaves the stored textbook and the row
        // unchanged.
        if (requestCode == 12 && resultCode == RESULT_OK) {
            Textbook textbook = data.getParcelableExtra("choose_text_book");
            chapterParameter.setTextBookModel(textbook);
            refreshSelection();
        }
    }

    @Override
    protected void onSubjectListReady(List<SubjectBusinessModel> subjects) {
        // Collects each non-chapter subject's name followed by "、"; chapter-type subjects add
        // nothing.
        String text = "";
        for (SubjectBusinessModel subject : subjects) {
            text = subject.isChapterType() ? text : text + subject.getName() + "、";
        }
        // 处理提示信息
        if (TextUtils.isEmpty(text) || text.length() < 1) {
            bottomMessageView.setText(text);
            return;
        }
        // Example: names B and C give "B、C、", the last "、" is dropped to "B、C" and the notice
        // sentence is appended.
        text = text.substring(0, text.length() - 1) + "暂不支持本服务，请选择知识点出题。";
        int position = text.lastIndexOf("、");
        if (position != -1 && position + 1 < text.length()) {
            // Continuing the example, the last remaining "、" becomes "与", giving "B与C" plus the
            // notice; a single name has no "、" and stays as is.
            text = text.substring(0, position) + "与" + text.substring(position + 1, text.length());
        }
        bottomMessageView.setText(text);
    }

    @Override
    protected void onSelectionChanged() {
        // Only the row is reset; the textbook inside chapterParameter stays, but canSubmit and
        // isTextbookEmpty read the label, so a new pick is needed.
        cityTextView.setText("请选择教材课本");
        cityTextView.setTextColor(0xFF999999);
    }

    @Override
    protected boolean isSubjectSelected(SubjectBusinessModel subject) {
        // Only chapter-type subjects count as a valid selection on this screen.
        return subject.isSelected() && subject.isChapterType();
    }

    @Override
    protected boolean canSubmit() {
        // Submission passes only when validateSelection() is false and the trimmed label differs
        // from the placeholder; every other case shows the toast.
        if (!validateSelection() && !TextUtils.equals(cityTextView.getText().toString().trim(), "请选择教材课本")) {
            return true;
        }
        ToastUtils.showToast(this, "请选择教材课本");
        return false;
    }

    @Override
    protected void submitHomework() {
        // Saved before finishing, and the result carries the unchanged launching intent back.
        saveSetting();
        setResult(RESULT_OK, getIntent());
        finish();
    }

    private void saveSetting() {
        // Copies the on-screen selection into the parameter so the saved setting matches what the
        // user sees.
        chapterParameter.setSubjectAndStage(selection);
        if (isFromAuto()) {
            HomeworkSettingManager.saveAutoChapter(chapterParameter, true);
        } else {
            HomeworkSettingManager.saveManualChapter(chapterParameter, true);
        }
    }

    /**
     * 章节列表隐藏科目类型
     */
    @Override
    protected void setSubjectTypeVisible(int visible) {
        // The argument is ignored; both subject-type views are always hidden here.
        subjectTypeGroup.setVisibility(View.GONE);
        subjectTypeLayout.setVisibility(View.GONE);
    }

    private String getTextbookText() {
        String textbookText = "请选择教材课本";
        if (chapterParameter != null) {
            Textbook textbook = chapterParameter.getTextbook();
            // The textbook itself is not null-checked, which relies on loaded and default
            // parameters both carrying one.
            textbookText = textbook.isEmpty() ? "请选择教材课本" :
                    textbook.getTextbookEditionName() + "  " + textbook.getName();
        }
        return textbookText;
    }

    /**
     * 替换有已选与未选时的字体颜色
     */
    public int initButtonLists() {
        // Uses the same emptiness test as getTextbookText, so colour and text stay consistent.
        int colorTextRes;
        if (chapterParameter != null
                && !chapterParameter.getTextbook().isEmpty()) {
            colorTextRes = 0xFF333333;
        } else {
            colorTextRes = 0xFF999999;
        }
        return colorTextRes;
    }
}
