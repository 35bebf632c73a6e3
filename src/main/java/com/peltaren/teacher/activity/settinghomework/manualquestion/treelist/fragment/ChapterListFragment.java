/*
 * Shows the chapter tree of the textbook saved for the current course and lets the teacher open
 * question selection for any chapter or preview the homework built so far. On creation it reads
 * the FeedbackSubmit passed in the host activity's intent, loads the saved chapter parameter,
 * updates the textbook label and visibility, then starts a ChaptersTask whose result replaces the
 * tree adapter. Choosing a textbook opens ChapterSettingActivity, and an OK return repeats the
 * refresh and the load. Edit taps and the submit button both attach a Homework built from the
 * saved parameter to the shared FeedbackSubmit before starting the next activity.
 */
package com.peltaren.teacher.activity.settinghomework.manualquestion.treelist.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hqlib.task.TaskCallback;
import com.zennotor.common.activtiy.basemodule.helper.ViewHelperOwner;
import com.zennotor.common.model.Homework;
import com.zennotor.common.utils.ServerDataUtils;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.choosequestionsmanual.questionlistmanualpreview.QuestionListManualPreviewActivity;
import com.peltaren.teacher.activity.choosequestionsmanual.questionlistmanualselect.QuestionListManualSelectActivity;
import com.peltaren.teacher.activity.settinghomework.HomeworkSettingManager;
import com.peltaren.teacher.activity.settinghomework.homeworksetting.ChapterSettingActivity;
import com.peltaren.teacher.activity.settinghomework.manualquestion.treelist.adapter.ChapterTreeAdapter;
import com.peltaren.teacher.activity.settinghomework.manualquestion.treelist.adapter.ManualTreeAdapter;
import com.peltaren.teacher.model.feedback.FeedbackSubmit;
import com.peltaren.teacher.model.practice.RootNodeModel;
import com.peltaren.teacher.model.practice.Textbook;
import com.peltaren.teacher.model.settinghomework.ChapterParameter;
import com.peltaren.teacher.task.chapter.search.ChaptersResult;
import com.peltaren.teacher.task.chapter.search.ChaptersTask;
import com.peltaren.teacher.utils.PrefsCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Chapter tree of the chosen textbook, used to pick homework questions manually.
 */
@RequiresApi(api = Build.VERSION_CODES.ECLAIR)
public class ChapterListFragment extends Fragment {

    @BindView(R.id.city_location)
    TextView cityLocation;

    @BindView(R.id.chapter_list_view)
    ExpandableListView chapterListView;

    @BindView(R.id.submit_button)
    TextView submitView;

    @BindView(R.id.empty_view_text)
    TextView emptyViewText;

    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    private ChapterTreeAdapter adapter;
    /**
     * Starts empty so clearChapters can run before any load; showChapters later replaces it
     * wholesale, and the current adapter holds the same reference.
     */
    private ArrayList<RootNodeModel> rootNodes = new ArrayList<>();
    private FeedbackSubmit feedbackSubmit;
    /**
     * Kept so onDestroy can cancel a load still running; it is assigned even when no request is
     * sent.
     */
    private ChaptersTask chaptersTask;
    private ChapterParameter chapterParameter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manual_chapter_list, null);
        ButterKnife.bind(this, view);
        // Must run first, because both the label and the textbook id read feedbackSubmit and
        // chapterParameter.
        loadParameters();
        refreshViews();
        loadChapters();
        return view;
    }

    private void loadParameters() {
        feedbackSubmit = getActivity().getIntent().getParcelableExtra("setting_homework_parameter");
        chapterParameter = HomeworkSettingManager.loadManualChapter(feedbackSubmit.courseId);
    }

    private void refreshViews() {
        updateCityLocation();
        updateTextbookState();
    }

    private void updateCityLocation() {
        cityLocation.setText(getTextbookLabel());
        cityLocation.setTextColor(getTextColor(getTextbookLabel()));
    }

    /**
     * The placeholder label doubles as the "no textbook saved" flag; in that case the list and
     * submit button are hidden and the hint is shown instead.
     */
    private void updateTextbookState() {
        if (getTextbookLabel().equals("去设置")) {
            showEmptyTextbookHint();
        } else {
            showChapterList();
        }
    }

    private void showChapterList() {
        chapterListView.setVisibility(View.VISIBLE);
        submitView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    private void showEmptyTextbookHint() {
        chapterListView.setVisibility(View.GONE);
        submitView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyViewText.setText("请设置教材课本");
    }

    /**
     * Without a textbook id no request is sent, and the tree keeps whatever it showed before.
     */
    private void loadChapters() {
        chaptersTask = new ChaptersTask(getActivity(), taskCallback, getTextbookId());
        if (!TextUtils.isEmpty(getTextbookId())) {
            chaptersTask.execute();
        }
    }

    @NonNull
    private String getTextbookId() {
        // Returns an empty string when no parameter is saved or the textbook has no name;
        // otherwise it returns the textbook id as text, which loadChapters uses to decide whether
        // to query.
        String textbookId = "";
        if (chapterParameter != null) {
            Textbook textbook = chapterParameter.getTextbook();
            if (!TextUtils.isEmpty(textbook.getName())) {
                textbookId = textbook.getId() + "";
            }
        }
        return textbookId;
    }

    private TaskCallback<ChaptersResult> taskCallback = new  TaskCallback<ChaptersResult>() {

        @Override
        public void onTaskComplete(TaskCallback task, ChaptersResult result, Exception e) {
            onTaskResult(task, result, e);
        }


        // Assumes the host activity implements ViewHelperOwner, since the cast fails otherwise;
        // the same overlay is hidden on completion and on cancel.
        @Override
        public void onTaskStart(TaskCallback task) {
            ((ViewHelperOwner) getActivity())
                .getViewHelper().showLoading();
        }

        // A successful result with at least one chapter rebuilds the tree; anything else shows a
        // message and empties the current tree, and the loading overlay is hidden in both cases.
        public void onTaskResult(TaskCallback<ChaptersResult> task, ChaptersResult result,
                Exception e) {
            if (hasChapters(result)) {
                showChapters(result);
            } else {
                showError(result);
                clearChapters();
            }
            ((ViewHelperOwner) getActivity())
                .getViewHelper().hideLoading();

        }

        @Override
        public void onCancel() {
            ((ViewHelperOwner) getActivity())
                .getViewHelper().hideLoading();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a chapter request still in flight when the fragment is destroyed.
        if (chaptersTask != null) {
            chaptersTask.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the picked-question count held by QuestionListManualSelectActivity, so the
        // label is current when the user returns from selecting.
        submitView.setText(buildSubmitLabel());
    }

    /**
     * The first four characters are drawn at 14 dip and the rest at 13 dip. Example: with 5 picked
     * questions the text is 预览作业(5题); indexes 0 to 3 get 14 dip and '(5题)', from index 4 to the
     * end, gets 13 dip. With none picked the button is also disabled.
     */
    private SpannableString buildSubmitLabel() {
        SpannableString message;
        if (QuestionListManualSelectActivity.isPickedQuestionsEmpty()) {
            message = new SpannableString("预览作业(0题)");
            message.setSpan(new AbsoluteSizeSpan(14, true), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            message.setSpan(new AbsoluteSizeSpan(13, true), 4, "预览作业(0题)".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            submitView.setEnabled(false);
        } else {
            submitView.setEnabled(true);
            String originMessage = "预览作业(" + QuestionListManualSelectActivity.getPickedQuestionsSize() + "题)";
            message = new SpannableString(originMessage);
            message.setSpan(new AbsoluteSizeSpan(14, true), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            message.setSpan(new AbsoluteSizeSpan(13, true), 4, originMessage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return message;
    }

    @OnClick(R.id.choose_textbook_view)
    void chooseStage() {
        Intent intent = new Intent(getActivity(), ChapterSettingActivity.class);
        intent.putExtra("where_from", "from_manual");
        intent.putExtra("setting_homework_parameter", feedbackSubmit);
        startActivityForResult(intent, 12);
    }

    @OnClick(R.id.submit_button)
    void nextStep() {
        // The homework is rebuilt from the saved parameter on each tap, so it reflects the
        // textbook chosen most recently.
        feedbackSubmit.setHomework(buildHomework());
        QuestionListManualPreviewActivity.start(ServerDataUtils.parseIntOrZero("1"),
                getActivity(), feedbackSubmit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result, whatever the request code, refreshes and reloads; refreshViews goes first
        // because getTextbookLabel reloads chapterParameter, which getTextbookId then reads.
        if (resultCode == Activity.RESULT_OK) {
            refreshViews();
            loadChapters();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @NonNull
    private String getTextbookLabel() {
        // Reloads the parameter on every call as a side effect, keeping the field in step with
        // what ChapterSettingActivity saved.
        chapterParameter = HomeworkSettingManager.loadManualChapter(feedbackSubmit.courseId);
        String textbookLabel;
        if (chapterParameter == null || chapterParameter.isEmpty()) {
            textbookLabel = "去设置";
        } else {
            Textbook textbook = chapterParameter.getTextbook();
            // The label is the subject, edition and textbook name, each joined by two spaces.
            textbookLabel = chapterParameter.getSubjectAndStage().getSubject().getName()
                    + "  " + textbook.getTextbookEditionName() + "  " + textbook.getName();
        }
        return textbookLabel;
    }

    private int getTextColor(String textbookLabel) {
        return TextUtils.equals(textbookLabel, "去设置") ? 0xFF25ADFF : 0xFF333333;
    }

    private ManualTreeAdapter.OnItemEditListener editListener = new ManualTreeAdapter.OnItemEditListener() {

        @Override
        public void onItemEdit(List<String> ids, String title) {
            // Non-empty ids open question selection for that chapter under the tapped title; a
            // null or empty list only shows a toast.
            if (ids != null && ids.size() != 0) {
                feedbackSubmit.setHomework(buildHomework());
                QuestionListManualSelectActivity.startByChapter(ids,
                        (ViewHelperOwner) getActivity(), title, feedbackSubmit);
            } else {
                showToast("没有找到合适的题目");
            }
        }
    };

    public void showChapters(ChaptersResult result) {
        // Any exception, including the IllegalAccessException the adapter constructor declares, is
        // printed and swallowed, leaving the list in whatever state the steps reached.
        try {
            // Clearing before reassigning also empties the list the previous adapter still holds.
            rootNodes.clear();
            rootNodes = result.convertToRootNodeModelList();
            adapter = new ChapterTreeAdapter(getActivity(), rootNodes);
            adapter.initData(chapterListView, getActivity());
            // The listener is attached before setAdapter, so edit taps on the first rows drawn
            // already reach editListener.
            adapter.setOnItemEditListener(editListener);
            chapterListView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean hasChapters(ChaptersResult result) {
        return result != null && result.isSuccess() && result.getChapters() != null && result.getChapters().size() != 0;
    }

    private void showError(ChaptersResult result) {
        String message = getErrorMessage(result);
        showToast(message);
    }

    /**
     * A successful result with no chapters gives the no-questions text; a null result throws
     * inside the try and falls back to the network_error string; any other result uses its own
     * message.
     */
    private String getErrorMessage(ChaptersResult result) {
        String message;
        if (isEmptyTextbook(result)) {
            message = "您所选的教材课本暂无题目";
        } else {
            try {
                message = result.getMessage();
            } catch (NullPointerException e) {
                message = getActivity().getString(R.string.network_error);
            }
        }
        return message;
    }

    private boolean isEmptyTextbook(ChaptersResult result) {
        return result != null && result.isSuccess()
            && (result.getChapters() == null || result.getChapters().size() == 0);
    }

    /**
     * Notifies only when there is something to remove; clearing the shared list also empties the
     * adapter's groups.
     */
    private void clearChapters() {
        if (rootNodes != null && rootNodes.size() > 0) {
            rootNodes.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Toasts appear only when the manual title-bar type stored in PrefsCache is 1; otherwise the
     * message is dropped.
     */
    private void showToast(String message) {
        if (isToastAllowed()) {
            ToastUtils.showToast(getActivity(), message);
        }
    }

    /**
     * Expects a chapter parameter saved for the course; chooseType is fixed to "0", and the
     * material id is the textbook id as text.
     */
    public Homework buildHomework() {
        com.zennotor.common.model.Homework homework = new Homework();
        ChapterParameter manualParam = HomeworkSettingManager.loadManualChapter(
                feedbackSubmit.getCourseId());
        homework.setStageId(manualParam.getStageId());
        homework.setChooseType("0");
        homework.setSubjectId(manualParam.getSubjectId());
        homework.setMaterialId(manualParam.getTextbook().getId() + "");
        homework.setProvideType(Homework.ProvideType.MANUAL);
        return homework;
    }

    public boolean isToastAllowed() {
        return PrefsCache.getManualTitleBarType(getActivity()) == 1;
    }
}
