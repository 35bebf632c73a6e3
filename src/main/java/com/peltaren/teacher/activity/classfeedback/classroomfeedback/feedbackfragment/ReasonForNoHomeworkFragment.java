/*
 * Feedback step for a lesson with no homework, where the teacher enters a reason. Submitting
 * validates the reason, stores it in the shared FeedbackSubmit and runs a FeedbackTask that sends
 * that object with a ClassFeedbackCallback. ButterKnife fills the view fields in onCreateView, and
 * the base class fills activity, viewPager and feedbackSubmit in onActivityCreated. Click handling
 * therefore relies on both of these having run.
 */
package com.peltaren.teacher.activity.classfeedback.classroomfeedback.feedbackfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.HQEditTextArea;
import com.zennotor.common.widget.TimelineProgressView;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.imageforquestion.ClassFeedbackCallback;
import com.peltaren.teacher.task.teacher.course.lesson.feedback.FeedbackTask;

public class ReasonForNoHomeworkFragment extends FeedbackBaseFragment {

    @BindView(R.id.feed_back_indicator)
    TimelineProgressView feedBackIndicator;
    @BindView(R.id.feed_back_progress_indicator)
    LinearLayout feedBackProgressIndicator;
    @BindView(R.id.feedback_no_homework_edit)
    HQEditTextArea feedbackNoHomeworkEdit;
    @BindView(R.id.submit_feedback_btn)
    Button submitFeedbackBtn;
    @BindView(R.id.feed_back_root_layout_reason_no_homework)
    View feedBackRootLayoutReasonNoHomework;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.fragment_feedback_reason_no_homework, container, false);


        // Binding must come before the next line, which reads a bound field.
        ButterKnife.bind(this, view);
        feedBackProgressIndicator.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // super must run first because it sets activity, viewPager and hasHomeworkAssigned, which
        // are used below.
        super.onActivityCreated(savedInstanceState);
        feedBackIndicator.setCurrentPosition(2);
        if(hasHomeworkAssigned){
            // When the activity was restored, the pager is moved to the page index held by the
            // activity.
            viewPager.setCurrentItem(activity.getPageIndex());
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @OnClick(R.id.submit_feedback_btn)
    public void onViewClicked() {
        // Nothing is sent when the reason is empty, because checkReason has already shown the
        // toast.
        if (checkReason()) {

            // The callback receives the host activity, the current lesson's id and 0.
            ClassFeedbackCallback callback = new ClassFeedbackCallback(activity, activity.getLesson().getLessonId(), 0);

            // The task sends feedbackSubmit, which checkReason has just given the reason text.
            FeedbackTask feedbackTask = new FeedbackTask(activity, callback, feedbackSubmit);
            feedbackTask.execute();

        }
    }

    // Stores the entered reason in the submit data; shows a hint and returns false if it is empty
    private boolean checkReason() {
        boolean result = true;
        // Trimming makes whitespace-only input count as empty. For example, "  " becomes "" and is
        // rejected, while " late " is stored as "late".
        String edit = feedbackNoHomeworkEdit.getText().toString().trim();
        if (TextUtils.isEmpty(edit)) {
            result = false;
            ToastUtils.showToast(activity, "请填写不布置作业原因");
        } else {
            feedbackSubmit.setNoHomeworkReason(edit);
        }
        return result;
    }
}
