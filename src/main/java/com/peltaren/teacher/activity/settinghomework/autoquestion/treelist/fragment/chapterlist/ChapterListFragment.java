/*
 * Shows the chapter tree for the course's chosen textbook and drives automatic question selection.
 * The constructor reads the homework setting parameter from the activity intent and builds a
 * ChapterListPresenter. initViews asks the presenter to fill the textbook header, and initData
 * starts the chapter load, which returns through showData. Checking chapters toggles the
 * AutoQuestionState chapter flag, and that flag enables the submit button. Submitting opens the
 * difficulty and count dialog; saving it stores the choice and opens the preview with the selected
 * ids and a built Homework.
 */
package com.peltaren.teacher.activity.settinghomework.autoquestion.treelist.fragment.chapterlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.zennotor.common.activtiy.basemodule.helper.ViewHelperOwner;
import com.zennotor.common.model.Homework;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.ConfirmDialog;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.choosequestionsintelligent.questionlistintelligentpreview.QuestionListIntelligentPreviewActivity;
import com.peltaren.teacher.activity.settinghomework.HomeworkSettingManager;
import com.peltaren.teacher.activity.settinghomework.autoquestion.AutoQuestionState;
import com.peltaren.teacher.activity.settinghomework.autoquestion.treelist.adapter.SelectableTreeAdapter;
import com.peltaren.teacher.activity.settinghomework.autoquestion.treelist.adapter.SelectedTreeAdapter;
import com.peltaren.teacher.activity.settinghomework.autoquestion.treelist.fragment.BaseListFragment;
import com.peltaren.teacher.activity.settinghomework.autoquestion.treelist.fragment.TreeContract;
import com.peltaren.teacher.activity.settinghomework.homeworksetting.ChapterSettingActivity;
import com.peltaren.teacher.model.feedback.FeedbackSubmit;
import com.peltaren.teacher.model.practice.RootNodeModel;
import com.peltaren.teacher.model.settinghomework.ChapterParameter;
import com.peltaren.teacher.utils.PrefsCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 章节列表
 *
 */
public class ChapterListFragment extends BaseListFragment {
    private TreeContract.TreePresenter presenter;
    private SelectableTreeAdapter adapter;
    /**
     * Read once from the activity intent, then passed to the presenter, to the textbook setting
     * screen, and, with the built Homework set on it, to the preview.
     */
    private final FeedbackSubmit settingParameter;

    public ChapterListFragment(Activity activity) {
        // clickSetting writes this same extra key, so the textbook setting screen receives this
        // parameter.
        settingParameter = activity.getIntent().getParcelableExtra(
                "setting_homework_parameter");
        presenter = new ChapterListPresenter(activity, this, settingParameter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initData() {
        presenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the static chapter flag in AutoQuestionState when the fragment is destroyed.
        AutoQuestionState.clearChapterAuto();
    }

    @OnClick(R.id.submit_button)
    public void nextStep() {
        // presenter.destroy reads the stored difficulty and question count from the model and
        // calls back onSelectionChanged, which opens the settings dialog.
        presenter.destroy();
    }

    @Override
    public void onSelectionChanged(int value, int value2) {
        // value is the difficulty and value2 the question count, as ChapterListPresenter.destroy
        // passes them; they prefill the dialog, and its result goes to saveListener.
        ConfirmDialog.showHomeworkSettingDialog(getActivity(), value, value2, saveListener);
    }

    /**
     * Reads adapter, so it relies on showData having already built the tree adapter.
     */
    ConfirmDialog.OnSaveListener saveListener = new ConfirmDialog.OnSaveListener() {
        @Override
        public void onSave(int difficulty, int questionNum) {
            // ChapterListModel reads this stored pair back as the dialog defaults next time.
            PrefsCache.saveDifficultQuestion(getActivity(), difficulty, questionNum);

            List selectedIds = adapter.getSelectedIds();
            settingParameter.setHomework(buildHomework());
            // The difficulty is sent one higher than the dialog value, as a string: a dialog
            // difficulty of 1 gives 1 + 1 = 2, then "2". A question count of 5 is sent as "5".
            QuestionListIntelligentPreviewActivity.startByChapter(selectedIds,
                    difficulty + 1 + "", questionNum +
                            "", (ViewHelperOwner) getActivity(), settingParameter);
        }
    };

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String message) {
        // Errors are toasted only when the stored title bar type is 1; for any other type they are
        // dropped.
        if (isIntelligentMode()) {
            ToastUtils.showToast(getActivity(), message);
        }
    }

    /**
     * Refreshes the header first and then reloads the chapters, keeping the
     * initViews-then-initData order.
     */
    public void reloadChapters() {
        initViews();
        initData();
    }

    @Override
    public void showMessage(String title, String describe) {
        updateTitleAndColor(title, describe);
        updateTreeVisibility(describe);
    }

    private void updateTitleAndColor(String title, String describe) {
        leftTextView.setText(title);
        rightTextView.setText(describe);
        rightTextView.setTextColor(chooseTextColor(describe));
    }

    private void updateTreeVisibility(String describe) {
        // This is the placeholder that ChapterParameterModel.getDescribe returns when subject or
        // textbook is missing; it hides the tree and submit button and shows the set-textbook
        // hint.
        if (describe.equals("去设置")) {
            showEmptyHint();
        } else {
            showTreeView();
        }
    }

    private void showTreeView() {
        mTreeView.setVisibility(View.VISIBLE);
        submitView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    private void showEmptyHint() {
        mTreeView.setVisibility(View.GONE);
        submitView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyViewText.setText("请设置教材课本");
    }

    private int chooseTextColor(String describe) {
        // The placeholder text gets one colour and any real textbook description gets the other;
        // both are opaque ARGB values.
        return TextUtils.equals(describe, "去设置") ? 0xFF25ADFF : 0xFF333333;
    }

    @OnClick(R.id.choose_textbook_view)
    public void clickSetting() {
        Intent intent = new Intent(getActivity(), ChapterSettingActivity.class);
        intent.putExtra("setting_homework_parameter", settingParameter);
        intent.putExtra("where_from", "from_auto");
        // Launches with request code 12 and passes where_from as from_auto along with the setting
        // parameter.
        startActivityForResult(intent, 12);
    }

    @Override
    public void initViews() {
        // Submit stays disabled until itemEditListener sees a checked chapter; refresh then fills
        // the header through showMessage.
        submitView.setEnabled(false);
        presenter.refresh();
    }

    @Override
    public void showData(ArrayList<RootNodeModel> rootNodes) {
        // An empty list leaves the current adapter and the submit state unchanged.
        if (rootNodes.size() == 0) return;
        buildTreeAdapter(rootNodes);
        refreshSubmitState();
    }

    private void refreshSubmitState() {
        // The flag is reset before it is read, so a newly built tree starts with submit disabled.
        AutoQuestionState.clearChapterAuto();
        submitView.setEnabled(AutoQuestionState.isChapterAuto());
    }

    private void buildTreeAdapter(ArrayList<RootNodeModel> rootNodes) {
        try {
            // If this constructor throws IllegalAccessException, only the stack trace is printed.
            adapter = new SelectedTreeAdapter(getActivity(), rootNodes);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        adapter.initData(mTreeView, getActivity());
        adapter.setOnItemEditListener(itemEditListener);
        mTreeView.setAdapter(adapter);
    }

    /**
     * Each edit recomputes the flag from the adapter's selected ids. With none selected, the flag
     * is cleared and submit is disabled; with one or more, the flag is set and submit is enabled.
     */
    private SelectableTreeAdapter.OnItemEditListener itemEditListener = new SelectableTreeAdapter.OnItemEditListener() {

        @Override
        public void onEditClick() {
            if (adapter.getSelectedIds().size() == 0) {
                AutoQuestionState.clearChapterAuto();
            } else {
                AutoQuestionState.setChapterAuto();
            }
            submitView.setEnabled(AutoQuestionState.isChapterAuto());
        }
    };

    /**
     * showEmpty and hideEmpty drive the host activity's loading indicator, so the activity must
     * implement ViewHelperOwner. The model triggers them at task start and after each result.
     */
    @Override
    public void showEmpty() {
        ((ViewHelperOwner) getActivity()).getViewHelper().showLoading();
    }

    @Override
    public void hideEmpty() {
        ((ViewHelperOwner) getActivity()).getViewHelper().hideLoading();
    }

    /**
     * Redraws the tree from the model's last successful chapter result without a new request; an
     * empty cached result leaves the view as it is.
     */
    public void restoreLastData() {
        presenter.clearSelection();
    }

    /**
     * Reads the stored auto chapter setting for the course id and fills stage, subject and
     * textbook id. It sets choose type "0" and the INTELLIGENCE provide type. It needs a stored
     * setting that has a textbook.
     */
    public Homework buildHomework() {
        Homework homework = new Homework();
        ChapterParameter chapterParameter = HomeworkSettingManager.loadAutoChapter(settingParameter.getCourseId());
        homework.setStageId(chapterParameter.getStageId());
        homework.setChooseType("0");
        homework.setSubjectId(chapterParameter.getSubjectId());
        homework.setMaterialId(chapterParameter.getTextbook().getId() + "");
        homework.setProvideType(Homework.ProvideType.INTELLIGENCE);
        return homework;
    }

    public boolean isIntelligentMode() {
        return PrefsCache.getTitleBarType(getActivity()) == 1;
    }
}
