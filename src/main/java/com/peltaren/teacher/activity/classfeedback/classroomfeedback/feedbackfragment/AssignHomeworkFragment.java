/*
 * Third feedback step (page 2): the teacher picks automatic, manual or picture homework, or skips
 * to the no-homework reason page. When the activity is created, it copies the lesson's course and
 * lesson ids and a fixed entrance type onto the shared FeedbackSubmit, then starts a
 * HomeworkSettingManager with the inherited assigningParameter. Each choice first resets the
 * submit's homework and reason. It then either moves the pager to page 3 or starts the matching
 * activity with the submit. The automatic and manual choices also log an analytics event.
 */
package com.peltaren.teacher.activity.classfeedback.classroomfeedback.feedbackfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.model.Homework;
import com.zennotor.common.widget.TimelineProgressView;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.imageforquestion.ImageForQuestionForFeedbackActivity;
import com.peltaren.teacher.activity.settinghomework.HomeworkSettingManager;
import com.peltaren.teacher.activity.settinghomework.autoquestion.treelist.AutoChapterAndKnowledgeListActivity;
import com.peltaren.teacher.activity.settinghomework.manualquestion.treelist.ManualChapterAndKnowledgeListActivity;
import com.peltaren.teacher.utils.MessageTypes;
import com.umeng.analytics.MobclickAgent;

public class AssignHomeworkFragment extends FeedbackBaseFragment {

    @BindView(R.id.feed_back_indicator)
    TimelineProgressView feedBackIndicator;

    @BindView(R.id.feed_back_progress_indicator)
    LinearLayout feedBackProgressIndicator;

    @BindView(R.id.feed_back_to_no_homework)
    TextView feedBackToNoHomework;

    @BindView(R.id.auto_homework)
    LinearLayout autoHomework;

    @BindView(R.id.manual_homework)
    LinearLayout manualHomework;

    @BindView(R.id.picture_homework)
    LinearLayout pictureHomework;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_to_setting_homework, container, false);
        ButterKnife.bind(this, view);

        feedBackProgressIndicator.setVisibility(View.VISIBLE);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Position 2 matches this fragment's page index in the activity's pager.
        feedBackIndicator.setCurrentPosition(2);

        // getLesson must return a lesson here, or this throws NullPointerException.
        feedbackSubmit.setCourseId(activity.getLesson().getCourseId());
        feedbackSubmit.setCourseLessonId(activity.getLesson().getLessonId());
        feedbackSubmit.setEntranceType(2);
        initViewPager();

        HomeworkSettingManager manager = new HomeworkSettingManager(getActivity());
        // Runs after the ids are set, since it reads the course id just stored on the submit.
        manager.startSetting(feedbackSubmit.getCourseId(), assigningParameter);

    }

    private void initViewPager() {

        // The label has 8 characters: indices 0 to 6 get colour c2_3 and the last two characters,
        // 6 to 8, get c1_1.
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder("不布置作业，跳过");
        spanBuilder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.c2_3)),
                0, "不布置作业，跳过".length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.c1_1)),
                "不布置作业，跳过".length() - 2, "不布置作业，跳过".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        feedBackToNoHomework.setText(spanBuilder);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.feed_back_to_no_homework, R.id.auto_homework, R.id.manual_homework, R.id.picture_homework})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.feed_back_to_no_homework:
                // Page 3 is the no-homework reason fragment in the activity's pager order.
                initFeedbackSubmit();
                viewPager.setCurrentItem(3);
                break;
            case R.id.auto_homework: {
                initFeedbackSubmit();
                AutoChapterAndKnowledgeListActivity.start(activity, feedbackSubmit);
                MobclickAgent.onEvent(activity, MessageTypes.TYPE_10005);
            }
            break;
            case R.id.manual_homework: {
                initFeedbackSubmit();
                ManualChapterAndKnowledgeListActivity.start(activity, feedbackSubmit);
                MobclickAgent.onEvent(activity, MessageTypes.TYPE_10006);
            }
            break;
            case R.id.picture_homework: {
                initFeedbackSubmit();
                Intent intent = new Intent(activity, ImageForQuestionForFeedbackActivity.class);
                // The picture-homework activity reads the submit under this key.
                intent.putExtra("Pass_feedback_data", feedbackSubmit);
                startActivity(intent);
            }
            break;
        }
    }

    /**
     * Clearing both fields drops whatever an earlier choice left, so only the branch now chosen
     * fills the homework or reason.
     */
    private void initFeedbackSubmit() {
        feedbackSubmit.setHomework(new Homework());
        feedbackSubmit.setNoHomeworkReason("");
    }
}
