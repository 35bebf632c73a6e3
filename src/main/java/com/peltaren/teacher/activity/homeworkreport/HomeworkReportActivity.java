/*
 * Shows the report for one homework. It reads the homework id from the launching intent, runs
 * HomeworkReportTask, turns a successful response into a HomeworkReport and then a
 * HomeworkReportData, and fills the bound views from that data. A failed load shows an error view
 * whose reload button runs the same load again. The evaluate button and the evaluation text area
 * both open HomeworkEvaluateActivity. When a HOMEWORK_EVALUATED_SUCCESS string event arrives over
 * EventBus, a flag is set and the report loads again on the next resume, so the shown evaluation
 * stays current.
 */
package com.peltaren.teacher.activity.homeworkreport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hqlib.exception.ApiException;
import com.hq.hqlib.task.TaskCallback;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.homeworkevaluate.HomeworkEvaluateActivity;
import com.peltaren.teacher.activity.homeworkreport.adapter.QuestionGridAdapter;
import com.peltaren.teacher.activity.homeworkreport.knowledgelist.KnowledgeListAdapter;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.model.homeworkreport.HomeworkReport;
import com.peltaren.teacher.task.teacher.lesson.homework.report.HRHomeworkReport;
import com.peltaren.teacher.task.teacher.lesson.homework.report.HomeworkReportTask;
import com.peltaren.teacher.widget.DashLineProgressBar;
import com.peltaren.teacher.widget.DifficultyLevelView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class HomeworkReportActivity extends BaseAdaptActivity {

    @BindView(R.id.error_view)
    View errorView;

    @BindView(R.id.normal_view)
    View normalView;

    @BindView(R.id.title_tv)
    TextView titleTv;

    @BindView(R.id.total_accuracy_progress)
    DashLineProgressBar totalAccuracyProgress;

    @BindView(R.id.total_accuracy_text)
    TextView totalAccuracyText;

    @BindView(R.id.total_avg_time)
    TextView totalAvgTime;

    @BindView(R.id.question_correct_count)
    TextView questionCorrectCount;

    @BindView(R.id.question_count)
    TextView questionCount;

    @BindView(R.id.difficulty_level)
    DifficultyLevelView difficultyLevel;

    @BindView(R.id.difficulty_degree)
    TextView difficultyDegree;

    @BindView(R.id.grid_question_list)
    GridView gridQuestionList;

    @BindView(R.id.knowledge_list_rv)
    RecyclerView knowledgeListRv;

    @BindView(R.id.knowledge_list_title)
    LinearLayout knowledgeListTitle;

    @BindView(R.id.homework_report_evaluate_text_tv)
    TextView homeworkReportEvaluateTextTv;

    @BindView(R.id.homework_report_evaluate_ll)
    LinearLayout homeworkReportEvaluateLl;

    @BindView(R.id.homework_evaluate_btn)
    View homeworkEvaluateBtn;

    /**
     * Set only after a successful load; onViewClicked reads its homework id and provide type to
     * open the evaluation screen.
     */
    private HomeworkReport report;
    /**
     * Display values derived from report, rebuilt together with it on each successful load.
     */
    private HomeworkReportData data;

    /**
     * Set by onEvent and consumed by onResume, so the reload after an evaluation waits until this
     * screen is resumed.
     */
    private boolean homeworkEvaluated = false;

    /**
     * Passes homeworkId under the HOMEWORK_REPORT_ID extra, which getHomeworkId uses when no "id"
     * extra is present.
     */
    public static void start(Activity activity, String homeworkId) {
        Intent intent = new Intent(activity, HomeworkReportActivity.class);
        intent.putExtra("HOMEWORK_REPORT_ID", homeworkId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_personal_report);
        super.setupBackButtons();
        // Views must be bound before loadReport, because it changes their visibility at once.
        ButterKnife.bind(this);
        loadReport();
        // Registered here and unregistered only in onDestroy, so events posted while the
        // evaluation screen is on top still reach onEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (homeworkEvaluated) {
            homeworkEvaluated = false;
            loadReport();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void loadReport() {
        // All three are hidden while loading, so neither stale data, a stale error nor the
        // evaluate button shows; only the loading dialog is visible.
        errorView.setVisibility(View.GONE);
        normalView.setVisibility(View.GONE);
        homeworkEvaluateBtn.setVisibility(View.GONE);

        // Declared final so the anonymous callback can stamp it onto the converted report.
        final String homeworkId = getHomeworkId();

        TaskCallback callback = new TaskCallback() {

            @Override
            public void onTaskStart(TaskCallback caller) {
                HomeworkReportActivity.this.showLoadingDialog();
            }

            @Override
            public void onTaskComplete(TaskCallback caller, Object result, Exception e) {
                // Every completion, successful or not, goes through handleResult, which also
                // closes the loading dialog.
                handleResult(caller, (HRHomeworkReport) result, e);
            }

            @Override
            public void onCancel() {
                HomeworkReportActivity.this.hideLoadingDialog();
            }

            public void handleResult(final TaskCallback<HRHomeworkReport> sender, final HRHomeworkReport resp, final Exception error) {
                HomeworkReportActivity.this.hideLoadingDialog();
                // On success, report and data are replaced together, so showReport and
                // onViewClicked read a matching pair.
                if (HRHomeworkReport.isSuccess(resp)) {
                    HomeworkReportActivity.this.report = resp.convertToModel();
                    // The id used for the request is stored on the model; onViewClicked later
                    // passes it to the evaluation screen.
                    HomeworkReportActivity.this.report.setHomeworkID(homeworkId);
                    HomeworkReportActivity.this.data = new HomeworkReportData(HomeworkReportActivity.this.report);
                    showReport();
                } else {
                    showError();
                    // An ApiException message is shown to the user as is; any other failure,
                    // including a null error, shows the generic network error text.
                    if (error instanceof ApiException) {
                        ToastUtils.showToast(HomeworkReportActivity.this, error.getMessage());
                    } else {
                        ToastUtils.showToast(HomeworkReportActivity.this, getString(R.string.network_error));
                    }
                }
            }
        };
        HomeworkReportTask task = new HomeworkReportTask(this, callback, homeworkId);
        task.execute();
    }

    private String getHomeworkId() {
        // The "id" extra wins when it is present and non-empty; otherwise the HOMEWORK_REPORT_ID
        // extra set by start is used, and the result is null if neither is set.
        String homeworkId = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(homeworkId)) {
            homeworkId = getIntent().getStringExtra("HOMEWORK_REPORT_ID");
        }
        return homeworkId;
    }

    private void showError() {
        errorView.setVisibility(View.VISIBLE);
        normalView.setVisibility(View.GONE);
    }

    private void showReport() {
        errorView.setVisibility(View.GONE);
        normalView.setVisibility(View.VISIBLE);

        titleTv.setText(data.homeworkName);
        // data.accuracy is a fraction from 0 to 1, e.g. a report accuracy of 87 becomes 0.87,
        // animated over 800 ms.
        totalAccuracyProgress.animateProgress(data.accuracy, 800L);
        totalAccuracyText.setText(data.accuracyText);
        totalAvgTime.setText(data.durationText);
        questionCorrectCount.setText(data.correctCountText);
        questionCount.setText(data.questionCountText);
        difficultyLevel.setDifficultyLevel(data.difficultyLevel);
        difficultyDegree.setText(data.difficultyText);
        gridQuestionList.setFocusable(false);
        gridQuestionList.setAdapter(new QuestionGridAdapter(this, data.questions, report));

        // An empty knowledge list hides both its title and the list itself.
        boolean knowledgeListEmpty = data.knowledgeItems == null || data.knowledgeItems.size() == 0;
        if (knowledgeListEmpty) {
            knowledgeListTitle.setVisibility(View.GONE);
            knowledgeListRv.setVisibility(View.GONE);
        } else {
            knowledgeListRv.setFocusable(false);
            knowledgeListRv.setLayoutManager(new LinearLayoutManager(this));
            knowledgeListRv.setAdapter(new KnowledgeListAdapter(this, data.knowledgeItems));
        }

        // The evaluate button and the evaluation text area are never visible together;
        // HomeworkReportData sets both flags.
        homeworkEvaluateBtn.setVisibility(data.evaluateBtnVisibility);

        homeworkReportEvaluateTextTv.setText(data.evaluate);
        homeworkReportEvaluateLl.setVisibility(data.evaluateLayoutVisibility);
    }

    /**
     * Reload runs the full load again. Both evaluation entries open the evaluation screen filled
     * with the currently shown evaluation text, which is empty when there is none.
     */
    @OnClick({R.id.reload_btn, R.id.homework_evaluate_btn, R.id.homework_report_evaluate_edit_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reload_btn:
                loadReport();
                break;
            case R.id.homework_evaluate_btn:
            case R.id.homework_report_evaluate_edit_ll:
                HomeworkEvaluateActivity.start(this, this.report.getHomeworkID(), this.report.getProvideType(), "",
                        homeworkReportEvaluateTextTv.getText().toString());
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if ("HOMEWORK_EVALUATED_SUCCESS".equals(event)) {
            this.homeworkEvaluated = true;
        }
    }
}
