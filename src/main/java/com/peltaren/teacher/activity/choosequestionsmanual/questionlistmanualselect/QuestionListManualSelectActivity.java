/*
 * Runs a manual question-picking screen. A static start path runs a chapter or knowledge search
 * task and, once the first page arrives, launches this activity with the results, ids, title,
 * total and feedback settings in the Intent. The activity reads those extras, hosts a
 * QuestionListManualSelectFragment that pages further results through startNetworkRequest, and
 * keeps picked questions in a static list reached through public static helpers. A bottom filter
 * bar holds three choices (type, difficulty, state) in chooseResult, and picking a row re-queries
 * through listFragment.refresh. Results from the detail and preview screens come back through
 * onActivityResult and resync selection flags and the preview button.
 */
package com.peltaren.teacher.activity.choosequestionsmanual.questionlistmanualselect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.activtiy.basemodule.helper.ActivityViewHelper;
import com.zennotor.common.activtiy.basemodule.helper.ViewHelperOwner;
import com.zennotor.common.activtiy.questionlist.BaseWebQuestionListFragment;
import com.zennotor.common.activtiy.questionlist.ListTaskListener;
import com.zennotor.common.model.ChoiceQuestion;
import com.zennotor.common.utils.ServerDataUtils;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.choosequestionsmanual.questiondetailmanualselect.QuestionDetailManualSelectActivity;
import com.peltaren.teacher.activity.choosequestionsmanual.questionlistmanualpreview.QuestionListManualPreviewActivity;
import com.peltaren.teacher.api.ApiRequest;
import com.peltaren.teacher.basemodule.BaseActivity;
import com.peltaren.teacher.model.feedback.FeedbackSubmit;
import com.peltaren.teacher.task.question.homework.selectbychapter.SelectByChapterResult;
import com.peltaren.teacher.task.question.homework.selectbychapter.SelectByChapterTask;
import com.peltaren.teacher.task.question.homework.selectbyknowledge.SelectByKnowledgeResult;
import com.peltaren.teacher.task.question.homework.selectbyknowledge.SelectByKnowledgeTask;
import com.peltaren.teacher.utils.MessageTypes;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选题界面
 */
public class QuestionListManualSelectActivity extends BaseActivity {

    // 传递进来的数据
    public static final String HOMEWORK_LIST = "homeworkList";
    public static final String CONTENT_TYPE = "contentType";
    public static final String TITLE_TEXT = "titleText";
    public static final String CHAPTER_ID = "chapterId";
    public static final String KNOWLEDGE_ID = "knowledgeId";
    /**
     * Private key, used both when start builds the launch Intent and when dealActivityResultData
     * reads the detail screen's result Intent.
     */
    private static final String IS_LOADED_ALL_RIGHT_DATA = "isLoadedAllRightData";
    public static final String TOTAL_AMOUNT = "totalAmount";

    // 其他Activity中，QuestionListManualSelectActivity的InterCode
    public static final int INTENT_CODE_DETAIL_ACTIVITY = 1;
    /**
     * Request codes matched in onActivityResult; the detail code goes to
     * QuestionDetailManualSelectActivity.startForResult and the preview code to
     * QuestionListManualPreviewActivity.start.
     */
    public static final int INTENT_CODE_PREVIEW_ACTIVITY = 2;

    // 传递进来的数据之—>Content类型
    public static final int CONTENT_TYPE_CHAPTER = 0;
    /**
     * Selects which task type startNetworkRequest builds and which id list start puts into the
     * Intent.
     */
    public static final int CONTENT_TYPE_KNOWLEDGE = 1;

    // 提示语
    public static final String NO_QUESTIONS_TIPS = "没有找到合适的题目";

    // 是否开启创建页面
    private static ApiRequest staticTask;

    // 是否加载过响应数据
    private boolean isLoadedAllRightData;

    // 从获取前的Get数据
    private String titleText;
    /**
     * Total count reported by the server; updated on pull-down refresh but not on pull-up paging,
     * and passed on to the detail screen.
     */
    private int serviceTotalAmount = 0;
    private int contentType;
    /**
     * These stay empty lists when the Intent carries no list for them, so only the list matching
     * contentType holds ids.
     */
    private List<String> chapterId = new ArrayList<>();
    // 知识点Id
    private List<String> knowledgeId = new ArrayList<>();

    // 作业
    private static List<ChoiceQuestion> pickedHomeworks;
    /**
     * Static, so the picked list and the preview-deletion ids outlive this instance; both start
     * null and are created in initStaticData.
     */
    private static List<String> deletedQuestionsIdAtPreview;
    /**
     * All questions loaded so far; this same object is handed to listFragment.config and is later
     * refilled in place by takeOutLoadedQuestion.
     */
    private List<ChoiceQuestion> loadedQuestions = new ArrayList<>();

    // 临时保存加载过的数据
    private static List<ChoiceQuestion> questionBigBundle;

    // 网络请求对象
    private ApiRequest mTask;

    // ListFragment
    private QuestionListManualSelectFragment listFragment;

    // 左下角预览按钮
    private TextView previewHomeworkBt;

    // 底部下拉框视图
    private LinearLayout chooseOption;
    /**
     * The dropdown of filter rows; iconSet and textSet are indexed 0 type, 1 difficulty, 2 state,
     * matching the *_OPTION constants and optionSet.
     */
    private RecyclerView optionContainer;
    private ImageView[] iconSet;
    private TextView[] textSet;
    private MyAdapter mAdapter;

    // 保存文本的SpannableString
    private SpannableString msp;

    // 底部Bar
    private View chooseBar;
    private View bottomContainer;

    // 判断是否为点击筛选框刷新列表
    private boolean isFilterBarClickRefresh = false;
    /**
     * Filter slot and row index saved just before a filter-row click, so restoreFilterBarState can
     * undo that click.
     */
    private int lastFilterBarPosition = 0;
    private int lastFilterBarPositionResult = 0;

    // 保存老师出作业时的属性
    private FeedbackSubmit feedbackSubmit = new FeedbackSubmit();

    /**
     * 用于记录底部选项数据
     */
    private ArrayList<String[]> optionSet = new ArrayList<>();
    /**
     * Index of each filter in optionSet, chooseResult, iconSet and textSet; the chosen row index
     * of a filter is what is sent to the server, so row 0 (the "all" entry) sends "0".
     */
    private static final int QUESTION_TYPE_OPTION = 0;
    private static final String[] QUESTION_TYPE_STRINGS = new String[]{"全部题型", "选择题"};
    // 1-容易,2-中等,3-困难
    private static final int DIFFICULTY_DEGREE_OPTION = 1;
    private static final String[] DIFFICULTY_DEGREE_STRINGS = new String[]{"全部难度", "容易", "中等", "困难"};
    // 1-未出过
    private static final int QUESTION_STATE_OPTION = 2;
    private static final String[] QUESTION_STATE_STRINGS = new String[]{"全部状态", "未出过", "已出过"};
    // 无选择值
    private static final int NONE_OPTION = -1;
    // 底部Bar是否打开
    private boolean isOptionListOpen = false;
    // 当前打开底部Bar代表的标号
    private int openListNum = -1;
    // 筛选栏选中结果(0是题型, 1是难度, 2是状态)
    private int[] chooseResult = new int[]{0, 0, 0};

    // 保存当前position
    private static final String CURRENT_INDEX = "currentIndex";

    // 颜色常量
    private static final int COLOR_GRAY = (int) 0xFF666666;
    private static final int COLOR_BLACK = (int) 0xFF111111;
    private static final int COLOR_BLUE = (int) 0xFFFF9C0E;

    /**
     * Cancels the pending start task, if any, and drops the reference so a second call does
     * nothing.
     */
    public static void finishTask(Context context) {
        if (staticTask != null) {
            staticTask.cancel();
            staticTask = null;
        }
    }

    /**
     * 通过章节开启创建页
     */
    public static void startByChapter(final List<String> chapterId, final ViewHelperOwner helperOwner,
                                      final String titleText, final FeedbackSubmit feedbackSubmit) {
        // Loading starts when the task begins and stops on cancel or normal finish. It is
        // not stopped on network error or empty data.
        final ActivityViewHelper viewHelper = helperOwner.getViewHelper();
        final Activity activity = viewHelper.getActivity();

        // Kept in staticTask so finishTask can cancel it; the parameters after the ids are
        // difficulty, type, state and page, all "0" here, so the first page is fetched with every
        // filter on its row 0.
        staticTask = new SelectByChapterTask(activity,
                new ListTaskListener<>(new ListTaskListener.IAction<ChoiceQuestion, SelectByChapterResult>() {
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
                        // 给出提示信息
                        ToastUtils.showToast(activity, NO_QUESTIONS_TIPS);
                    }

                    // Both data callbacks open the activity; the boolean tells it whether this
                    // first page already held every result.
                    @Override
                    public void onHaveMoreData(List<ChoiceQuestion> dataList, int totalAmount, SelectByChapterResult selectByChapterResult) {
                        onReturnData(dataList, totalAmount, selectByChapterResult, false);
                    }

                    @Override
                    public void onHaveNoMoreData(List<ChoiceQuestion> dataList, int totalAmount, SelectByChapterResult selectByChapterResult) {
                        onReturnData(dataList, totalAmount, selectByChapterResult, true);
                    }

                    /**
                     * 开启页面
                     */
                    private void onReturnData(List<ChoiceQuestion> dataList, int totalAmount, SelectByChapterResult selectByChapterResult, boolean isHaveNoMoreData) {
                        // The knowledge id list is null on this path, so the launched activity
                        // keeps its empty default for it.
                        start(CONTENT_TYPE_CHAPTER, chapterId, null, activity, dataList, totalAmount, titleText, isHaveNoMoreData, feedbackSubmit);
                    }
                })
                , new SelectByChapterTask.SelectByChapterTaskParam(chapterId, "0", "0", "0", "0"));
        staticTask.execute();
    }

    /**
     * 通过知识点开启创建页
     */
    public static void startByKnowledge(final List<String> knowledgeId, final ViewHelperOwner helperOwner,
                                        final String titleText, final FeedbackSubmit feedbackSubmit) {
        final ActivityViewHelper viewHelper = helperOwner.getViewHelper();
        final Activity activity = viewHelper.getActivity();

        // Same flow as startByChapter, but with a knowledge search task and
        // CONTENT_TYPE_KNOWLEDGE; the task is kept in staticTask for finishTask.
        staticTask = new SelectByKnowledgeTask(activity,
                new ListTaskListener<>(new ListTaskListener.IAction<ChoiceQuestion, SelectByKnowledgeResult>() {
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
                        // 给出提示信息
                        ToastUtils.showToast(activity, NO_QUESTIONS_TIPS);
                    }

                    @Override
                    public void onHaveMoreData(List<ChoiceQuestion> dataList, int totalAmount, SelectByKnowledgeResult selectByKnowledgeResult) {
                        onReturnData(dataList, totalAmount, selectByKnowledgeResult, false);
                    }

                    @Override
                    public void onHaveNoMoreData(List<ChoiceQuestion> dataList, int totalAmount, SelectByKnowledgeResult selectByKnowledgeResult) {
                        onReturnData(dataList, totalAmount, selectByKnowledgeResult, true);
                    }

                    private void onReturnData(List<ChoiceQuestion> dataList, int totalAmount, SelectByKnowledgeResult selectByKnowledgeResult, boolean isHaveNoMoreData) {
                        // Chapter ids are null here, so the Intent carries only knowledge ids.
                        start(CONTENT_TYPE_KNOWLEDGE, null, knowledgeId, activity, dataList, totalAmount, titleText, isHaveNoMoreData, feedbackSubmit);
                    }
                })
                , new SelectByKnowledgeTask.SelectByKnowledgeTaskParam(knowledgeId, "0", "0", "0", "0"));
        staticTask.execute();
    }

    /**
     * 开启页面
     */
    private static void start(int contentType, List<String> chapterId, List<String> knowledgeId, Activity activity,
                              List<ChoiceQuestion> dataList, int totalAmount, String titleText, boolean isLoadedAllRightData,
                              FeedbackSubmit feedbackSubmit) {
        // The id lists and dataList are cast to ArrayList, so callers must pass ArrayList
        // instances or null; any other List type throws ClassCastException here.
        Intent intent = new Intent(activity, QuestionListManualSelectActivity.class);
        intent.putExtra(IS_LOADED_ALL_RIGHT_DATA, isLoadedAllRightData);
        intent.putExtra(CONTENT_TYPE, contentType);
        intent.putStringArrayListExtra(CHAPTER_ID, (ArrayList<String>) chapterId);
        intent.putStringArrayListExtra(KNOWLEDGE_ID, (ArrayList<String>) knowledgeId);
        intent.putExtra(TITLE_TEXT, titleText);
        intent.putExtra(TOTAL_AMOUNT, totalAmount);
        intent.putParcelableArrayListExtra(HOMEWORK_LIST, (ArrayList<? extends Parcelable>) dataList);
        // The feedback settings go under a literal key that getDataFromIntent reads back with the
        // same string.
        intent.putExtra("setting_homework_parameter", feedbackSubmit);
        activity.startActivity(intent);
    }

    /**
     * 获取Intent数据
     */
    private void getDataFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            isLoadedAllRightData = intent.getBooleanExtra(IS_LOADED_ALL_RIGHT_DATA, false);
            contentType = intent.getIntExtra(CONTENT_TYPE, 0);
            // Each list extra replaces its field only when present, so a missing list leaves the
            // empty default instead of null.
            if (intent.getStringArrayListExtra(CHAPTER_ID) != null) {
                chapterId = intent.getStringArrayListExtra(CHAPTER_ID);
            }
            if (intent.getStringArrayListExtra(KNOWLEDGE_ID) != null) {
                knowledgeId = intent.getStringArrayListExtra(KNOWLEDGE_ID);
            }
            titleText = ServerDataUtils.stringOrEmpty(intent.getStringExtra(TITLE_TEXT));
            serviceTotalAmount = intent.getIntExtra(TOTAL_AMOUNT, 0);
            ArrayList<ChoiceQuestion> homeworkGroup = intent.getParcelableArrayListExtra(HOMEWORK_LIST);
            if (homeworkGroup != null) {
                loadedQuestions = homeworkGroup;
            }
            // Marks any already picked question in the received first page as selected;
            // pickedHomeworks may still be null here, which isPickedQuestionsEmpty treats as
            // empty.
            refreshNewQuestionSelectState(loadedQuestions);
            FeedbackSubmit feedbackSubmitParam = intent.getParcelableExtra(
                    "setting_homework_parameter");
            if(feedbackSubmitParam != null){
                feedbackSubmit = feedbackSubmitParam;
            }
        }
    }

    @Override
    protected String getTitleText() {
        // No title from this hook; the title is set from titleText in initTitle.
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_question_list_select;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: the Intent is read first so ids and loadedQuestions exist, initStaticData
        // creates the static lists before refreshBottomBar reads pickedHomeworks.size(), findViews
        // runs before those views are used, and the fragment exists before filter-row clicks call
        // listFragment.refresh.
        getDataFromIntent();

        // EventBus-subscribe
        EventBus.getDefault().register(this);

        initStaticData();
        findViews();
        initSurroundViews();
        initQuestionListView();
        initFilterBar();
    }

    private void findViews() {
        previewHomeworkBt = (TextView) findViewById(R.id.preview_homework_bt);
        bottomContainer = findViewById(R.id.bottom_item);
        chooseBar = findViewById(R.id.choose_bar);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // EventBus-unSubscribe
        EventBus.getDefault().unregister(this);

        if (mTask != null) {
            mTask.cancel();
        }
        // The start-task reference is only dropped here, not cancelled, while the paging task
        // above is cancelled.
        staticTask = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String state) {
        // Either assignment event closes this screen at once; any other string is ignored.
        if (state.equals("FEEDBACK_SUCCESS_BY_ASSIGN_CHOICE_HOMEWORK")
                || state.equals("ASSIGN_SINGLE_CHOICE_HOMEWORK")) {
            // 马上销毁页面
            finish();
        }
    }

    // 初始化静态数据
    private void initStaticData() {
        // 初始化pickedHomeworkGroup
        initPickedHomeworkGroup();

        // 初始化deletedQuestionsIdInPreview
        initDeletedQuestionsId();
    }

    // 初始化组装pickedHomeworkGroup
    private void initPickedHomeworkGroup() {
        // An existing list is kept, so picks carry over between launches until
        // clearPickedHomeworkGroup runs.
        if (pickedHomeworks == null) {
            pickedHomeworks = new ArrayList<>();
        }
    }

    // 选择的题目是否为空
    public static boolean isPickedQuestionsEmpty() {
        // Null counts as empty, so this is callable before initStaticData.
        return pickedHomeworks == null || pickedHomeworks.isEmpty();
    }

    // 清空pickedHomeworkGroup
    public static void clearPickedHomeworkGroup() {
        if (pickedHomeworks != null) {
            // Replaces the list rather than clearing it, and only when one exists; a null list
            // stays null, and anyone holding the old list from getPickedHomework keeps its old
            // contents.
            pickedHomeworks = new ArrayList<>();
        }
    }

    // 添加或删除组装pickedHomeworkGroup中的项
    public static boolean addOrRemovePickedHomeworkGroup(ChoiceQuestion question) {
        // Toggles membership using ChoiceQuestion.equals; returns true when the question was added
        // and false when it was removed. Needs pickedHomeworks non-null, which initStaticData
        // ensures.
        boolean isAdded = true;
        if (pickedHomeworks.contains(question)) {
            pickedHomeworks.remove(question);
            isAdded = false;
        } else {
            pickedHomeworks.add(question);
        }
        return isAdded;
    }

    // 是否包含question
    public static boolean isPickedHomeworkGroupContains(ChoiceQuestion question) {
        // Relies on equals and throws if called before the list exists.
        return pickedHomeworks.contains(question);
    }

    // 返回pick项的数量
    public static int getPickedQuestionsSize() {
        // Gives 0 for a null list instead of throwing.
        return isPickedQuestionsEmpty() ? 0 : pickedHomeworks.size();
    }

    /**
     * 得到已选择的题目的ID集合
     */
    public static List<String> getPickedQuestionsId() {
        // Ids come out in pick order, e.g. picks [A, C] give [id of A, id of C].
        List<String> questionsId = new ArrayList<>();
        for (int i = 0; i < pickedHomeworks.size(); i++) {
            questionsId.add(pickedHomeworks.get(i).getId());
        }
        return questionsId;
    }

    // 返回已经pick的题目
    public static List<ChoiceQuestion> getPickedHomework() {
        // Returns the shared list itself, not a copy, so callers see and can change the live
        // picks.
        return pickedHomeworks;
    }

    /**
     * 通过Id得到已经选择的题目列表中的位置
     */
    public static int getPickedQuestionPositionById(String questionId) {
        // Linear search by id; when no id matches, the result is 0, the same value as a match at
        // the first position.
        int position = 0;
        for (int i = 0; i < pickedHomeworks.size(); i++) {
            if (pickedHomeworks.get(i).getId().equals(questionId)) {
                return i;
            }
        }
        return position;
    }

    // 初始化deletedQuestionsIdAtPreview
    private void initDeletedQuestionsId() {
        if (deletedQuestionsIdAtPreview == null) {
            deletedQuestionsIdAtPreview = new ArrayList<>();
        }
    }

    // 清空deletedQuestionsIdAtPreview
    public static void clearDeletedQuestionsId() {
        // Like clearPickedHomeworkGroup, swaps in a new list only if one already exists.
        if (deletedQuestionsIdAtPreview != null) {
            deletedQuestionsIdAtPreview = new ArrayList<>();
        }
    }

    // 添加deletedQuestionsIdAtPreview中的项
    public static void addDeletedQuestionsId(String deletedIdOne) {
        // Requires initDeletedQuestionsId to have run; these ids are applied and then cleared in
        // refreshLoadedQuestionsState when the preview screen returns.
        deletedQuestionsIdAtPreview.add(deletedIdOne);
    }

    // 初始化周边View
    private void initSurroundViews() {
        // 初始化页面标题
        initTitle();

        // 刷新Bottom
        refreshBottomBar();

        // 初始化预览按钮
        initPreviewBtn();
    }

    private void initTitle() {
        vHelper.setTitle((CharSequence) titleText);
    }

    /**
     * 刷新bottomBar中的内容
     */
    private void refreshBottomBar() {
        // 更新底部的item.预览作业
        previewHomeworkBt.post(new Runnable() {
            @Override
            public void run() {
                // Runs from the button's message queue; the button is disabled while nothing is
                // picked.
                previewHomeworkBt.setEnabled(pickedHomeworks.size() > 0);
                String mStr = "预览作业" + "(" + pickedHomeworks.size() + "题)";
                msp = new SpannableString(mStr);
                // The first 4 characters, 预览作业, get 14dp and the count part 13dp; with 3 picks the
                // text is 预览作业(3题), length 8, so the second span covers 4 to 8.
                msp.setSpan(new AbsoluteSizeSpan(14, true), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                msp.setSpan(new AbsoluteSizeSpan(13, true), 4, mStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                previewHomeworkBt.setText(msp);
            }
        });
    }

    /**
     * 初始化预览按钮
     */
    private void initPreviewBtn() {
        // Opens the preview screen; its return lands in onActivityResult under
        // INTENT_CODE_PREVIEW_ACTIVITY.
        findViewById(R.id.preview_homework_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击进入预览页
                QuestionListManualPreviewActivity.start(QuestionListManualSelectActivity.INTENT_CODE_PREVIEW_ACTIVITY,
                        contentType, QuestionListManualSelectActivity.this, feedbackSubmit);
            }
        });
    }

    /**
     * 初始化题目列表
     */
    private void initQuestionListView() {
        // 初始化
        listFragment = new QuestionListManualSelectFragment();

        // 加载Fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace swaps out any fragment already in the container; config below then hands the
        // fragment its callbacks, the shared loadedQuestions list and the loaded-all flag.
        transaction.replace(R.id.list_fragment_container, listFragment);
        transaction.commit();

        // 配置Fragment
        listFragment.config(new BaseWebQuestionListFragment.WebViewAction() {
            // Sends the whole loaded list, current filters, total and the fragment's own
            // loaded-all flag to the detail screen; its result comes back under
            // INTENT_CODE_DETAIL_ACTIVITY.
            @Override
            public void jumpDetail(String questionId) {
                // 跳转题目详情
                QuestionDetailManualSelectActivity.startForResult(INTENT_CODE_DETAIL_ACTIVITY,
                        QuestionListManualSelectActivity.this, scoopQuestionPositionById(questionId),
                        contentType, chapterId, knowledgeId, loadedQuestions, chooseResult,
                        serviceTotalAmount, listFragment.isLoadedAllRightData());
            }

            @Override
            public void selectOne(String questionId) {
                // 点击友盟统计
                MobclickAgent.onEvent(QuestionListManualSelectActivity.this, MessageTypes.TYPE_10011);

                // Finds the question in loadedQuestions by id; the position falls back to 0 when
                // the id is absent.
                ChoiceQuestion questionNeedPick = loadedQuestions.get(scoopQuestionPositionById(questionId));

                // The toast appears only when this call added the question and the count is then
                // above 99, e.g. on the 100th pick; the question stays picked.
                if (addOrRemovePickedHomeworkGroup(questionNeedPick) && getPickedQuestionsSize() > 99) {
                    ToastUtils.showToast(QuestionListManualSelectActivity.this, "您选中的题目总数已达到上限");
                }
                // Called on both the add and the remove path, after the pick list has changed.
                questionNeedPick.changeSelectedState();

                // 刷新左下角Bar
                refreshBottomBar();
            }
        }, new QuestionListManualSelectFragment.WashDataNetworkRequestAction() {
            /**
             * 下拉刷新请求成功后洗数据
             */
            @Override
            public void onRefreshReturnNewData(List<ChoiceQuestion> loadedQuestions, int serviceTotalAmount) {
                // Only pull-down refresh updates the total; the parameter names shadow the fields,
                // so loadedQuestions here is the new batch.
                QuestionListManualSelectActivity.this.serviceTotalAmount = serviceTotalAmount;
                refreshNewQuestionSelectState(loadedQuestions);
            }

            /**
             * 上拉刷新后洗数据
             */
            @Override
            public void onPullUpReturnNewData(List<ChoiceQuestion> loadedQuestions, int serviceTotalAmount) {
                // Paging marks picked questions in the new batch but leaves serviceTotalAmount as
                // it was.
                refreshNewQuestionSelectState(loadedQuestions);
            }

            @Override
            public void startNetworkRequest(final int curListPageNum, ListTaskListener.IAction action) {
                // 发起Get请求
                switch (contentType) {
                    // Parameters after the ids are difficulty, type, state and page, each as a
                    // string; e.g. chooseResult {1, 2, 0} on page 3 sends "2", "1", "0", "3".
                    case CONTENT_TYPE_CHAPTER:
                        // 信息视图获取
                        mTask = new SelectByChapterTask(QuestionListManualSelectActivity.this, new ListTaskListener<>(action),
                                new SelectByChapterTask.SelectByChapterTaskParam(chapterId, chooseResult[DIFFICULTY_DEGREE_OPTION]
                                        + "", chooseResult[QUESTION_TYPE_OPTION] + "",
                                chooseResult[QUESTION_STATE_OPTION] + "", curListPageNum + ""));

                        break;
                    // Same parameter order as the chapter case, but with knowledgeId.
                    case CONTENT_TYPE_KNOWLEDGE:
                        // 信息视图获取
                        mTask = new SelectByKnowledgeTask(QuestionListManualSelectActivity.this, new ListTaskListener<>(action),
                                new SelectByKnowledgeTask.SelectByKnowledgeTaskParam(knowledgeId, chooseResult[DIFFICULTY_DEGREE_OPTION]
                                        + "", chooseResult[QUESTION_TYPE_OPTION] + "",
                                chooseResult[QUESTION_STATE_OPTION] + "", curListPageNum + ""));


                        break;
                }
                if (mTask != null) {
                    mTask.execute();
                }
            }

            @Override
            public void cancelTask() {
                // Cancels whichever paging task was built last.
                if (mTask != null) {
                    mTask.cancel();
                }
            }
        }, loadedQuestions, isLoadedAllRightData, new QuestionListManualSelectFragment.FilterBarReturnLastChoiceAction() {
            @Override
            public void filterBarReturnLastChoice() {
                // Acts once per filter-row click: the flag is cleared first, then the filter slot
                // and its label go back to the values saved by storeCurrentFilterBarState.
                if (isFilterBarClickRefresh) {
                    isFilterBarClickRefresh = false;
                    restoreFilterBarState();
                }
            }
        }, new QuestionListManualSelectFragment.ControlBottomBtnAction() {
            @Override
            public void hideBottomBtn() {
                // Posted to the view's queue; the choose bar keeps its space as INVISIBLE while
                // the bottom container is removed from layout with GONE.
                chooseBar.post(new Runnable() {
                    @Override
                    public void run() {
                        chooseBar.setVisibility(View.INVISIBLE);
                        bottomContainer.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void showBottomBtn() {
                // Brings both bars back to VISIBLE, also through the view's queue.
                chooseBar.post(new Runnable() {
                    @Override
                    public void run() {
                        chooseBar.setVisibility(View.VISIBLE);
                        bottomContainer.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    /**
     * 通过ID得到问题在List中的位置
     */
    private int scoopQuestionPositionById(String questionId) {
        // Same linear id search as getPickedQuestionPositionById but over loadedQuestions; an
        // absent id gives 0.
        int position = 0;
        for (int i = 0; i < loadedQuestions.size(); i++) {
            if (loadedQuestions.get(i).getId().equals(questionId)) {
                return i;
            }
        }
        return position;
    }

    /**
     * 刷新请求的数据的选择状态
     */
    private void refreshNewQuestionSelectState(List<ChoiceQuestion> loadedQuestions) {
        // Only sets matches to "1"; questions not in the pick list keep whatever state they
        // arrived with. Costs one equals check per loaded and picked pair.
        if (!isPickedQuestionsEmpty()) {
            for (ChoiceQuestion choiceQuestionOne : loadedQuestions) {
                for (ChoiceQuestion pickedQuestionOne : pickedHomeworks) {
                    if (choiceQuestionOne.equals(pickedQuestionOne)) {
                        choiceQuestionOne.setSelectedState("1");
                    }
                }
            }
        }
    }

    /**
     * Activity间信息交互
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Detail results are used only with RESULT_OK, while any return from preview refreshes the
        // page whatever the resultCode.
        switch (requestCode) {
            case INTENT_CODE_DETAIL_ACTIVITY:
                if (resultCode == RESULT_OK) {
                    dealActivityResultData(data);
                }
                break;
            case INTENT_CODE_PREVIEW_ACTIVITY:
                onReturnFromPreviewActivity();
                break;

        }
    }

    /**
     * 在Preview页回来的时候, 更新页面
     */
    private void onReturnFromPreviewActivity() {
        // 数据处理
        refreshLoadedQuestionsState();

        // 更新页面
        refreshPageState();
    }

    /**
     * 在Preview页, loadedQuestions状态刷新
     */
    private void refreshLoadedQuestionsState() {
        // Ids removed on the preview screen are unmarked here, then the id list is emptied so they
        // are not applied again on the next return.
        for (String questionId : deletedQuestionsIdAtPreview) {
            for (ChoiceQuestion question : loadedQuestions) {
                if (question.getId().equals(questionId)) {
                    question.setSelectedState("0");
                }
            }
        }
        clearDeletedQuestionsId();
    }

    // 刷新页面
    private void refreshPageState() {
        // 重新初始化ListView对象
        listFragment.directRefreshQuestionList(-1, "-1");

        // 刷新左下角Bar
        refreshBottomBar();
    }

    /**
     * 处理ActivityResult的数据
     */
    private void dealActivityResultData(Intent intent) {
        if (intent != null) {
            // Reads the flag the detail screen returns, then takes the list it saved through
            // saveLoadedQuestion before telling the fragment to redraw.
            isLoadedAllRightData = intent.getBooleanExtra(IS_LOADED_ALL_RIGHT_DATA, false);

            // 从大包中取出
            takeOutLoadedQuestion();

            // 刷新左下角Bar
            refreshBottomBar();
            // Passed to directRefreshQuestionList as "1" or "0"; the index read from CURRENT_INDEX
            // defaults to 0 when absent.
            String isLoadedAllRightDataStr = isLoadedAllRightData ? "1" : "0";

            // 重新初始化ListView对象
            listFragment.directRefreshQuestionList(intent.getIntExtra(CURRENT_INDEX, 0), isLoadedAllRightDataStr);
        }
    }

    /**
     * 存储已经加载的完整数据
     * 方便之后的多页传递
     */
    public static void saveLoadedQuestion(List<ChoiceQuestion> loadedQuestionsParam) {
        // Each call starts a fresh list holding the same question objects, not copies; a null
        // argument throws.
        questionBigBundle = new ArrayList<>();

        for (ChoiceQuestion loadedQuestionOne : loadedQuestionsParam) {
            questionBigBundle.add(loadedQuestionOne);
        }
    }

    /**
     * 将存储了所有已加载的数据取出来
     * 释放原始数据
     */
    private void takeOutLoadedQuestion() {
        // Does nothing when nothing was saved or it was already taken.
        if (questionBigBundle != null) {
            // Cleared and refilled in place, so the list object handed to listFragment.config
            // stays the one in use.
            loadedQuestions.clear();

            for (ChoiceQuestion questionOne : questionBigBundle) {
                loadedQuestions.add(questionOne);
            }

            // Emptied and nulled so a later call does nothing until saveLoadedQuestion runs again.
            questionBigBundle.clear();
            questionBigBundle = null;
        }
    }

    /**
     * 初始化筛选栏
     */
    private void initFilterBar() {
        // 视图配置
        configViews();

        // 初始化数据源
        initOptionList();

        // 初始化按钮
        initFilterBarButtons();
    }

    /**
     * 配置View
     */
    private void configViews() {
        optionContainer = (RecyclerView) findViewById(R.id.option_container);
        chooseOption = (LinearLayout) findViewById(R.id.choose_option);
        // Array order 0, 1, 2 matches the type, difficulty and state constants.
        iconSet = new ImageView[]{(ImageView) findViewById(R.id.btn_1_icon),
                (ImageView) findViewById(R.id.btn_2_icon), (ImageView) findViewById(R.id.btn_3_icon)};
        textSet = new TextView[]{(TextView) findViewById(R.id.btn_1_text),
                (TextView) findViewById(R.id.btn_2_text), (TextView) findViewById(R.id.btn_3_text)};

        // optionSet gets the same order, so optionSet.get(n) gives the row strings for filter n;
        // this appends, so configViews must run only once.
        optionSet.addAll(Arrays.asList(QUESTION_TYPE_STRINGS, DIFFICULTY_DEGREE_STRINGS, QUESTION_STATE_STRINGS));
    }

    /**
     * 初始化底部列表
     */
    private void initOptionList() {
        optionContainer.setLayoutManager(new LinearLayoutManager(this));
        // Starts with three null entries; setmDatas replaces them each time a filter button opens
        // the list.
        optionContainer.setAdapter(mAdapter = new MyAdapter(new String[3]));
    }

    /**
     * 存储当前状态
     */
    private void storeCurrentFilterBarState() {
        // Must be called while a filter list is open, because with openListNum at NONE_OPTION the
        // index -1 throws.
        lastFilterBarPosition = openListNum;
        lastFilterBarPositionResult = chooseResult[openListNum];
    }

    /**
     * 恢复筛选操作前的状态
     */
    private void restoreFilterBarState() {
        // Undoes the last row click, e.g. difficulty was 0 and 中等 (row 2) was picked, so slot 1
        // goes back to 0 and its label to 全部难度.
        openListNum = lastFilterBarPosition;
        chooseResult[openListNum] = lastFilterBarPositionResult;
        textSet[openListNum].setText(optionSet.get(openListNum)[lastFilterBarPositionResult]);
    }

    /**
     * 改变某个选项的箭头朝向状态
     */
    private void setIconState(int position, int state) {
        // State 0 shows the plain arrow at 0 degrees; any other value shows the blue arrow turned
        // 180 degrees, each animated over 100 ms.
        if (state == 0) {
            iconSet[position].setImageResource(R.drawable.icon_arrow_down);
            iconSet[position].animate().rotation(0).setDuration(100).start();
        } else {
            iconSet[position].setImageResource(R.drawable.icon_arrow_down_blue);
            iconSet[position].animate().rotation(180).setDuration(100).start();
        }
    }

    /**
     * 更新选择栏状态
     */
    private void refreshChooseBarState(int openListNum) {
        // Three cases: with nothing open, filter n opens; tapping the open filter again closes it
        // and sets openListNum to NONE_OPTION; tapping another filter switches label color, arrows
        // and rows without hiding the list.
        if (!isOptionListOpen) {
            isOptionListOpen = true;
            this.openListNum = openListNum;
            textSet[openListNum].setTextColor(COLOR_BLUE);
            setIconState(openListNum, 1);
            mAdapter.setmDatas(optionSet.get(openListNum));
            mAdapter.notifyDataSetChanged();
            chooseOption.setVisibility(View.VISIBLE);
        } else {
            if (this.openListNum == openListNum) {
                isOptionListOpen = false;
                this.openListNum = NONE_OPTION;
                textSet[openListNum].setTextColor(COLOR_BLACK);
                setIconState(openListNum, 0);
                chooseOption.setVisibility(View.INVISIBLE);
            } else {
                isOptionListOpen = true;
                setIconState(this.openListNum, 0);
                setIconState(openListNum, 1);
                this.openListNum = openListNum;
                // All labels go back to black before the new one turns blue, because the
                // previously open label is still blue.
                for (TextView textViewOne : textSet) {
                    textViewOne.setTextColor(COLOR_BLACK);
                }
                textSet[openListNum].setTextColor(COLOR_BLUE);
                mAdapter.setmDatas(optionSet.get(openListNum));
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 初始化按钮
     */
    private void initFilterBarButtons() {
        // 题型筛选
        findViewById(R.id.question_type_list_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshChooseBarState(QUESTION_TYPE_OPTION);
            }
        });

        // 难度筛选
        findViewById(R.id.difficulty_degree_list_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshChooseBarState(DIFFICULTY_DEGREE_OPTION);
            }
        });

        // 状态筛选
        findViewById(R.id.question_state_list_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshChooseBarState(QUESTION_STATE_OPTION);
            }
        });

        // 点击暗区关闭条状栏
        findViewById(R.id.dark_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the list without changing any choice or refreshing, unlike a row click.
                chooseOption.setVisibility(View.INVISIBLE);
                isOptionListOpen = false;
                setIconState(openListNum, 0);
                openListNum = NONE_OPTION;
                for (TextView textViewOne : textSet) {
                    textViewOne.setTextColor(COLOR_BLACK);
                }
            }
        });
    }

    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
        /**
         * Row strings of the filter now shown; their length sets the row count, 2, 4 or 3.
         */
        private String[] mDatas;

        public void setmDatas(String[] mDatas) {
            this.mDatas = mDatas;
        }

        public MyAdapter(String[] mDatas) {
            this.mDatas = mDatas;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(QuestionListManualSelectActivity.this).
                    inflate(R.layout.t_item_homework_filter_option, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // Each row is reset to gray with its tag hidden first, because holders are reused;
            // only the row equal to the open filter's current choice is then marked.
            holder.optionText.setText(mDatas[position]);
            holder.optionText.setTextColor(COLOR_GRAY);
            holder.optionTag.setVisibility(View.INVISIBLE);
            if (openListNum != NONE_OPTION && position == chooseResult[openListNum]) {
                holder.optionText.setTextColor(COLOR_BLUE);
                holder.optionTag.setVisibility(View.VISIBLE);
            }

            holder.optionItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is set and the old state stored before chooseResult changes, so
                    // filterBarReturnLastChoice can put the old choice back.
                    isFilterBarClickRefresh = true;
                    // 存储当前状态
                    storeCurrentFilterBarState();
                    // position is the row index and becomes the filter value sent by
                    // startNetworkRequest, e.g. row 1 of the state list, 未出过, sends "1".
                    chooseResult[openListNum] = position;
                    textSet[openListNum].setText(optionSet.get(openListNum)[position]);
                    notifyDataSetChanged();
                    chooseOption.setVisibility(View.INVISIBLE);
                    isOptionListOpen = false;
                    setIconState(openListNum, 0);
                    openListNum = NONE_OPTION;
                    for (TextView textViewOne : textSet) {
                        textViewOne.setTextColor(COLOR_BLACK);
                    }
                    // Runs after the new choice is stored in chooseResult, so the next
                    // startNetworkRequest reads it.
                    listFragment.refresh();
                }
            });

        }

        @Override
        public int getItemCount() {
            return mDatas.length;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.option_text)
            TextView optionText;
            @BindView(R.id.option_tag)
            ImageView optionTag;
            @BindView(R.id.option_item)
            LinearLayout optionItem;

            public MyViewHolder(View view) {
                super(view);
                // Fills optionText, optionTag and optionItem from their @BindView ids in the row
                // view.
                ButterKnife.bind(this, view);
            }
        }
    }

}
