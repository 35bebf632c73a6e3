/*
 * Base for the lesson feedback page fragments. Once the host activity exists, it caches the pager,
 * the shared FeedbackSubmit and the homework parameter from the host LessonFeedbackActivity, and
 * records whether that activity was restored. handleActivityResult passes successful results to
 * subclasses after a short delay through onResultDelivered.
 */
package com.peltaren.teacher.activity.classfeedback.classroomfeedback.feedbackfragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.zennotor.common.widget.NoScrollViewPager;
import com.peltaren.teacher.activity.classfeedback.classroomfeedback.LessonFeedbackActivity;
import com.peltaren.teacher.model.feedback.FeedbackSubmit;
import com.peltaren.teacher.model.settinghomework.DefaultAssigningHomeworkParameter;

public class FeedbackBaseFragment extends Fragment {
    protected NoScrollViewPager viewPager;
    protected FeedbackSubmit feedbackSubmit;
    protected boolean hasHomeworkAssigned;
    protected LessonFeedbackActivity activity;
    protected DefaultAssigningHomeworkParameter assigningParameter;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initActivity must run first because the other init steps read from activity. Each init
        // fills its field only while it is null, so a value set earlier is kept.
        initActivity();
        initFeedbackSubmit();
        initViewPager();
        hasHomeworkAssigned = activity.isRestored();
        initAssigningParameter();
    }

    private void initViewPager() {
        if (viewPager == null) {
            viewPager = activity.getPager();
        }
    }

    private void initFeedbackSubmit() {
        if(feedbackSubmit == null){
            feedbackSubmit = activity.getFeedbackSubmit();
        }
    }

    private void initAssigningParameter() {
        if(assigningParameter == null){
            assigningParameter = activity.getHomeworkParameter();
        }
    }

    private void initActivity() {
        if(activity == null){
            // The cast throws ClassCastException if any other activity hosts the fragment.
            activity = (LessonFeedbackActivity) getActivity();
        }
    }
    public void handleActivityResult(final int requestCode, int resultCode, final Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK results are handled. The Handler posts to the calling thread's looper
            // and runs 500 ms later, and the result is dropped if the fragment is detached by
            // then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isDetached()) {
                        onResultDelivered(requestCode, data);
                    }
                }
            }, 500);
        }
    }

    /**
     * Does nothing by default; subclasses override it to act on the delayed result.
     */
    protected void onResultDelivered(int requestCode, Intent data) {

    }
}
