/*
 * Binds a ReasonForNoHomeworkFragment to its layout. The constructor finds five views by id and
 * stores them in the target's fields, checking the type of each except the root layout, which is
 * kept as a plain View. Only the submit button gets a click listener, a debounced one that calls
 * target.onViewClicked with no arguments. unbind clears those fields, removes the button's
 * listener and drops the target.
 */
package com.peltaren.teacher.activity.classfeedback.classroomfeedback.feedbackfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.widget.HQEditTextArea;
import com.zennotor.common.widget.TimelineProgressView;
import com.peltaren.teacher.R;

public class ReasonForNoHomeworkFragment_ViewBinding<T extends ReasonForNoHomeworkFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the button's listener.
     */
    private View submitButtonView;

    @UiThread
    public ReasonForNoHomeworkFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.feedBackIndicator = Utils.findRequiredViewAsType(source, R.id.feed_back_indicator, "field 'feedBackIndicator'", TimelineProgressView.class);
        target.feedBackProgressIndicator = Utils.findRequiredViewAsType(source, R.id.feed_back_progress_indicator, "field 'feedBackProgressIndicator'", LinearLayout.class);
        target.feedbackNoHomeworkEdit = Utils.findRequiredViewAsType(source, R.id.feedback_no_homework_edit, "field 'feedbackNoHomeworkEdit'", HQEditTextArea.class);
        View view;
        // If the id is missing, the error message uses this description, which names both the
        // field and the handler.
        view = Utils.findRequiredView(source, R.id.submit_feedback_btn, "field 'submitFeedbackBtn' and method 'onViewClicked'");
        target.submitFeedbackBtn = Utils.castView(view, R.id.submit_feedback_btn, "field 'submitFeedbackBtn'", Button.class);
        submitButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });

        // No cast or listener is needed here, since the field is declared as a plain View.
        target.feedBackRootLayoutReasonNoHomework = Utils.findRequiredView(source, R.id.feed_back_root_layout_reason_no_homework, "field 'feedBackRootLayoutReasonNoHomework'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeat call throws here instead of failing on the already-cleared submitButtonView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.feedBackIndicator = null;
        target.feedBackProgressIndicator = null;
        target.feedbackNoHomeworkEdit = null;
        target.submitFeedbackBtn = null;
        target.feedBackRootLayoutReasonNoHomework = null;

        submitButtonView.setOnClickListener(null);
        submitButtonView = null;
        this.target = null;
    }
}
