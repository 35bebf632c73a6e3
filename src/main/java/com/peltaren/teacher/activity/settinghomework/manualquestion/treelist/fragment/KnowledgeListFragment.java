/*
 * Shows the knowledge-point tree for picking homework questions by hand, and sends the teacher on
 * from it. On view creation it reads the homework FeedbackSubmit from the host activity's intent.
 * It then sets the city/stage/subject label and empty state from HomeworkSettingManager's saved
 * manual knowledge for that course, and starts a KnowledgeListTask whose callback fills a
 * ChildTreeAdapter. Tapping a tree item opens question selection for that item's category ids, the
 * settings entry reopens KnowledgeSettingActivity and reloads on RESULT_OK, and the submit button
 * opens the preview. homeworkSubmit must be loaded before any label or parameter builder runs,
 * since all of them read its course id.
 */
package com.peltaren.teacher.activity.settinghomework.manualquestion.treelist.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.peltaren.teacher.activity.settinghomework.homeworksetting.KnowledgeSettingActivity;
import com.peltaren.teacher.activity.settinghomework.manualquestion.treelist.adapter.ChildTreeAdapter;
import com.peltaren.teacher.activity.settinghomework.manualquestion.treelist.adapter.ManualTreeAdapter;
import com.peltaren.teacher.model.businessmodel.studymessage.CityBusinessModel;
import com.peltaren.teacher.model.feedback.FeedbackSubmit;
import com.peltaren.teacher.model.practice.KnowledgeTaskParams;
import com.peltaren.teacher.model.practice.RootNodeModel;
import com.peltaren.teacher.model.settinghomework.KnowledgeParameter;
import com.peltaren.teacher.model.viewmodel.SubjectAndStageViewModel;
import com.peltaren.teacher.task.syllabus.knowledge.search.KnowledgeListTask;
import com.peltaren.teacher.task.syllabus.knowledge.search.KnowledgeResult;
import com.peltaren.teacher.utils.PrefsCache;
import com.saltedfishcaptain.flog.LogManager;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeListFragment extends Fragment {

    /**
     * Kept so onDestroy can cancel a load that is still running; replaced on each loadKnowledge
     * call that gets past its checks.
     */
    private KnowledgeListTask knowledgeTask;

    private ChildTreeAdapter knowledgeAdapter;

    /**
     * Tree data shown by knowledgeAdapter; replaced by showResult and emptied by clearResults.
     */
    private ArrayList<RootNodeModel> rootNodes = new ArrayList<>();

    @BindView(R.id.empty_view_text)
    TextView emptyViewText;

    @BindView(R.id.empty_view)
    LinearLayout emptyView;

    @BindView(R.id.city_location)
    TextView cityLocation;

    @BindView(R.id.chapter_list_view)
    ExpandableListView knowledgeListView;

    @BindView(R.id.submit_button)
    TextView submitView;

    /**
     * Homework settings passed in by the host activity; its course id keys every
     * HomeworkSettingManager lookup here, and it is forwarded to the settings, select and preview
     * activities.
     */
    private FeedbackSubmit homeworkSubmit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_manual_konwledge_list, container, false);
        ButterKnife.bind(this, rootView);
        // Must run first, because refreshPage and loadKnowledge both dereference homeworkSubmit to
        // get the course id.
        loadHomeworkParameter();
        refreshPage();
        loadKnowledge();
        return rootView;
    }

    private void loadHomeworkParameter() {
        this.homeworkSubmit = getActivity().getIntent().getParcelableExtra("setting_homework_parameter");
    }

    @Override public void onResume() {
        super.onResume();
        // Rebuilt on every resume so the count reflects questions picked in the select screen
        // while this fragment was in the background.
        submitView.setText(buildSubmitLabel());
    }

    @NonNull
    private SpannableString buildSubmitLabel() {
        SpannableString spannableString;
        if (QuestionListManualSelectActivity.isPickedQuestionsEmpty()) {
            spannableString = new SpannableString("预览作业(0题)");
            spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置字体大小（绝对值,单位：dip）
            spannableString
                .setSpan(new AbsoluteSizeSpan(13, true), 4, "预览作业(0题)".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置字体大小（绝对值,单位：dip）
            submitView.setEnabled(false);
        } else {
            submitView.setEnabled(true);
            String test = "预览作业(" + QuestionListManualSelectActivity.getPickedQuestionsSize() + "题)";
            spannableString = new SpannableString(test);
            spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置字体大小（绝对值,单位：dip）
            spannableString
                .setSpan(new AbsoluteSizeSpan(13, true), 4, test.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置字体大小（绝对值,单位：dip）
        }
        return spannableString;
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Null when loadKnowledge returned early for incomplete parameters, because no task was
        // started then.
        if (knowledgeTask != null) {
            knowledgeTask.cancel();
        }
    }

    @OnClick(R.id.choose_textbook_view)
    public void chooseStage() {
        // 跳转到知识点设置页面
        Intent intent = new Intent(getActivity(), KnowledgeSettingActivity.class);
        // Tells the settings screen it was opened from the manual flow.
        intent.putExtra("where_from", "from_manual");
        intent.putExtra("setting_homework_parameter", homeworkSubmit);
        // Request code 12 is not checked in onActivityResult; any RESULT_OK return reloads the
        // page.
        startActivityForResult(intent, 12);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled settings screen leaves the current label and tree untouched.
        if (resultCode == getActivity().RESULT_OK) {
            refreshPage();
            loadKnowledge();
        }
    }

    @OnClick(R.id.submit_button)
    void nextStep() {
        // Stage and subject are copied from the saved knowledge into the homework before the
        // settings go to the preview.
        homeworkSubmit.setHomework(buildHomework());
        QuestionListManualPreviewActivity.start(ServerDataUtils.parseIntOrZero("1"),
            getActivity(), homeworkSubmit);
    }

    private void loadKnowledge() {
        KnowledgeTaskParams knowledgeTaskParams = buildTaskParams();
        // Skips the request when nothing is saved or city, subject or stage is empty; the page
        // then keeps whatever refreshPage showed.
        if (knowledgeTaskParams == null || TextUtils.isEmpty(knowledgeTaskParams.getCity()) || TextUtils
            .isEmpty(knowledgeTaskParams.getSubject_id()) || TextUtils.isEmpty(knowledgeTaskParams.getStage())) {
            return;
        }
        knowledgeTask = new KnowledgeListTask(getActivity(), knowledgeCallback, knowledgeTaskParams);
        knowledgeTask.execute();
    }

    private void refreshPage() {
        refreshCityLabel();
        refreshEmptyState();
    }

    private void refreshCityLabel() {
        cityLocation.setText(buildCityLabel());
        cityLocation.setTextColor(colorForLabel(buildCityLabel()));
    }

    private void refreshEmptyState() {
        // buildCityLabel returns this placeholder only when no non-empty knowledge is saved, so it
        // doubles as the not-configured test.
        if ((buildCityLabel()).equals("去设置")) {
            showSetupHint();
        } else {
            showContent();
        }
    }

    private void showContent() {
        knowledgeListView.setVisibility(View.VISIBLE);
        submitView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    private void showSetupHint() {
        knowledgeListView.setVisibility(View.GONE);
        submitView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyViewText.setText("请设置学段学科");
    }

    public KnowledgeTaskParams buildTaskParams() {
        KnowledgeTaskParams knowledgeTaskParams = null;
        // Returns null when nothing is saved for the course; loadKnowledge then skips the request.
        KnowledgeParameter knowledgeParameter = HomeworkSettingManager.loadManualKnowledge(homeworkSubmit.courseId);
        if (knowledgeParameter != null) {
            CityBusinessModel cityBusinessModel = knowledgeParameter.getCityBusinessModel();
            SubjectAndStageViewModel subjectAndStageViewModel = knowledgeParameter.getSubjectAndStage();
            knowledgeTaskParams = new KnowledgeTaskParams(subjectAndStageViewModel.getStage().getId(),
                subjectAndStageViewModel.getSubject().getId(), cityBusinessModel.getCityName());
            // Major type comes from the subject type, which buildCityLabel also shows for the
            // high-school stage.
            knowledgeTaskParams.setMajor_type(subjectAndStageViewModel.getSubjectType().getId());
        }
        return knowledgeTaskParams;
    }

    // 处理服务端返回的结果并传给UI
    private TaskCallback<KnowledgeResult> knowledgeCallback = new TaskCallback<KnowledgeResult>() {
        // Casts the host activity to ViewHelperOwner; handleResult makes the same cast to hide the
        // loading view.
        @Override public void onTaskStart(com.hq.hqlib.task.TaskCallback taskCallback) {
            ((ViewHelperOwner) getActivity()).getViewHelper().showLoading();
        }

        @Override public void onTaskComplete(com.hq.hqlib.task.TaskCallback taskCallback, KnowledgeResult result,
            Exception e) {
            handleResult(taskCallback, result, e);
        }

        @Override public void onCancel() {
        }

        // Treats a result as usable only when it succeeded and has at least one top category.
        // Otherwise it shows an error toast and empties the tree already shown. The loading view
        // is hidden in both cases.
        public void handleResult(com.hq.hqlib.task.TaskCallback<KnowledgeResult> taskCallback,
            KnowledgeResult result, Exception e) {
            if (hasResultCategories(result)) {
                showResult(result);
            } else {
                showResultError(result);
                clearResults();
            }
            ((ViewHelperOwner) getActivity()).getViewHelper().hideLoading();
        }
    };

    public void showResult(KnowledgeResult result) {
        try {
            rootNodes.clear();
            // The new list replaces the cleared one, and a new adapter is built over it on each
            // load.
            this.rootNodes = result.convertToRootNodeModelList();
            knowledgeAdapter = new ChildTreeAdapter(getActivity(), rootNodes);
            knowledgeAdapter.initData(knowledgeListView, getActivity());
            knowledgeAdapter.setOnItemEditListener(itemEditListener);
            knowledgeListView.setAdapter(knowledgeAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean hasResultCategories(KnowledgeResult result) {
        return result != null && result.isSuccess() && (result.getTop_category() != null && result.getTop_category()
            .size() != 0);
    }

    private void showResultError(KnowledgeResult result) {
        String errorMessage = resolveErrorMessage(result);
        showToast(errorMessage);
    }

    private void showToast(String errorMessage) {
        if (isReady()) {
            ToastUtils.showToast(getActivity(), errorMessage);
        }
    }

    /**
     * Picks the toast text. A success with no categories gets the fixed no-questions message;
     * other results use the server message. A null result throws on getMessage and falls back to
     * the network-error string.
     */
    private String resolveErrorMessage(KnowledgeResult result) {
        String errorMessage;
        if (isEmptyCategoryResult(result)) {
            errorMessage = "您所选学段学科暂无题目";
        } else {
            try {
                errorMessage = result.getMessage();
            } catch (NullPointerException e) {
                errorMessage = getActivity().getString(R.string.network_error);
            }
        }
        return errorMessage;
    }

    private boolean isEmptyCategoryResult(KnowledgeResult result) {
        return result != null && result.isSuccess() && (result.getTop_category() == null || result.getTop_category()
            .size() == 0);
    }

    private void clearResults() {
        // Skips the adapter refresh when there is nothing to clear.
        if (this.rootNodes != null && this.rootNodes.size() > 0) {
            this.rootNodes.clear();
            knowledgeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Joins the parts with two spaces, e.g. city 'X市', stage '高中', subject type 'T' with a non-'0'
     * id and subject 'S' give 'X  高中  (T)  S'. The '市' character is removed from the city name.
     * The subject type is shown only for the '高中' stage.
     */
    public String buildCityLabel() {
        String cityText = "";
        KnowledgeParameter knowledgeParameter = HomeworkSettingManager.loadManualKnowledge(homeworkSubmit.courseId);
        if (knowledgeParameter != null && !knowledgeParameter.isEmpty()) {
            CityBusinessModel cityBusinessModel = knowledgeParameter.getCityBusinessModel();
            SubjectAndStageViewModel subjectAndStageViewModel = knowledgeParameter.getSubjectAndStage();
            cityText = cityBusinessModel.getCityName().replace("市", "") + "  ";
            cityText += subjectAndStageViewModel.getStage().getName();
            if (TextUtils.equals(subjectAndStageViewModel.getStage().getName(), "高中")
                && !TextUtils.equals(subjectAndStageViewModel.getSubjectType().getId(), "0")) {
                cityText += "  (" + subjectAndStageViewModel.getSubjectType().getName() + ")";
            }
            cityText += "  " + subjectAndStageViewModel.getSubject().getName();
        } else {
            cityText = "去设置";
        }
        return cityText;
    }

    private int colorForLabel(String cityLabelText) {
        int color;
        if (TextUtils.equals(cityLabelText, "去设置")) {
            // The placeholder label and a real setting get different text colors.
            color = 0xFF25ADFF;
        } else {
            color = 0xFF333333;
        }
        return color;
    }

    /**
     * Dereferences the saved manual knowledge, so knowledge must be saved for the course before
     * this runs. The choose type is fixed to "1" and the provide type to MANUAL.
     */
    public Homework buildHomework() {
        Homework homework = new Homework();
        KnowledgeParameter knowledgeParameter = HomeworkSettingManager.loadManualKnowledge(homeworkSubmit.getCourseId());
        homework.setStageId(knowledgeParameter.getStageBusinessId());
        homework.setChooseType("1");
        homework.setSubjectId(knowledgeParameter.getSubjectId());
        homework.setProvideType(Homework.ProvideType.MANUAL);
        return homework;
    }

    private ManualTreeAdapter.OnItemEditListener itemEditListener = new ManualTreeAdapter.OnItemEditListener() {
        @Override public void onItemEdit(List<String> categoryIdList, String categoryId) {

            // An item with no category ids has nothing to list, so only a toast is shown.
            if (categoryIdList == null || categoryIdList.size() == 0) {
                showToast("没有找到合适的题目");
                return;
            }
            homeworkSubmit.setHomework(buildHomework());
            QuestionListManualSelectActivity.startByKnowledge(categoryIdList,
                (ViewHelperOwner) getActivity(), categoryId, homeworkSubmit);
            LogManager.reset();
        }
    };

    /**
     * Toasts are shown only when the cached manual title-bar type is 0.
     */
    public boolean isReady() {
        return PrefsCache.getManualTitleBarType(getActivity()) == 0;
    }
}
