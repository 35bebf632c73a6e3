/*
 * Shows one photo homework: its question images, the answer images and, when present, the
 * teacher's evaluation, with buttons to add or edit that evaluation. onCreate binds views, creates
 * the presenter and asks it to load by homework ID; the presenter then drives the screen through
 * the view-contract methods below. An EventBus string event only sets needReload, and the next
 * onResume performs a single reload.
 */
package com.peltaren.teacher.activity.picturehomeworkdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hqlib.util.PathBuilder;
import com.zennotor.common.model.Homework;
import com.zennotor.common.model.HomeworkEvaluation;
import com.zennotor.common.model.e.EvaluateTag;
import com.zennotor.common.widget.CustomNestedScrollView;
import com.zennotor.common.widget.EvaluateTagView;
import com.zennotor.common.widget.TitleView;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.homeworkevaluate.HomeworkEvaluateActivity;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * -照片作业详情页-
 */


public class PictureHomeworkDetailActivity extends BaseAdaptActivity implements PictureHomeworkDetailContract.PictureHomeworkDetailView {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.right_top_text)
    TextView rightTopText;
    @BindView(R.id.evaluate_tag_view)
    EvaluateTagView evaluateTagView;
    @BindView(R.id.evaluate_content_view)
    TextView evaluateContentView;
    @BindView(R.id.evaluate_container)
    View evaluateContainer;
    @BindView(R.id.question_grid)
    GridView questionGrid;
    @BindView(R.id.answer_grid)
    GridView answerGrid;
    @BindView(R.id.error_view)
    LinearLayout errorView;
    @BindView(R.id.answer_empty_view)
    LinearLayout answerEmptyView;
    @BindView(R.id.evaluate_title_view)
    TitleView evaluationTitleView;
    @BindView(R.id.scroll_view)
    CustomNestedScrollView scrollView;
    private PictureHomeworkDetailContract.Presenter presenter;
    private Context context;
    private String homeworkId;
    /**
     * Last evaluation passed to showEvaluation, read by the edit button to prefill the evaluate
     * screen; it stays null until showEvaluation is called.
     */
    private HomeworkEvaluation evaluation;
    private PictureGridAdapter questionAdapter;
    private PictureGridAdapter answerAdapter;

    /**
     * Set by onEvent and cleared in onResume, so each success event leads to at most one reload.
     */
    private boolean needReload = false;

    /**
     * Stores the ID under EXTRA_ID and the title under EXTRA_TITLE, the keys that readHomeworkId
     * and initViews read back.
     */
    public static void start(Context context, @NonNull String title, @NonNull String id) {
        Intent starter = new Intent(context, PictureHomeworkDetailActivity.class);
        starter.putExtra("EXTRA_ID", id);
        starter.putExtra("EXTRA_TITLE", title);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_homework_detail);
        // Registered here and unregistered in onDestroy, so events arrive for the activity's whole
        // life, including while another screen covers it.
        EventBus.getDefault().register(this);
        // Views must be bound before initViews and loadHomework, because both touch the bound
        // fields.
        ButterKnife.bind(this);
        super.setupBackButtons();
        context = this;
        presenter = new PictureHomeworkDetailPresenter(context, this);
        homeworkId = readHomeworkId();
        initViews();
        loadHomework();
    }

    private String readHomeworkId() {
        // A non-empty "id" extra wins over EXTRA_ID, so callers may use either key; the result is
        // null if neither is set.
        String id = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(id)) {
            id = getIntent().getStringExtra("EXTRA_ID");
        }
        return id;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scrolls back to the top on every resume, the first one included.
        scrollView.scrollTo(0, 0);
        if (needReload) {
            needReload = false;
            loadHomework();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        String title = getIntent().getStringExtra("EXTRA_TITLE");
        // Without a title extra the layout's own text stays until the presenter sets the homework
        // title on success.
        if (!TextUtils.isEmpty(title)) {
            toolbarTitle.setText(title);
        }
        rightTopText.setText("评价");
        // Hidden until the presenter finds answers that have no evaluation.
        rightTopText.setVisibility(View.GONE);
    }

    /**
     * 加载数据
     */
    private void loadHomework() {
        presenter.loadHomework(homeworkId);
    }

    /**
     * reload_btn retries after an error, title_right_btn edits the shown evaluation prefilled with
     * its tag ID and content, and right_top_text starts a new one with empty tag and content.
     */
    @OnClick({R.id.reload_btn, R.id.title_right_btn, R.id.right_top_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reload_btn:
                loadHomework();
                break;
            case R.id.title_right_btn:
                HomeworkEvaluateActivity.start(this
                        , homeworkId
                        , Homework.ProvideType.PHOTOGRAPH.typeId
                        , evaluation.getTagId()
                        , evaluation.getContent());
                break;
            case R.id.right_top_text:
                HomeworkEvaluateActivity.start(this, homeworkId, Homework.ProvideType.PHOTOGRAPH.typeId, "", "");
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showError() {
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideError() {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyAnswers() {
        answerGrid.setVisibility(View.GONE);
        answerEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAnswerGrid() {
        answerGrid.setVisibility(View.VISIBLE);
        answerEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void setToolbarTitle(String title) {
        toolbarTitle.setText(title);
    }

    @Override
    public void showQuestions(List<String> questions) {
        questionAdapter = new PictureGridAdapter(context, questions);
        questionGrid.setAdapter(questionAdapter);
    }

    @Override
    public void showAnswers(List<String> answers) {
        answerAdapter = new PictureGridAdapter(context, answers);
        answerGrid.setAdapter(answerAdapter);
    }

    @Override
    public void showEvaluation(HomeworkEvaluation evaluation) {
        this.evaluation = evaluation;
        evaluateContainer.setVisibility(View.VISIBLE);
        // The tag ID goes through PathBuilder.build with 1 and is paired with the tag text to
        // choose the tag to display.
        evaluateTagView.setEvaluateTag(EvaluateTag.getEvaluateTag(PathBuilder.build(evaluation.getTagId(), 1), evaluation.getTag()));
        evaluateContentView.setText(evaluation.getContent());
    }

    @Override
    public void hideEvaluation() {
        evaluateContainer.setVisibility(View.GONE);
        // Hiding the evaluation also reveals the add button; callers that do not want it, like the
        // presenter's no-answers branch, hide it again afterward.
        rightTopText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRightButton() {
        evaluationTitleView.setShowRightBtn(true);
    }

    @Override
    public void hideRightButton() {
        evaluationTitleView.setShowRightBtn(false);
    }

    @Override
    public void showRightTopText() {
        rightTopText.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRightTopText() {
        rightTopText.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Only this exact string sets the flag; any other String posted on the bus is ignored.
        if ("HOMEWORK_EVALUATED_SUCCESS".equals(event)) {
            needReload = true;
        }
    }
}
