/*
 * Fills the seven annotated view fields of AssessStudentFragment by looking up their ids in the
 * inflated view, and clears them again on unbind. Utils.findRequiredViewAsType throws when an id
 * is missing or the view has another type, naming the field in the message. unbind may run only
 * once per binding.
 */
package com.peltaren.teacher.activity.classfeedback.classroomfeedback.feedbackfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennotor.common.widget.HQEditTextArea;
import com.zennotor.common.widget.StarRatingBar;
import com.zennotor.common.widget.TimelineProgressView;
import com.peltaren.teacher.R;

public class AssessStudentFragment_ViewBinding<T extends AssessStudentFragment> implements Unbinder {

    /**
     * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public AssessStudentFragment_ViewBinding(T target, View view) {
        this.target = target;

        // Assigns the fragment's fields directly, so they must stay non-private and keep these
        // names and types.
        target.feedBackIndicator = Utils.findRequiredViewAsType(view, R.id.feed_back_indicator, "field 'feedBackIndicator'", TimelineProgressView.class);
        target.feedBackProgressIndicator = Utils.findRequiredViewAsType(view, R.id.feed_back_progress_indicator, "field 'feedBackProgressIndicator'", LinearLayout.class);
        target.learnAttitude = Utils.findRequiredViewAsType(view, R.id.learnAttitude, "field 'learnAttitude'", StarRatingBar.class);
        target.learnEffect = Utils.findRequiredViewAsType(view, R.id.learnEffect, "field 'learnEffect'", StarRatingBar.class);
        target.masteryExtent = Utils.findRequiredViewAsType(view, R.id.masteryExtent, "field 'masteryExtent'", StarRatingBar.class);
        target.feedbackAssessStudentEdit = Utils.findRequiredViewAsType(view, R.id.feedback_assess_student_edit, "field 'feedbackAssessStudentEdit'", HQEditTextArea.class);
        target.submitFeedbackBtn = Utils.findRequiredViewAsType(view, R.id.submit_feedback_btn, "field 'submitFeedbackBtn'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the fragment's references to views that are no longer in use.
        target.feedBackIndicator = null;
        target.feedBackProgressIndicator = null;
        target.learnAttitude = null;
        target.learnEffect = null;
        target.masteryExtent = null;
        target.feedbackAssessStudentEdit = null;
        target.submitFeedbackBtn = null;

        this.target = null;
    }

}
