/*
 * Full-screen, swipeable view of the manual-selection question list, opened from the list screen
 * on a tapped question. startForResult puts the filter settings in the intent and the already
 * loaded questions in a static field. initViews moves those questions into dataList, and
 * createLoader builds a ManualSelectQuestionLoader with the same filters to fetch further pages. A
 * toolbar toggle adds or removes the current question in the picked set kept by
 * QuestionListManualSelectActivity, and a second icon opens error reporting. On back, the loaded
 * list, the current index and whether all data is loaded go back to the caller.
 */
package com.peltaren.teacher.activity.choosequestionsmanual.questiondetailmanualselect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zennotor.common.activtiy.basemodule.basewidget.DebouncedClickListener;
import com.zennotor.common.activtiy.questioncontent.BaseChoiceActivity;
import com.zennotor.common.activtiy.questioncontent.BaseChoiceRender;
import com.zennotor.common.activtiy.questioncontent.QuestionLoader;
import com.zennotor.common.model.ChoiceQuestion;
import com.zennotor.common.utils.AppUtils;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.choosequestionsmanual.questionlistmanualselect.QuestionListManualSelectActivity;
import com.peltaren.teacher.activity.rectify.RectifyErrorActivity;
import com.peltaren.teacher.utils.MessageTypes;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 手动选题全屏页面
 * 原始题列表点击单个题目， 展开大图模式的单个题目列表。
 */
public class QuestionDetailManualSelectActivity extends BaseChoiceActivity<ChoiceQuestion> {

    private List<String> chapterIds = new ArrayList<>();//章节
    private List<String> knowledgeIds = new ArrayList<>();//知识点

    /**
     * Passed unchanged to the loader, which sends its three values as filter parameters.
     */
    private int[] chooseResult = {0, 0, 0};//用以确定要筛选的类型
    private int contentType;//内容类型，标识是用哪个接口
    /**
     * Used as every page's header total, so the header counts against the server total rather than
     * against what is loaded.
     */
    private int serviceTotalAmount = 0;//服务器端题目总数
    private boolean isLoadedAllRightData = false;
    /**
     * Loaded questions are handed over through this static field rather than the Intent. initViews
     * copies them and then nulls the field, so a later start without startForResult adds nothing.
     */
    private static List<ChoiceQuestion> preloadedQuestions;

    @Override
    protected CharSequence getTitleText() {
        return getPageTitle();
    }

    /**
     * Does nothing on a quick repeated tap. chapterIds and knowledgeIds must be ArrayList
     * instances for the casts, and loadedQuestions must be non-null. The copy is a new list that
     * holds the same question objects.
     */
    public static void startForResult(int requestCode, Activity activity, int clickPosition, // NOSONAR
                                       int contentType, List<String> chapterIds, List<String> knowledgeIds,
                                       List<ChoiceQuestion> loadedQuestions,// NOSONAR
                                       int[] chooseResult, int serviceTotalAmount, boolean isLoadedAllRightData) {

        if (!AppUtils.isQuickTap()) {
            Intent intent = new Intent(activity, QuestionDetailManualSelectActivity.class);
            intent.putExtra("clickPosition", clickPosition);
            intent.putExtra("serviceTotalAmount", serviceTotalAmount);
            intent.putExtra("isLoadedAllRightData", isLoadedAllRightData);
            intent.putExtra("contentType", contentType);
            intent.putStringArrayListExtra("chapterId", (ArrayList) chapterIds);
            intent.putStringArrayListExtra("knowledgeId", (ArrayList) knowledgeIds);
            intent.putExtra("chooseResult", chooseResult);
            preloadedQuestions = new ArrayList<>();
            for (ChoiceQuestion question : loadedQuestions) {
                preloadedQuestions.add(question);
            }
            activity.startActivityForResult(intent, requestCode);
        }
    }


    @Override
    protected void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            startPosition = intent.getIntExtra("clickPosition", 0);
            serviceTotalAmount = intent.getIntExtra("serviceTotalAmount", 0);
            isLoadedAllRightData = intent.getBooleanExtra("isLoadedAllRightData", false);
            contentType = intent.getIntExtra("contentType", 0);
            // Missing extras leave the field defaults (empty lists and {0, 0, 0}) in place, so the
            // loader never receives null.
            if (intent.getStringArrayListExtra("chapterId") != null) {
                chapterIds = intent.getStringArrayListExtra("chapterId");
            }
            if (intent.getStringArrayListExtra("knowledgeId") != null) {
                knowledgeIds = intent.getStringArrayListExtra("knowledgeId");
            }
            if (intent.getIntArrayExtra("chooseResult") != null) {
                chooseResult = intent.getIntArrayExtra("chooseResult");
            }
            if (preloadedQuestions != null) {
                for (ChoiceQuestion question : preloadedQuestions) {
                    dataList.add(question);
                }
                preloadedQuestions.clear();
                preloadedQuestions = null;
            }
        }
    }

    protected String getPageTitle() {
        return "题目详情";
    }

    @Override
    protected BaseChoiceRender createRender(int position, int totalCount, ChoiceQuestion question) {
        return QuestionDetailManualSelectRender.newInstance(question, serviceTotalAmount, position);
    }

    @Override
    protected QuestionLoader<ChoiceQuestion> createLoader(QuestionLoader.DataRequestCallback callback) {
        // Starts at partition 0 with the ids, filters and load state read from the intent. onBack
        // casts contentLoader back to this type.
        return new ManualSelectQuestionLoader(dataList, 0, this, callback, contentType, chapterIds, knowledgeIds, chooseResult, isLoadedAllRightData);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initCustomContainer runs first so the toolbar buttons exist when initNetworkViews reads
        // button 0 to show the select state.
        initCustomContainer();
        initNetworkViews();
    }


    @Override
    protected void onPageChanged(int position) {
        initNetworkViews();
    }

    private void initNetworkViews() {
        ChoiceQuestion question;
        // Skips when the current index is past the loaded data or the button is missing. A
        // question counts as selected when its selected state equals "1".
        if (dataList.size() > viewPager.getCurrentItem() && vHelper.getToolBar().getButton(0) != null) {
            question = dataList.get(viewPager.getCurrentItem());
            vHelper.getToolBar().getButton(0).setSelected(question.getSelectedState().equals("1"));
        }
    }


    private void initCustomContainer() {
        vHelper.setToolBarRightIcon(R.drawable.selector_button_select_question,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MobclickAgent.onEvent(activity, MessageTypes.TYPE_10011);
                        toggleSelect(view);
                    }
                }
        );

        // Second icon. DebouncedClickListener filters repeated taps before error reporting opens
        // for the current question.
        vHelper.setToolBarRightIcon(getSelectorDrawable(), new DebouncedClickListener() {
            @Override
            protected void onValidClick(View view) {
                if (hasData()) {
                    startActivityWithExtra(RectifyErrorActivity.class, "question id", dataList.get(viewPager.getCurrentItem()).getQid());
                }
            }
        });
    }

    private void toggleSelect(View view) {
        ChoiceQuestion question = dataList.get(viewPager.getCurrentItem());
        // When the call returns true and the picked set then holds more than 99 questions (100 or
        // more), a limit toast shows. The pick is not reverted here.
        if (QuestionListManualSelectActivity.addOrRemovePickedHomeworkGroup(question)) {
            if (QuestionListManualSelectActivity.getPickedQuestionsSize() > 99) {
                ToastUtils.showToast(this, "您选中的题目总数已达到上限");
            }
        }
        // The button state comes from the shared picked set. changeSelectedState flips the
        // question's own flag, which initNetworkViews reads when the page is shown again.
        view.setSelected(QuestionListManualSelectActivity.isPickedHomeworkGroupContains(question));
        question.changeSelectedState();
    }

    @Override
    protected void onBack() {
        initViewPager();
    }

    private void initViewPager() {
        Intent intent = new Intent();
        // Hands back dataList, including pages fetched here, so the list screen can keep them. The
        // flag tells the caller whether more pages remain.
        QuestionListManualSelectActivity.saveLoadedQuestion(dataList);
        intent.putExtra("currentIndex", viewPager.getCurrentItem());
        intent.putExtra("isLoadedAllRightData", ((ManualSelectQuestionLoader) contentLoader).isLoadedAllRightData());
        setResult(RESULT_OK, intent);
        finish();
    }
}
