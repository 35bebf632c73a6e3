/*
 * Second feedback step (page 1): three star ratings plus a written summary of how the student did.
 * On submit, onSubmitClick validates them, writes them into the shared FeedbackSubmit's
 * LessonStudentBehavior, hides the keyboard and moves the pager to the homework page. When the
 * inherited hasHomeworkAssigned flag is true, the widgets are filled from the behavior already
 * stored. It relies on the inherited activity, viewPager and feedbackSubmit fields.
 */
package com.peltaren.teacher.activity.classfeedback.classroomfeedback.feedbackfragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.model.lesson.LessonStudentBehavior;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.HQEditTextArea;
import com.zennotor.common.widget.StarRatingBar;
import com.zennotor.common.widget.TimelineProgressView;
import com.peltaren.teacher.R;

public class AssessStudentFragment extends FeedbackBaseFragment {

    @BindView(R.id.feed_back_indicator)
    TimelineProgressView feedBackIndicator;

    @BindView(R.id.feed_back_progress_indicator)
    LinearLayout feedBackProgressIndicator;

    @BindView(R.id.learnAttitude)
    StarRatingBar learnAttitude;

    @BindView(R.id.learnEffect)
    StarRatingBar learnEffect;

    @BindView(R.id.masteryExtent)
    StarRatingBar masteryExtent;

    @BindView(R.id.feedback_assess_student_edit)
    HQEditTextArea feedbackAssessStudentEdit;

    @BindView(R.id.submit_feedback_btn)
    Button submitFeedbackBtn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback_assess_student, container, false);
        ButterKnife.bind(this, view);

        feedBackProgressIndicator.setVisibility(View.VISIBLE);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Position 1 matches this fragment's page index in the activity's pager.
        feedBackIndicator.setCurrentPosition(1);

        // 校验通过后保存评价，收起键盘并进入布置作业页
        submitFeedbackBtn.setOnClickListener(AssessStudentClickListener.create(this));

        // Filling only happens after the views are bound in onCreateView.
        if (hasHomeworkAssigned) {
            initViewPager();
        }

    }

    /**
     * Nothing is saved when validation fails; the user sees one toast and stays on this page.
     */
    void onSubmitClick(View view) {
            if (initAssigningParameter()) {
                initFeedbackSubmit();
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
                viewPager.setCurrentItem(2);
            }
    }

    private void initViewPager() {

        // Unlike initFeedbackSubmit, this reads the behavior with no null check, so it needs an
        // existing behavior whenever hasHomeworkAssigned is true.
        learnAttitude.setCurrentRate(feedbackSubmit.getLessonStudentBehavior().getLearningAttitudeScore());
        learnEffect.setCurrentRate(feedbackSubmit.getLessonStudentBehavior().getLearningEffectScore());
        masteryExtent.setCurrentRate(feedbackSubmit.getLessonStudentBehavior().getLearningResultScore());

        feedbackAssessStudentEdit.setText(feedbackSubmit.getLessonStudentBehavior().getContent());
    }

    final void initFeedbackSubmit() {

        // The cast truncates fractional ratings: 3.5 stars is stored as 3.
        int learningAttitudeScore = (int) learnAttitude.getCurrentRate();
        int learningEffectScore = (int) learnEffect.getCurrentRate();
        int learningResultScore = (int) masteryExtent.getCurrentRate();

        LessonStudentBehavior behavior = feedbackSubmit.getLessonStudentBehavior();
        // A new behavior is attached to the submit so later reads, and initViewPager on
        // recreation, find it.
        if (behavior == null) {
            behavior = new LessonStudentBehavior();
            feedbackSubmit.setLessonStudentBehavior(behavior);
        }

        behavior.setLearningAttitudeScore(learningAttitudeScore);
        behavior.setLearningEffectScore(learningEffectScore);
        behavior.setLearningResultScore(learningResultScore);
        behavior.setContent(feedbackAssessStudentEdit.getText().toString().trim());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    final boolean initAssigningParameter() {
        // Short-circuits: the summary length is checked only after all ratings pass, so at most
        // one toast appears.
        return validateRatings() && initActivity();
    }

    /**
     * 检查反馈总结是否至少20字
     */
    private boolean initActivity() {

        // Counts characters after trimming, so 19 characters padded with spaces fails, while any
        // 20 characters, Chinese ones included, pass.
        if (feedbackAssessStudentEdit.getText().toString().trim().length() < 20) {
            ToastUtils.showToast(activity, "请对学生的表现进行反馈总结，至少20字");
            return false;
        }

        return true;
    }

    /**
     * 验证三个评价项有没有评
     */
    private boolean validateRatings() {
        /*评分是否全部完成*/
        float studentAttitudeScore = learnAttitude.getCurrentRate();
        float studyEffectScore = learnEffect.getCurrentRate();
        float achievementScore = masteryExtent.getCurrentRate();


        // A rating of zero or less counts as not rated; all three must be positive.
        if (studentAttitudeScore <= 0 || studyEffectScore <= 0 || achievementScore <= 0) {
            ToastUtils.showToast(activity, "请对所有评价项进行评分");
            return false;
        }

        return true;
    }

}
