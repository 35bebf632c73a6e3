/*
 * Shows a preview of automatically picked homework questions and lets the teacher trim the list
 * and publish it. The static entry points run a chapter-based or knowledge-based scoop task for
 * page "0"; when it returns data, start packs the first batch, the full id list and the "all
 * loaded" flag into an Intent that opens this screen. onCreate reads those extras and hosts a list
 * fragment that pages further questions through the same task types, stored in mTask. Deleting a
 * question here, or coming back from the detail screen, updates allQuestionIds and
 * loadedQuestions; the detail screen hands questions back through the static questionBigBundle.
 * The publish button either assigns the homework alone or submits class feedback, then finishes
 * and posts an EventBus string.
 */
package com.peltaren.teacher.activity.choosequestionsintelligent.questionlistintelligentpreview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.activtiy.basemodule.helper.ActivityViewHelper;
import com.zennotor.common.activtiy.basemodule.helper.ViewHelperOwner;
import com.zennotor.common.activtiy.questionlist.BaseWebQuestionListFragment;
import com.zennotor.common.activtiy.questionlist.ListTaskListener;
import com.zennotor.common.model.ChoiceQuestion;
import com.zennotor.common.model.Homework;
import com.zennotor.common.utils.AppUtils;
import com.zennotor.common.utils.ServerDataUtils;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.utils.parser.DurationParser;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.choosequestionsintelligent.questiondetailintelligentpreview.QuestionDetailIntelligentPreviewActivity;
import com.peltaren.teacher.activity.classfeedback.NewWelfareActivity;
import com.peltaren.teacher.activity.classfeedback.classfeedbackdelay.ClassFeedbackDelayActivity;
import com.peltaren.teacher.api.ApiRequest;
import com.peltaren.teacher.basemodule.BaseActivity;
import com.peltaren.teacher.model.feedback.FeedbackResult;
import com.peltaren.teacher.model.feedback.FeedbackSubmit;
import com.peltaren.teacher.task.lesson.homework.assign.AssignHomeworkTask;
import com.peltaren.teacher.task.question.homework.scoopbychapter.ScoopByChapterResult;
import com.peltaren.teacher.task.question.homework.scoopbychapter.ScoopByChapterTask;
import com.peltaren.teacher.task.question.homework.scoopbyknowledge.ScoopByKnowledgeResult;
import com.peltaren.teacher.task.question.homework.scoopbyknowledge.ScoopByKnowledgeTask;
import com.peltaren.teacher.task.teacher.course.lesson.feedback.FeedbackTask;
import com.peltaren.teacher.task.teacher.course.lesson.feedback.HRFeedback;
import com.peltaren.teacher.utils.MessageTypes;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 智能组卷作业预览界面
 */
public class QuestionListIntelligentPreviewActivity extends BaseActivity {

    /**
     * Intent extra keys written by start and read by getDataFromIntent; QUESTION_COUNT carries the
     * expected amount as a String, not an int.
     */
    public static final String CHAPTER_ID = "chapterId";
    public static final String KNOWLEDGE_ID = "knowledgeId";
    public static final String QUESTION_COUNT = "expectAmount";
    public static final String LEVEL = "level";

    //提示
    private static final String HAVE_NOT_ENOUGH_HOMEWORKS = "您布置的作业太多，题库题目已经不够了~";
    /**
     * Public so the static entry points can toast it when the scoop task reports empty data.
     */
    public static final String NO_QUESTIONS_TIPS = "没有找到合适的题目";
    /**
     * Key for whether the server has no further pages; it is read from the launch Intent and again
     * from the detail screen's result Intent.
     */
    private static final String IS_LOADED_ALL_RIGHT_DATA = "isLoadedAllRightData";//题目是否已全部加载完毕
    /**
     * Read from the detail result in takeOutData and forwarded to the list fragment via
     * setDeleteAmount.
     */
    public static final String DELETE_AMOUNT = "listActivityDeleteAmount";
    /**
     * jumpDetail passes serviceTotalAmount minus allQuestionIds.size() as the number of questions
     * still on the server.
     */
    public static final String TOTAL_AMOUNT = "serviceTotalAmount";//服务端返回的题目总数
    /**
     * Read from the detail result and passed to the fragment's directRefreshQuestionList,
     * defaulting to 0.
     */
    private static final String CURRENT_INDEX = "currentIndex";//前一页返回后当前展示的题目
    //请求题目的类型
    public static final String CONTENT_TYPE = "contentType";
    /**
     * These values also end up in the homework's chooseType as the strings "0" or "1" (see
     * chargeHomeworkData).
     */
    public static final int CONTENT_TYPE_CHAPTER = 0;
    public static final int CONTENT_TYPE_KNOWLEDGE = 1;

    /**
     * The ids in this list are what get published; the title count and the not-enough check both
     * use its size.
     */
    private static final String ALL_QUESTION_IDS = "allQuestionIds";//所有题目id
    public static final String HOMEWORK_LIST = "homeworklist";//这个homerworkList是一个临时变量的Parcelable临时保存数据
    /**
     * Request code matched in onActivityResult; results with any other code are ignored.
     */
    public static final int INTENT_CODE_DETAIL_ACTIVITY = 0x01;

    /**
     * Static hand-off list filled by saveLoadedQuestion and drained once by takeOutLoadedQuestion,
     * which nulls it, so a later result without a new save leaves loadedQuestions unchanged.
     */
    private static List<ChoiceQuestion> questionBigBundle;
    /**
     * Holds the scoop task started by the static entry points, so finishTask can cancel it before
     * this activity exists; onDestroy drops the reference.
     */
    private static ApiRequest staticTask;

    private QuestionListIntelligentPreviewFragment listFragment;
    private TextView publishHomeworkBt;
    private View bottomContainer;

    /**
     * Set to this in onCreate and used by the task callbacks for toasts and follow-up screens.
     */
    private Activity context;
    private int contentType;
    /**
     * Starts from the launch extra and is replaced by the value the detail screen returns;
     * dealActivityResultData turns it into "1" or "0" for the fragment.
     */
    private boolean isLoadedAllRightData;
    /**
     * These three lists start empty and are replaced only by non-null extras, so they are not null
     * after getDataFromIntent even when the other entry type sent null.
     */
    private List<String> chapterId = new ArrayList<>();
    private List<String> knowledgeId = new ArrayList<>();
    private List<String> allQuestionIds = new ArrayList<>();
    private String level = "";
    private int serviceTotalAmount = 0;
    /**
     * Zero means no expected amount was given, which disables the not-enough toast.
     */
    private int expectAmount = 0;
    /**
     * The same list object is handed to the fragment in config; deleteOne and
     * takeOutLoadedQuestion change it in place so the fragment sees the changes.
     */
    private List<ChoiceQuestion> loadedQuestions = new ArrayList<>();
    /**
     * Replaced by the launch extra when present; its Homework is filled in by chargeHomeworkData
     * before publishing.
     */
    private FeedbackSubmit feedbackSubmit = new FeedbackSubmit();//上个入口携带参数
    /**
     * The latest task of any kind (page request, assign or feedback); each new one overwrites it,
     * so cancelTask and onDestroy cancel only the most recent.
     */
    private ApiRequest mTask;

    /**
     * Cancels the pending scoop started by startByChapter or startByKnowledge, if any.
     */
    public static void finishTask(Context context) {
        if (staticTask != null) {
            staticTask.cancel();
        }
    }

    /**
     * 按照章节进行智能组卷
     */
    public static void startByChapter(final List<String> chapterId, final String level, final String expectCount, ViewHelperOwner
            vHelperOwner, final FeedbackSubmit param) {
        // Loading state is shown on the caller's view helper because this activity is not open yet
        // while the first page loads.
        final ActivityViewHelper viewHelper = vHelperOwner.getViewHelper();
        final Activity activity = viewHelper.getActivity();
        // Page "0" requests the first page; later pages are requested by the fragment through
        // startNetworkRequest.
        ScoopByChapterTask.ScoopByChapterTaskParam scoopByChapterTaskParam = new ScoopByChapterTask.ScoopByChapterTaskParam
                (chapterId, level, expectCount, "0");
        // Only the two data callbacks open the preview screen; empty data and network failure just
        // toast on the caller.
        staticTask = new ScoopByChapterTask(activity, new ListTaskListener<>(new ListTaskListener.IAction<ChoiceQuestion,
                ScoopByChapterResult>() {

            @Override
            public void onTaskBegin() {
                viewHelper.showLoading();
            }

            @Override
            public void onTaskCancel() {
                viewHelper.hideLoading();
            }

            @Override
            public void onNormalTaskFinish() {
                viewHelper.hideLoading();
            }

            @Override
            public void onNetWorkBroken() {
                ToastUtils.showToast(activity, activity.getString(R.string.network_error));
            }

            @Override
            public void onEmptyData() {
                ToastUtils.showToast(activity, NO_QUESTIONS_TIPS);
            }

            @Override
            public void onHaveMoreData(List<ChoiceQuestion> data, int totalAmount, ScoopByChapterResult result) {
                onReturnData(data, totalAmount, result, false);
            }

            @Override
            public void onHaveNoMoreData(List<ChoiceQuestion> data, int totalAmount, ScoopByChapterResult result) {
                onReturnData(data, totalAmount, result, true);
            }

            // The chapter path passes null for knowledge ids; isLoadedAll is true only from
            // onHaveNoMoreData.
            private void onReturnData(List<ChoiceQuestion> data, int totalAmount, ScoopByChapterResult result, boolean isLoadedAll) {
                QuestionListIntelligentPreviewActivity.start(CONTENT_TYPE_CHAPTER, chapterId, null, activity, data, level, expectCount,
                        totalAmount, result.getAllQuestionIds(), isLoadedAll, param);
            }
        }), scoopByChapterTaskParam);
        staticTask.execute();
    }

    /**
     * 按照知识点进行智能组卷
     */
    public static void startByKnowledge(final List<String> knowledgeId, final String level, final String expectCount, ViewHelperOwner
            vHelperOwner, final FeedbackSubmit param) {
        final ActivityViewHelper viewHelper = vHelperOwner.getViewHelper();
        final Activity activity = viewHelper.getActivity();
        // Same flow as startByChapter, with knowledge ids and page "0".
        ScoopByKnowledgeTask.ScoopByKnowledgeTaskParam param1 = new ScoopByKnowledgeTask.ScoopByKnowledgeTaskParam(knowledgeId,
                level, expectCount, "0");
        staticTask = new ScoopByKnowledgeTask(activity, new ListTaskListener<>(new ListTaskListener.IAction<ChoiceQuestion,
                ScoopByKnowledgeResult>() {

            @Override
            public void onTaskBegin() {
                viewHelper.showLoading();
            }


            @Override
            public void onTaskCancel() {
                viewHelper.hideLoading();
            }


            @Override
            public void onNormalTaskFinish() {
                viewHelper.hideLoading();
            }

            @Override
            public void onNetWorkBroken() {
                ToastUtils.showToast(activity, activity.getString(R.string.network_error));
            }

            @Override
            public void onEmptyData() {
                ToastUtils.showToast(activity, NO_QUESTIONS_TIPS);
            }

            @Override
            public void onHaveMoreData(List<ChoiceQuestion> data, int totalAmount, ScoopByKnowledgeResult result) {
                onReturnData(data, totalAmount, result, false);
            }

            @Override
            public void onHaveNoMoreData(List<ChoiceQuestion> data, int totalAmount, ScoopByKnowledgeResult result) {
                onReturnData(data, totalAmount, result, true);
            }

            private void onReturnData(List<ChoiceQuestion> data, int totalAmount, ScoopByKnowledgeResult result, boolean isLoadedAll) {
                // The knowledge path passes null for chapter ids, which getDataFromIntent then
                // leaves as an empty list.
                QuestionListIntelligentPreviewActivity.start(CONTENT_TYPE_KNOWLEDGE, null, knowledgeId, activity, data, level,
                        expectCount, totalAmount, result.getAllQuestionIds(), isLoadedAll, param);
            }
        }), param1);
        staticTask.execute();
    }

    /**
     * The list arguments are cast to ArrayList for the Intent, so non-null lists must already be
     * ArrayList instances or the cast throws ClassCastException; null lists pass the cast
     * unchanged.
     */
    private static void start(int contentType, List<String> chapterId, List<String> knowledgeId, Activity activity,
                              List<ChoiceQuestion> data, String level, String expectCount, int totalAmount, List<String> allQuestionIds,
                              boolean isLoadedAllRightData, FeedbackSubmit param) {
        Intent intent = new Intent(activity, QuestionListIntelligentPreviewActivity.class);
        intent.putExtra(IS_LOADED_ALL_RIGHT_DATA, isLoadedAllRightData);
        intent.putExtra(CONTENT_TYPE, contentType);
        intent.putStringArrayListExtra(CHAPTER_ID, (ArrayList<String>) chapterId);
        intent.putStringArrayListExtra(KNOWLEDGE_ID, (ArrayList<String>) knowledgeId);
        intent.putExtra(LEVEL, level);
        intent.putExtra(QUESTION_COUNT, expectCount);
        intent.putExtra(TOTAL_AMOUNT, totalAmount);
        intent.putStringArrayListExtra(ALL_QUESTION_IDS, (ArrayList<String>) allQuestionIds);
        intent.putParcelableArrayListExtra(HOMEWORK_LIST, (ArrayList<? extends Parcelable>) data);
        // Literal key shared with getDataFromIntent; both sides must use the same string.
        intent.putExtra("setting_homework_parameter", param);
        activity.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return "预览作业";
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_question_list_scoop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getDataFromIntent must run before the view setup because the title, button label and
        // fragment all read the fields it fills, and findViews must precede initSurroundViews
        // because initPublishBtn uses publishHomeworkBt.
        super.onCreate(savedInstanceState);
        context = this;
        getDataFromIntent();
        EventBus.getDefault().register(this);
        findViews();
        initSurroundViews();
        initQuestionListView();
    }

    private void getDataFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            isLoadedAllRightData = intent.getBooleanExtra(IS_LOADED_ALL_RIGHT_DATA, false);
            // A missing content type falls back to the chapter path.
            contentType = intent.getIntExtra(CONTENT_TYPE, CONTENT_TYPE_CHAPTER);
            if (intent.getStringArrayListExtra(CHAPTER_ID) != null) {
                chapterId = intent.getStringArrayListExtra(CHAPTER_ID);
            }
            if (intent.getStringArrayListExtra(KNOWLEDGE_ID) != null) {
                knowledgeId = intent.getStringArrayListExtra(KNOWLEDGE_ID);
            }
            level = ServerDataUtils.stringOrEmpty(intent.getStringExtra(LEVEL));
            // start stores the count as a String, so it is read with getStringExtra and converted;
            // the int feeds the not-enough check and every page request.
            expectAmount = ServerDataUtils.parseIntOrZero(intent.getStringExtra(QUESTION_COUNT));
            serviceTotalAmount = intent.getIntExtra(TOTAL_AMOUNT, 0);
            if (intent.getStringArrayListExtra(ALL_QUESTION_IDS) != null) {
                allQuestionIds = intent.getStringArrayListExtra(ALL_QUESTION_IDS);
            }
            // First batch of questions fetched before launch; the fragment shows these without a
            // new request.
            ArrayList<ChoiceQuestion> transferData = intent.getParcelableArrayListExtra(HOMEWORK_LIST);
            if (transferData != null) {
                loadedQuestions = transferData;
            }
            FeedbackSubmit parcelableExtra = intent.getParcelableExtra("setting_homework_parameter");
            if (parcelableExtra != null) {
                feedbackSubmit = parcelableExtra;
            }
        }
    }

    private void findViews() {
        publishHomeworkBt = (TextView) findViewById(R.id.publish_homework_bt);
        bottomContainer = findViewById(R.id.bottom_item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mTask != null) {
            mTask.cancel();
        }
        staticTask = null;
    }

    /**
     * Receives every String posted on the default bus on the main thread; only the one message
     * below acts, so strings this activity posts itself after finishing reach here but match
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        //如果从作业详情中删除了最后一道题目，那么这个activity也销毁掉
        if (message.equals("QUESTION_DETAIL_DELETE_QUESTION_TO_ZERO")) {
            finish();
        }
    }

    /**
     * 各种周边控件初始化
     */
    private void initSurroundViews() {
        //设置标题
        refreshTitleCount();
        //初始化底部btn
        initPublishBtn();
        //题目不够的判定
        toastHaveNotEnoughQuestion();
    }

    /**
     * 刷新标题上的题目数量
     */
    private void refreshTitleCount() {
        // Built on the UI thread. With 5 ids the title is "预览作业  (5题)", length 10; the span from
        // index 4 to 10 sets the spaces and count to 15 dp, leaving the four-character title at
        // its normal size.
        vHelper.postOnUiThread(new Runnable() {
            @Override
            public void run() {
                String fullTitle = "预览作业" + "  (" + allQuestionIds.size() + "题)";
                SpannableString sp = new SpannableString(fullTitle);
                sp.setSpan(new AbsoluteSizeSpan(15, true), 4, fullTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                vHelper.setTitle(sp);
            }
        });
    }

    /**
     * 题库题目数量少于期望数量时进行提示
     */
    private void toastHaveNotEnoughQuestion() {
        // For example, an expected amount of 10 with only 7 ids shows the toast; an expected
        // amount of 0 never does.
        if (expectAmount != 0 && allQuestionIds.size() < expectAmount) {
            ToastUtils.showToast(this, HAVE_NOT_ENOUGH_HOMEWORKS);
        }
    }

    /**
     * 布置作业按钮，根据不同入口显示不同状态
     */
    private void initPublishBtn() {
        // The same flag picks both the label here and the request sent on click.
        boolean isAssignSingle = feedbackSubmit.isPublishSingleHomework();
        publishHomeworkBt.setText(isAssignSingle ? "布置作业" : "布置作业，完成课堂反馈");
        //点击事件
        publishHomeworkBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records an analytics event before the data is prepared.
                MobclickAgent.onEvent(QuestionListIntelligentPreviewActivity.this, MessageTypes.TYPE_10014);
                //准备作业参数
                chargeHomeworkData();
                //根据不同的入口，使用不同的接口
                if (feedbackSubmit.isPublishSingleHomework()) {
                    publishSingleHomework();
                } else {
                    completeFeedback();
                }
            }
        });
    }

    /**
     * 为新的作业添加额外的参数
     */
    private void chargeHomeworkData() {
        // The Homework inside feedbackSubmit is filled in place with the current ids, so this must
        // run on each click, after any deletions, and before either task reads it.
        Homework homework = feedbackSubmit.getHomework();
        //加入作业的id
        homework.setQuestionIds(allQuestionIds);
        //加入题目的类型，是从知识点创建的还是从章节创建的
        homework.setChooseType(contentType + "");
        //加入类型表示是智能组卷的作业
        homework.setProvideType(Homework.ProvideType.INTELLIGENCE);
        //更新feedbackSubmit中的作业信息
        feedbackSubmit.setHomework(homework);
    }

    /**
     * 发布单个作业
     */
    private void publishSingleHomework() {
        // A null result is treated as a network error, a failed result shows the server message,
        // and only success closes the screen.
        mTask = new AssignHomeworkTask(context, new TaskCallback<HttpResult>() {
            @Override
            public void onTaskStart(TaskCallback<HttpResult> callback) {
                vHelper.showLoading();
            }

            @Override
            public void onTaskComplete(TaskCallback<HttpResult> callback, HttpResult result, Exception error) {
                vHelper.hideLoading();
                if (result == null) {
                    ToastUtils.showNetworkError(context);
                } else if (!result.isSuccess()) {
                    ToastUtils.showToast(context, result.getMessage());
                } else {
                    returnEntranceActivity();
                }
            }

            @Override
            public void onCancel() {
                vHelper.hideLoading();
            }
        }, feedbackSubmit.getHomework(), feedbackSubmit.getCourseLessonId());
        mTask.execute();
    }

    /**
     * 返回入口页面
     */
    private void returnEntranceActivity() {
        //结束作业组卷页面
        finish();
        //发送signal
        EventBus.getDefault().post("ASSIGN_SINGLE_CHOICE_HOMEWORK");
    }

    /**
     * 完成课堂反馈
     */
    private void completeFeedback() {
        // Sends the whole feedbackSubmit, including the homework filled in by chargeHomeworkData.
        mTask = new FeedbackTask(context, new TaskCallback<HRFeedback>() {
            @Override
            public void onTaskStart(TaskCallback<HRFeedback> callback) {
                vHelper.showLoading();
            }

            @Override
            public void onTaskComplete(TaskCallback<HRFeedback> callback, HRFeedback result, Exception error) {
                vHelper.hideLoading();
                if (result == null) {
                    ToastUtils.showNetworkError(context);
                } else {
                    // State 60001 is checked before the success flag, so the screen closes and
                    // posts a refresh; if the result is also unsuccessful, its message is toasted
                    // as well.
                    if (result.getState() == 60001) {
                        dealLessonStatusChangeCondition();
                    }
                    if (!result.isSuccess()) {
                        ToastUtils.showToast(context, result.getMessage());
                    } else {
                        FeedbackResult feedbackResult = result.getFeedbackResult();
                        dealFeedbackSuccessResult(feedbackResult);
                    }
                }
            }

            @Override
            public void onCancel() {
                vHelper.hideLoading();
            }
        }, feedbackSubmit);
        mTask.execute();
    }

    /**
     * 处理feedback成功的各类返回状态
     */
    private void dealFeedbackSuccessResult(FeedbackResult result) {
        // Closes first, then acts on the status: "0" toasts, "1" opens the welfare screen with the
        // bonus divided by 100 (bonus "250" gives 2.5 before formatting), "2" opens the delay
        // screen with the late duration and fine parsed as ints; any other status only closes.
        finishAndPostRefreshSignal();
        switch (result.getStatus()) {
            case "0":
                ToastUtils.showToast(context, "课堂反馈提交成功！");
                break;
            case "1":
                NewWelfareActivity.start(context, "" + AppUtils.formatDouble(DurationParser.parseDouble(result.getBonus()) / 100D), 2);
                break;
            case "2":
                ClassFeedbackDelayActivity.start(context, feedbackSubmit.getCourseLessonId(), DurationParser.parseInt(result
                                .getLateDuration()),
                        DurationParser.parseInt(result.getFine()));
                break;
        }
    }

    private void finishAndPostRefreshSignal() {
        finish();
        //发送signal
        EventBus.getDefault().post("FEEDBACK_SUCCESS_BY_ASSIGN_CHOICE_HOMEWORK");
    }

    /**
     * 处理课程状态变化的情况
     */
    private void dealLessonStatusChangeCondition() {
        //课程状态变化，那么直接将当前预览页面进行销毁并发送刷新signal
        finishAndPostRefreshSignal();
    }

    private void initQuestionListView() {
        // The fragment is committed and then configured with callbacks, the shared loadedQuestions
        // list, the initial loaded flag and the bottom-button control.
        listFragment = new QuestionListIntelligentPreviewFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.list_fragment_container, listFragment);
        fragmentTransaction.commit();
        listFragment.config(new BaseWebQuestionListFragment.WebViewAction() {
            @Override
            public void jumpDetail(String questionId) {
                //进入详情界面
                QuestionDetailIntelligentPreviewActivity.launch(INTENT_CODE_DETAIL_ACTIVITY, QuestionListIntelligentPreviewActivity
                        .this, scoopQuestionPositionById(questionId), contentType, chapterId, knowledgeId, loadedQuestions, level,
                        expectAmount, allQuestionIds, (serviceTotalAmount - allQuestionIds.size()), listFragment
                                .isLoadedAllRightData());
            }

            @Override
            public void deleteOne(String questionId) {
                //友盟统计
                MobclickAgent.onEvent(QuestionListIntelligentPreviewActivity.this, MessageTypes.TYPE_10012);
                //ids中删除
                allQuestionIds.remove(questionId);
                //loadedQuestion中删除
                loadedQuestions.remove(scoopQuestionPositionById(questionId));
                //调整标题数目
                refreshTitleCount();
                //如果都被删除完了，就直接退出页面
                if (allQuestionIds.isEmpty()) {
                    ToastUtils.showToast(QuestionListIntelligentPreviewActivity.this,
                            getResources().getString(R.string.teacher_question_preview_delete_to_zero));
                    QuestionListIntelligentPreviewActivity.this.finish();
                }
            }
        }, new BaseWebQuestionListFragment.NetworkRequestAction() {
            @Override
            public void startNetworkRequest(int page, ListTaskListener.IAction iAction) {
                // Each page builds a new task of the entry's type with the stringified expected
                // amount and page, stored in mTask so cancelTask and onDestroy can cancel it.
                switch (contentType) {
                    case CONTENT_TYPE_CHAPTER:
                        ScoopByChapterTask.ScoopByChapterTaskParam scoopByChapterTaskParam = new ScoopByChapterTask
                                .ScoopByChapterTaskParam
                                (chapterId, level, expectAmount + "", page + "");
                        mTask = new ScoopByChapterTask(QuestionListIntelligentPreviewActivity.this, new ListTaskListener<>(iAction),
                                scoopByChapterTaskParam);
                        break;
                    case CONTENT_TYPE_KNOWLEDGE:
                        ScoopByKnowledgeTask.ScoopByKnowledgeTaskParam scoopByKnowledgeTaskParam = new ScoopByKnowledgeTask
                                .ScoopByKnowledgeTaskParam
                                (knowledgeId, level, expectAmount + "", page + "");
                        mTask = new ScoopByKnowledgeTask(QuestionListIntelligentPreviewActivity.this, new ListTaskListener<>(iAction),
                                scoopByKnowledgeTaskParam);
                        break;
                }
                if (mTask != null) {
                    mTask.execute();
                }
            }

            @Override
            public void cancelTask() {
                if (mTask != null) {
                    mTask.cancel();
                }
            }
        }, loadedQuestions, isLoadedAllRightData, new QuestionListIntelligentPreviewFragment.ControlBottomBtnAction() {
            @Override
            public void hideBottomBtn() {
                // Visibility changes are posted to the view's queue so they run on the UI thread
                // whatever thread the fragment calls from.
                bottomContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        bottomContainer.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void showBottomBtn() {
                bottomContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        bottomContainer.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    /**
     * Linear search by id; with ids a, b, c, searching "c" returns 2, and an unknown id returns 0,
     * the same as the first question.
     */
    private int scoopQuestionPositionById(String questionId) {
        //找不到时返回0
        int visibleIndex = 0;
        for (int index = 0; index < loadedQuestions.size(); index++) {
            if (loadedQuestions.get(index).getId().equals(questionId)) {
                visibleIndex = index;
                break;
            }
        }
        return visibleIndex;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        // Only RESULT_OK results are handled; a cancelled detail screen leaves all data as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case INTENT_CODE_DETAIL_ACTIVITY: {
                    dealActivityResultData(data);
                }
                break;
                default:
                    break;
            }
        }
    }

    private void dealActivityResultData(Intent data) {
        if (data != null) {
            //通过intent取出相关数据
            takeOutData(data);
            //刷新右上角的题目数量
            refreshTitleCount();
            // The fragment receives "1" when all data is loaded and "0" otherwise, together with
            // the index to show.
            String doubleQuestionIfNeeded = isLoadedAllRightData ? "1" : "0";
            //跳转回来，修改题目数据
            listFragment.directRefreshQuestionList(data.getIntExtra(CURRENT_INDEX, 0), doubleQuestionIfNeeded);
        }
    }

    /**
     * 通过intent带回来的对象，取出其中的数据
     */
    private void takeOutData(Intent data) {
        // Questions come from the static hand-off rather than the Intent; the id list and loaded
        // flag come from the Intent, and the loaded flag defaults to false if absent.
        takeOutLoadedQuestion();
        //详情页中删除的题目数量
        int deleteAmount = data.getIntExtra(DELETE_AMOUNT, 0);
        listFragment.setDeleteAmount(deleteAmount);
        isLoadedAllRightData = data.getBooleanExtra(IS_LOADED_ALL_RIGHT_DATA, false);
        if (data.getStringArrayListExtra(ALL_QUESTION_IDS) != null) {
            allQuestionIds = data.getStringArrayListExtra(ALL_QUESTION_IDS);
        }
    }

    /**
     * Copies the elements into a new list so later changes to transferList do not alter the
     * hand-off; the question objects themselves are shared, not copied.
     */
    public static void saveLoadedQuestion(List<ChoiceQuestion> transferList) {
        questionBigBundle = new ArrayList<>();
        for (ChoiceQuestion question : transferList) {
            questionBigBundle.add(question);
        }
    }

    /**
     * Refills loadedQuestions in place so the fragment's reference sees the new contents, then
     * clears and nulls the hand-off so each save is used once.
     */
    private void takeOutLoadedQuestion() {
        if (questionBigBundle != null) {
            loadedQuestions.clear();
            for (ChoiceQuestion question : questionBigBundle) {
                loadedQuestions.add(question);
            }
            questionBigBundle.clear();
            questionBigBundle = null;
        }
    }

}
