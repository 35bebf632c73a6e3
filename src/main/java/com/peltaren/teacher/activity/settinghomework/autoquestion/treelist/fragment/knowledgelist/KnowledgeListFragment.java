/*
 * Shows the knowledge-point tree used for automatic question picking and turns a selection into a
 * preview request. The fragment is the view half of a presenter pair: initViews asks
 * KnowledgeListPresenter for the header labels, initData starts the load, and the loaded nodes
 * come back through showData. Ticking tree items sets or clears the shared AutoQuestionState flag,
 * which gates the submit button. Submit asks the presenter for the stored difficulty and count and
 * shows a confirm dialog. The dialog's save listener builds a Homework and opens the preview
 * activity with the selected node ids.
 */
package com.peltaren.teacher.activity.settinghomework.autoquestion.treelist.fragment.knowledgelist;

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
import com.saltedfishcaptain.flog.LogManager;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.choosequestionsintelligent.questionlistintelligentpreview.QuestionListIntelligentPreviewActivity;
import com.peltaren.teacher.activity.settinghomework.HomeworkSettingManager;
import com.peltaren.teacher.activity.settinghomework.autoquestion.AutoQuestionState;
import com.peltaren.teacher.activity.settinghomework.autoquestion.treelist.adapter.SelectableTreeAdapter;
import com.peltaren.teacher.activity.settinghomework.autoquestion.treelist.adapter.TypedTreeAdapter;
import com.peltaren.teacher.activity.settinghomework.autoquestion.treelist.fragment.BaseListFragment;
import com.peltaren.teacher.activity.settinghomework.autoquestion.treelist.fragment.TreeContract;
import com.peltaren.teacher.activity.settinghomework.homeworksetting.KnowledgeSettingActivity;
import com.peltaren.teacher.model.feedback.FeedbackSubmit;
import com.peltaren.teacher.model.practice.RootNodeModel;
import com.peltaren.teacher.model.settinghomework.KnowledgeParameter;
import com.peltaren.teacher.utils.PrefsCache;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeListFragment extends BaseListFragment {

    private SelectableTreeAdapter adapter;
    private final FeedbackSubmit homeworkParameter;

    private TreeContract.TreePresenter presenter;

    /**
     * The host activity's intent must carry the "setting_homework_parameter" extra. The same
     * object is shared with the presenter, passed on to the settings screen, and filled with the
     * built Homework on save.
     */
    public KnowledgeListFragment(Activity activity) {
        homeworkParameter =
                activity.getIntent().getParcelableExtra("setting_homework_parameter");
        this.presenter = new KnowledgeListPresenter(activity, this, homeworkParameter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // AutoQuestionState is shared static state, so the knowledge flag is cleared here to keep
        // it from outliving this tree.
        AutoQuestionState.clearKnowledgeAuto();
    }

    /**
     * Runs the label refresh before the load, so the header and empty view reflect the current
     * stage, subject and city before new nodes arrive.
     */
    public void reload() {
        initViews();
        initData();
    }

    @OnClick(R.id.choose_textbook_view)
    public void clickSetting() {
        Intent startIntent = new Intent(getActivity(), KnowledgeSettingActivity.class);
        startIntent.putExtra("setting_homework_parameter", homeworkParameter);
        startIntent.putExtra("where_from", "from_auto");
        // The result comes back under request code 12, so any result handling must use the same
        // code.
        startActivityForResult(startIntent, 12);
    }

    @Override
    public void showMessage(String left, String right) {
        // right is the description from KnowledgeParameterModel.getDescribe. It is the "去设置"
        // placeholder when stage, subject or city is unset, and that both colours the label and
        // swaps the tree for the empty view.
        updateLabels(left, right);
        updateViewState(right);
    }

    private void updateLabels(String left, String right) {
        leftTextView.setText(left);
        rightTextView.setText(right);
        rightTextView.setTextColor(pickLabelColor(right));
    }

    private void updateViewState(String right) {
        if (right.equals("去设置")) {
            showEmptyView();
        } else {
            showTreeView();
        }
    }

    private void showTreeView() {
        mTreeView.setVisibility(View.VISIBLE);
        submitView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Submit is hidden along with the tree, so nothing can be submitted until a stage and subject
     * are set.
     */
    private void showEmptyView() {
        mTreeView.setVisibility(View.GONE);
        submitView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyViewText.setText("请设置学段学科");
    }

    /**
     * Two opaque ARGB colours: the first is used only for the placeholder text, the second for a
     * filled-in setting.
     */
    private int pickLabelColor(String courseSetting) {
        return TextUtils.equals(courseSetting, "去设置") ?
                0xFF25ADFF :
                0xFF333333;
    }


    @OnClick(R.id.submit_button)
    public void nextStep() {
        // destroy makes the presenter call onSelectionChanged with the stored difficulty and
        // question count, which opens the confirm dialog.
        presenter.destroy();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String message) {
        // Toasts only when the stored title bar type is 0; otherwise the message is dropped.
        if (isReady()) {
            ToastUtils.showToast(getContext(), message);
        }
    }

    /**
     * Reached through presenter.submit when the load task starts, so the host's loading view
     * covers the screen while fetching. The host activity must implement ViewHelperOwner.
     */
    @Override
    public void showEmpty() {
        ((ViewHelperOwner) getActivity()).getViewHelper().showLoadingView();
    }

    /**
     * Reached through presenter.selectAll after every task completion, whether it succeeded or
     * failed.
     */
    @Override
    public void hideEmpty() {
        ((ViewHelperOwner) getActivity()).getViewHelper().showContentView();
    }

    /**
     * Rebuilds the tree from the last loaded result without a network call, so any ticked items
     * are dropped.
     */
    public void refreshTree() {
        presenter.clearSelection();
    }

    @Override
    public void onSelectionChanged(int difficulty, int number) {
        ConfirmDialog.showHomeworkSettingDialog(getActivity(), difficulty, number, saveListener);
    }

    @Override
    public void initData() {
        presenter.start();
    }

    @Override
    public void initViews() {
        presenter.refresh();
    }

    @Override
    public void showData(ArrayList<RootNodeModel> data) {
        // A failure while binding is only printed, and the submit button state is then not
        // refreshed.
        try {
            bindTreeAdapter(data);
            refreshSubmitButton();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new adapter is built on each load, so selection state lives only in the current adapter.
     * initData is the call that can throw IllegalAccessException.
     */
    private void bindTreeAdapter(ArrayList<RootNodeModel> data) throws IllegalAccessException {
        adapter = new TypedTreeAdapter(getActivity(), data);
        adapter.initData(mTreeView, getActivity());
        adapter.setOnItemEditListener(itemEditListener);
        mTreeView.setAdapter(adapter);
    }

    private void refreshSubmitButton() {
        // Resets the shared flag for the fresh tree before syncing submit enablement to it.
        AutoQuestionState.clearKnowledgeAuto();
        submitView.setEnabled(AutoQuestionState.isKnowledgeAuto());
    }

    /**
     * The dialog reports the chosen difficulty and count here. adapter must already have been set
     * by showData.
     */
    ConfirmDialog.OnSaveListener saveListener = new ConfirmDialog.OnSaveListener() {
        @Override
        public void onSave(int difficulty, int choiceNum) {
            // Saved first, so the next dialog opens with these values through the model's
            // getDifficulty and getQuestionCount.
            PrefsCache.saveDifficultQuestion(getActivity(), difficulty, choiceNum);
            List<String> selectedNodes = adapter.getSelectedIds();
            homeworkParameter.setHomework(buildHomework());
            // Difficulty is sent one higher than the dialog value, so 0 becomes "1". Both values
            // travel as strings.
            QuestionListIntelligentPreviewActivity.startByKnowledge(selectedNodes, "" + (difficulty
                    + 1), "" + choiceNum, (ViewHelperOwner) getActivity(), homeworkParameter);
            LogManager.reset();
        }
    };

    /**
     * Reads the saved auto-knowledge parameter for the request's course id and copies its stage
     * business id and subject id. Choose type "1" and the intelligence provide type are fixed.
     */
    public Homework buildHomework() {
        Homework homework = new Homework();
        KnowledgeParameter knowledgeParameter =
                HomeworkSettingManager.loadAutoKnowledge(homeworkParameter.getCourseId());
        homework.setStageId(knowledgeParameter.getStageBusinessId());
        homework.setChooseType("1");
        homework.setSubjectId(knowledgeParameter.getSubjectId());
        homework.setProvideType(Homework.ProvideType.INTELLIGENCE);
        return homework;
    }


    private SelectableTreeAdapter.OnItemEditListener itemEditListener = new SelectableTreeAdapter.OnItemEditListener() {
        @Override
        public void onEditClick() {
            List<String> selectedIds = adapter.getSelectedIds();
            // Submit is enabled only when at least one node id is selected; a null or empty list
            // clears the flag.
            if (selectedIds != null && selectedIds.size() != 0) {
                AutoQuestionState.setKnowledgeAuto();
            } else {
                AutoQuestionState.clearKnowledgeAuto();
            }
            submitView.setEnabled(AutoQuestionState.isKnowledgeAuto());
        }
    };

    public boolean isReady() {
        return PrefsCache.getTitleBarType(getActivity()) == 0;
    }
}
