/*
 * Fragment that renders one choice question. It shows the stem and up to four options in web
 * views. When showAnswer is set, it adds a detail section with the answer, the user's answer and
 * time taken, the analysis, up to ten knowledge tags and optional recommended practices. question
 * must be set before onCreateView, for example in onRenderCreate, because rendering happens right
 * after inflation. The protected display flags are read during onCreateView, so they take effect
 * only when set before it, in onRenderCreate or onInit. Option headers are styled by comparing
 * each option's label with the correct answer and the user's answer.
 */
package com.zennotor.common.activtiy.questioncontent;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennotor.common.R;
import com.zennotor.common.activtiy.basemodule.helper.ViewHelperOwner;
import com.zennotor.common.model.ChoiceQuestion;
import com.zennotor.common.model.KnowledgePractice;
import com.zennotor.common.utils.AppUtils;
import com.zennotor.common.utils.DateUtils;
import com.zennotor.common.utils.WebViewUtils;
import com.zennotor.common.widget.RecommendedPracticeView;
import com.zennotor.common.widget.SelectionAnswerWebView;
import com.zennotor.common.widget.TitleView;
import com.zennotor.common.widget.WrapWebView;
import com.zennotor.common.widget.tagview.TagContainerLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseChoiceRender extends Fragment {
    protected ChoiceQuestion question;
    private LinearLayout practiceContainer;
    private TagContainerLayout tagContainer;
    private WrapWebView analysisWebView;
    private FrameLayout analysisContainer;
    private TextView myAnswerText;
    private TextView myAnswerLabel;
    private TextView difficultyText;
    private TextView answerText;
    private TextView durationText;
    private TextView durationLabel;
    private WrapWebView stemWebView;
    protected LinearLayout detailContainer;
    private SelectionAnswerWebView option1View;
    private SelectionAnswerWebView option2View;
    private SelectionAnswerWebView option3View;
    private SelectionAnswerWebView option4View;
    private List<SelectionAnswerWebView> optionViews;
    private TitleView practiceTitle;
    private TitleView knowledgeTitle;
    private TitleView analysisTitle;
    private TitleView answerTitle;
    private FrameLayout headerContainer;
    private SwipeRefreshLayout refreshLayout;
    private boolean headerInited = false;
    private boolean detailInited = false;
    private boolean stemInited = false;

    protected int total;
    protected int position;

    // 1: blue option headers, 2: green option headers
    protected int headerStyle = 1;
    // 1: normal, 2: show answer, 3: show answer and wrong choice, 4: show your choice
    protected int headerMode = 3;
    /**
     * Only changes the my-answer caption to "学生答案" (student answer) in renderAnswer.
     */
    protected boolean studentView = false;
    protected boolean showAnswer = true;
    /**
     * Gates the whole user-answer and duration block in renderAnswer, not just the duration.
     */
    protected boolean showDuration = true;
    /**
     * Recommended practices are added only when this is true and the question has at least one
     * practice.
     */
    protected boolean showPractices = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onRenderCreate();
    }

    protected abstract void onRenderCreate();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        final View v = inflater.inflate(R.layout.render_base_choice, container, false);
        // onInit runs before any view is bound, so flags set there still apply. onViewCreated here
        // is this class's own one-argument hook, not Fragment's onViewCreated(View, Bundle). It
        // runs after everything is rendered, just before onViewReady.
        onInit();
        initRefreshLayout(v);
        initQuestionViews(v);
        initDetailViews(v);
        onViewCreated(v);
        onViewReady(v);
        return v;
    }

    protected void onInit() {

    }

    private void initRefreshLayout(View v) {
        refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.refresh_layout);
        // The swipe-to-refresh gesture is turned off.
        refreshLayout.setEnabled(false);
    }

    private void initQuestionViews(View v) {
        bindStemViews(v);
        renderQuestion(question);
    }

    private void bindStemViews(View v) {
        stemInited = true;
        stemWebView = (WrapWebView) v.findViewById(R.id.question_stem_view);
        option1View = (SelectionAnswerWebView) v.findViewById(R.id.option_1_view);
        option2View = (SelectionAnswerWebView) v.findViewById(R.id.option_2_view);
        option3View = (SelectionAnswerWebView) v.findViewById(R.id.option_3_view);
        option4View = (SelectionAnswerWebView) v.findViewById(R.id.option_4_view);
        // Views are kept in order, so index i pairs with AppUtils.optionLabels[i] in both
        // rendering and header checks.
        optionViews = new ArrayList<>(Arrays.asList(option1View, option2View, option3View, option4View));
    }

    /**
     * The loop runs over the four views. A view whose index is past the options array is hidden;
     * for example, a 3-option question shows three views and hides the fourth.
     */
    private void renderQuestion(ChoiceQuestion question) {
        WebViewUtils.loadQuestionHtml(stemWebView, question.getContent());
        String[] options = question.getOptions();
        for (int i = 0; i < optionViews.size(); i++) {
            if (i < options.length) {
                optionViews.get(i).setHeaderWord(AppUtils.optionLabels[i]);
                WebViewUtils.loadAnalysisHtml(optionViews.get(i).getOptionContentView(), options[i]);
                applyHeaderStyle(optionViews.get(i));
            } else {
                optionViews.get(i).setVisibility(View.GONE);
            }
        }
        updateHeaders();
    }

    private void applyHeaderStyle(SelectionAnswerWebView view) {
        if (headerStyle == 1) {
            view.setHeaderBlueStyle();
        } else if (headerStyle == 2) {
            view.setHeaderGreenStyle();
        }
    }

    protected void updateHeaders() {
        refreshOptionHeaders(false);
    }

    /**
     * Mode 2 marks only the correct option. Mode 3 also marks the user's wrong pick, with the
     * correct check first: for answer B and pick C, B shows as correct, C as your-wrong and the
     * rest as normal. Mode 4 marks only the user's pick, as a checked state when forceChecked is
     * true. Mode 1 resets every header to normal, and other values leave headers untouched.
     */
    protected void refreshOptionHeaders(boolean forceChecked) {
        int optionLength = question.getOptions().length;
        for (int i = 0; i < optionLength; i++) {
            switch (headerMode) {
                case 2:
                    if (isCorrectOption(i)) {
                        optionViews.get(i).setHeaderAsCorrect();
                    } else {
                        optionViews.get(i).setHeaderAsNormal();
                    }
                    break;
                case 3:
                    if (isCorrectOption(i)) {
                        optionViews.get(i).setHeaderAsCorrect();
                    } else if (isYourOption(i)){
                        optionViews.get(i).setHeaderAsYourWrong();
                    } else {
                        optionViews.get(i).setHeaderAsNormal();
                    }
                    break;
                case 4:
                    if (isYourOption(i)) {
                        if (forceChecked) {
                            optionViews.get(i).setChecked(true);
                        } else {
                            optionViews.get(i).setHeaderAsYourChoose();
                        }
                    } else {
                        optionViews.get(i).setHeaderAsNormal();
                    }
                    break;
                case 1:
                    optionViews.get(i).setHeaderAsNormal();
                    break;
                default: break;
            }
        }
    }


    /**
     * Exact match of the whole answer string against this option's label.
     */
    private boolean isCorrectOption(int position) {
        return question.getAnswer().equals(AppUtils.optionLabels[position]);
    }

    private boolean isYourOption(int position) {
        String yourAnswer = question.getYourAnswer();
        // A null or empty answer counts as no pick for every option.
        return TextUtils.isEmpty(yourAnswer) ? false : yourAnswer.equals(AppUtils.optionLabels[position]);
    }

    /**
     * With showAnswer false, the detail views are never bound and their fields stay null.
     */
    private void initDetailViews(View v) {
        if (showAnswer) {
            bindDetailViews(v);
            renderDetail(question);
        }
    }

    private void bindDetailViews(View v) {
        detailInited = true;
        answerText = (TextView) v.findViewById(R.id.right_answer_tv);
        difficultyText = (TextView) v.findViewById(R.id.difficulty_degree_tv);
        myAnswerLabel = (TextView) v.findViewById(R.id.my_answer_static_tv);
        myAnswerText = (TextView) v.findViewById(R.id.my_answer_tv);
        durationLabel = (TextView) v.findViewById(R.id.during_time_static_tv);
        durationText = (TextView) v.findViewById(R.id.during_time_tv);
        detailContainer = (LinearLayout) v.findViewById(R.id.detail_container);
        detailContainer.setVisibility(View.VISIBLE);

        analysisContainer = (FrameLayout) v.findViewById(R.id.analysis_container);
        analysisWebView = (WrapWebView) v.findViewById(R.id.analysis_content);
        tagContainer = (TagContainerLayout) v.findViewById(R.id.tag_container);
        practiceContainer = (LinearLayout) v.findViewById(R.id.recommend_practice_container);

        answerTitle = (TitleView) v.findViewById(R.id.answer_title);
        analysisTitle = (TitleView) v.findViewById(R.id.analysis_title);
        knowledgeTitle = (TitleView) v.findViewById(R.id.knowledge_point_title);
        practiceTitle = (TitleView) v.findViewById(R.id.recommend_practice_title);
    }

    private void renderDetail(ChoiceQuestion question) {
        renderAnswer(question);
        renderAnalysis(question);
        renderKnowledge(question);
        renderPractices(question);
    }

    private void renderAnswer(ChoiceQuestion question) {
        answerText.setText(question.getAnswer());
        difficultyText.setText(question.getDifficulty());

        // The label is made visible first, so it is hidden only when the user's answer equals the
        // correct one. INVISIBLE keeps the space that the label and text take up. With no answer,
        // the text shows "无" (none).
        if (showDuration) {
            myAnswerLabel.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(question.getYourAnswer())) {
                if (question.getYourAnswer().equals(question.getAnswer())) {
                    myAnswerLabel.setVisibility(View.INVISIBLE);
                    myAnswerText.setVisibility(View.INVISIBLE);
                } else {
                    myAnswerText.setText(question.getYourAnswer());
                }
            } else {
                myAnswerText.setText("无");
            }
            if (studentView) {
                myAnswerLabel.setText("学生答案");
            }
            durationLabel.setVisibility(View.VISIBLE);
            durationText.setText(DateUtils.formatDuration(question.getDuration()));
        }
    }

    private void renderAnalysis(ChoiceQuestion question) {
        String analyses = question.getAnalyses();
        // The analysis section and its title are hidden when the analysis is null, empty, or HTML
        // that AppUtils.isBlankHtml judges blank.
        if (TextUtils.isEmpty(analyses) || AppUtils.isBlankHtml(analyses)) {
            analysisContainer.setVisibility(View.GONE);
            analysisTitle.setVisibility(View.GONE);
        } else {
            WebViewUtils.loadQuestionHtml(analysisWebView, analyses);
        }
    }

    private void renderKnowledge(ChoiceQuestion question) {
        List<String> list = question.getKnowledgeList();
        if (list == null || list.isEmpty()) {
            tagContainer.setVisibility(View.GONE);
            knowledgeTitle.setVisibility(View.GONE);
        } else {
            List<String> tempList;
            // At most ten tags are shown; for example, 14 knowledge points show only the first 10.
            // A list of 10 or fewer is passed through as it is.
            if (list.size() > 10) {
                tempList = new ArrayList<>();
                int listSize = list.size();
                int size = Math.min(10, listSize);
                for (int i = 0; i < size; i++) {
                    tempList.add(list.get(i));
                }
            } else {
                tempList = list;
            }
            tagContainer.setTags(tempList);
        }
    }

    private void renderPractices(ChoiceQuestion question) {
        if (showPractices) {
            List<KnowledgePractice> practices = question.getKnowledgePractices();
            if (practices != null && !practices.isEmpty()) {
                practiceTitle.setVisibility(View.VISIBLE);
                practiceContainer.setVisibility(View.VISIBLE);
                for (int i = 0; i < practices.size(); i++) {
                    // One view per practice. On click, the title is read back from the view and
                    // passed with the captured id and the host activity. The cast means the host
                    // must implement ViewHelperOwner, or a ClassCastException is thrown.
                    final RecommendedPracticeView practiceView = new RecommendedPracticeView(getContext());
                    practiceView.setKnowledgePointTitle(practices.get(i).getName());
                    practiceView.setDifficultyDegree(practices.get(i).getDifficulty());
                    practiceView.setDifficultyLevel(practices.get(i).getDifficultyLevel());
                    final String practiceId = practices.get(i).getPracticeId();
                    practiceView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onPracticeClicked(practiceView.getKnowledgePointTitle(), practiceId, (ViewHelperOwner) getActivity());
                        }
                    });
                    practiceContainer.addView(practiceView);
                }
            }
        }
    }

    protected void onPracticeClicked(String knowName, String practiceId, ViewHelperOwner vHO) {

    }

    protected void onViewCreated(View v) {

    }

    /**
     * Nothing in this class calls it. A subclass that wants a header calls it with the root view,
     * and the container then reaches onHeaderReady.
     */
    protected void initHeader(View v) {
        headerContainer = (FrameLayout) v.findViewById(R.id.header_container);
        onHeaderReady(headerContainer);
    }

    protected void onHeaderReady(FrameLayout headerContainer) {

    }

    protected void onViewReady(View v) {

    }
}
