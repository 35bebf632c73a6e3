/*
 * Shows the income breakdown for one lesson. It reads a lesson id from the launching intent, runs
 * a LessonIncomeTask with it, and fills the text fields and a price list from the returned model.
 * While the task runs, a loading dialog is shown and both the content and error layouts are
 * hidden; on completion either the content appears or the error layout appears with a toast. A
 * missing or "0" id opens the wallet screen and closes this one instead of loading, and the reload
 * button repeats the same load.
 */
package com.peltaren.teacher.activity.lessonincome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hqlib.task.TaskCallback;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.personaccount.account.MyWalletActivity;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.model.lessonincome.LessonIncomeModel;
import com.peltaren.teacher.model.lessonincome.LessonIncomePricesModel;
import com.peltaren.teacher.task.teacher.message.lessonincome.LessonIncomeResult;
import com.peltaren.teacher.task.teacher.message.lessonincome.LessonIncomeTask;

import java.util.List;

/**
 * 上课收入详情页
 */
public class LessonIncomeActivity extends BaseAdaptActivity {

    @BindView(R.id.account_price)
    TextView accountPrice;
    @BindView(R.id.student_name)
    TextView studentName;
    @BindView(R.id.stage_and_subject)
    TextView stageAndSubject;
    @BindView(R.id.duration)
    TextView duration;
    @BindView(R.id.data)
    TextView data;
    @BindView(R.id.start_and_end_time)
    TextView startAndEndTime;
    @BindView(R.id.price_list)
    ListView priceList;
    @BindView(R.id.all_view_layout)
    LinearLayout allViewLayout;
    @BindView(R.id.error_view)
    LinearLayout errorView;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.week)
    TextView week;


    private LessonIncomePriceAdapter priceAdapter;

    /**
     * Declared with the raw TaskCallback type, so the result arrives as Object and is cast to
     * LessonIncomeResult; a result of any other type would throw ClassCastException.
     */
    private TaskCallback<LessonIncomeResult> taskCallback = new TaskCallback() {

        @Override
        public void onTaskComplete(TaskCallback task, Object result, Exception exception) {
            handleResult(task, (LessonIncomeResult) result, exception);
        }

        @Override
        public void onTaskStart(TaskCallback task) {
            showLoadingDialog();
            // Hiding both layouts on start means a reload from the error view begins from a blank
            // screen instead of stale content.
            hideContentAndError();
        }

        @Override
        public void onCancel() {
        }

        public void handleResult(TaskCallback<LessonIncomeResult> task, LessonIncomeResult result, Exception exception) {
            // The dialog is dismissed before branching, so it closes on success and failure alike.
            hideLoadingDialog();
            // A null result and an unsuccessful one both take the error path; only the toast text
            // differs.
            if (result != null && result.isSuccess()) {
                showIncome(result.getLessonIncomeModel());
            } else {
                showError();
                showResultError(result);
            }
        }

    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_income);
        // Binding has to come before loadData, because the task callbacks use the bound views.
        ButterKnife.bind(this);
        loadData();
        // When the id is invalid, finish has already been called by this point, but the title is
        // still set.
        toolbarTitle.setText("上课收入通知");
    }

    private void loadData() {
        String id = getLessonId();
        if (redirectIfInvalid(id)) {
            return;
        }
        LessonIncomeTask task = new LessonIncomeTask(this, taskCallback, id);
        task.execute();
    }

    private boolean redirectIfInvalid(String id) {
        // An empty id and the literal "0" are both rejected: the wallet screen opens, this
        // activity finishes, and true tells loadData to stop.
        if (TextUtils.isEmpty(id) || TextUtils.equals(id, "0")) {
            MyWalletActivity.start(this);
            finish();
            return true;
        }
        return false;
    }

    /**
     * 优先使用"id"，若"id"为空，则使用"course_lesson_id".
     */
    private String getLessonId() {
        String id = getIntent().getStringExtra("id");
        return TextUtils.isEmpty(id) ? getIntent().getStringExtra("course_lesson_id") : id;
    }

    private void showIncome(LessonIncomeModel model) {
        fillIncomeFields(model);
        // Each successful load builds a new adapter, so a reload replaces the previous price rows.
        showPriceList(model.getPriceDetailList());
        allViewLayout.setVisibility(View.VISIBLE);
    }

    private void fillIncomeFields(LessonIncomeModel model) {
        accountPrice.setText(model.getTotalIncome());
        studentName.setText(model.getStudentName());
        stageAndSubject.setText(model.getStageAndSubject());
        duration.setText(model.getDuration());
        data.setText(model.getData());
        startAndEndTime.setText(model.getStartAndEndTime());
        week.setText(model.getWeek());
    }

    private void showError() {
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideContentAndError() {
        errorView.setVisibility(View.GONE);
        allViewLayout.setVisibility(View.GONE);
    }

    private void showResultError(LessonIncomeResult result) {
        // Uses the server's message when a result exists, otherwise the network error string.
        if (result != null) {
            ToastUtils.showToast(this, result.getMessage());
        } else {
            ToastUtils.showToast(this, getString(R.string.network_error));
        }
    }

    private void showPriceList(List<LessonIncomePricesModel> priceList) {
        priceAdapter = new LessonIncomePriceAdapter(this, priceList);
        this.priceList.setAdapter(priceAdapter);
    }

    @OnClick({R.id.reload_btn, R.id.image_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.reload_btn:
                // Reload runs the full loadData path again, including the id check.
                loadData();
                break;
        }
    }

    /**
     * 启动LessonIncomeActivity
     *
     * @param activity
     * @param lessonId
     */
    public static void start(Activity activity, String lessonId) {
        // Writes only course_lesson_id, which getLessonId reads when "id" is absent; an empty
        // lessonId starts nothing.
        if (!TextUtils.isEmpty(lessonId)) {
            Intent intent = new Intent(activity, LessonIncomeActivity.class);
            intent.putExtra("course_lesson_id", lessonId);
            activity.startActivity(intent);
        }
    }
}
