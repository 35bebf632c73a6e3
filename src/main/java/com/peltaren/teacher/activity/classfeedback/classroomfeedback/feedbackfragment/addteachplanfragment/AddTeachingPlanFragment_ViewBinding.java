/*
 * Connects the views of an inflated layout to the fields of an AddTeachingPlanFragment and routes
 * its button clicks back to the fragment. The constructor looks up each view by resource id inside
 * the given root view, casts it to the field's type and stores it on the target. For every
 * clickable view it also keeps a private reference here, so that unbind can later detach the
 * listener. unbind reverses all of this exactly once: it clears the target's fields, removes the
 * listeners and forgets the target.
 */
package com.peltaren.teacher.activity.classfeedback.classroomfeedback.feedbackfragment.addteachplanfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.widget.BaseGridView;
import com.zennotor.common.widget.TimelineProgressView;
import com.peltaren.teacher.R;

public class AddTeachingPlanFragment_ViewBinding<T extends AddTeachingPlanFragment> implements Unbinder {
    /**
     * The fragment whose fields are filled in; it is set to null by unbind, and a null value is
     * how a second unbind call is detected.
     */
    protected T target;

    /**
     * Private copies of the clickable views, kept apart from the target's fields because unbind
     * nulls those fields first and still needs these views to remove their click listeners.
     */
    private View addLessonPlanTitleBtnView;

    private View addLessonPlanContentBtnView;

    private View addBlackBoardWritingTitleBtnView;

    private View addBlackBoardWritingContentBtnView;

    private View addImportantPointTitleBtnView;

    private View addImportantPointContentBtnView;

    private View submitFeedbackBtnView;

    private View reloadBtnView;

    private View closeNotificationBtnView;

    /**
     * Must run on the UI thread, after the fragment's layout has been inflated into source. Any id
     * that is absent or of the wrong view type makes the Butter Knife lookup throw, with the
     * quoted description naming the field, so a layout change fails here rather than later.
     */
    @UiThread
    public AddTeachingPlanFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Views that only need to be read or changed by the fragment are fetched and cast in one
        // step and get no listener.
        target.feedBackIndicator = Utils.findRequiredViewAsType(source, R.id.feed_back_indicator, "field 'feedBackIndicator'", TimelineProgressView.class);
        target.feedBackProgressIndicator = Utils.findRequiredViewAsType(source, R.id.feed_back_progress_indicator, "field 'feedBackProgressIndicator'", LinearLayout.class);
        // Clickable views are found first as plain View objects, because the same untyped
        // reference is both cast for the field and kept for unbinding.
        view = Utils.findRequiredView(source, R.id.add_lesson_plan_title_btn, "field 'addLessonPlanTitleBtn' and method 'onViewClicked'");
        target.addLessonPlanTitleBtn = Utils.castView(view, R.id.add_lesson_plan_title_btn, "field 'addLessonPlanTitleBtn'", ImageView.class);
        addLessonPlanTitleBtnView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, which guards against double taps opening the same action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is passed on, so the one onViewClicked handler can tell by the
                // view's id which of the eight buttons routed to it was pressed.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_lesson_plan_content_btn, "field 'addLessonPlanContentBtn' and method 'onViewClicked'");
        target.addLessonPlanContentBtn = Utils.castView(view, R.id.add_lesson_plan_content_btn, "field 'addLessonPlanContentBtn'", LinearLayout.class);
        addLessonPlanContentBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Each section has its own container and area layout, which the fragment uses to list
        // items or hide the section.
        target.lessonPlanContainer = Utils.findRequiredViewAsType(source, R.id.lesson_plan_container, "field 'lessonPlanContainer'", BaseGridView.class);
        target.lessonPlanArea = Utils.findRequiredViewAsType(source, R.id.lesson_plan_area, "field 'lessonPlanArea'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.add_black_board_writing_title_btn, "field 'addBlackBoardWritingTitleBtn' and method 'onViewClicked'");
        target.addBlackBoardWritingTitleBtn = Utils.castView(view, R.id.add_black_board_writing_title_btn, "field 'addBlackBoardWritingTitleBtn'", ImageView.class);
        addBlackBoardWritingTitleBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_black_board_writing_content_btn, "field 'addBlackBoardWritingContentBtn' and method 'onViewClicked'");
        target.addBlackBoardWritingContentBtn = Utils.castView(view, R.id.add_black_board_writing_content_btn, "field 'addBlackBoardWritingContentBtn'", LinearLayout.class);
        addBlackBoardWritingContentBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.blackBoardWritingContainer = Utils.findRequiredViewAsType(source, R.id.black_board_writing_container, "field 'blackBoardWritingContainer'", BaseGridView.class);
        target.blackBoardWritingArea = Utils.findRequiredViewAsType(source, R.id.black_board_writing_area, "field 'blackBoardWritingArea'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.add_important_point_title_btn, "field 'addImportantPointTitleBtn' and method 'onViewClicked'");
        target.addImportantPointTitleBtn = Utils.castView(view, R.id.add_important_point_title_btn, "field 'addImportantPointTitleBtn'", ImageView.class);
        addImportantPointTitleBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_important_point_content_btn, "field 'addImportantPointContentBtn' and method 'onViewClicked'");
        target.addImportantPointContentBtn = Utils.castView(view, R.id.add_important_point_content_btn, "field 'addImportantPointContentBtn'", LinearLayout.class);
        addImportantPointContentBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.importantPointContent = Utils.findRequiredViewAsType(source, R.id.important_point_content, "field 'importantPointContent'", TextView.class);
        target.importantPointContainer = Utils.findRequiredViewAsType(source, R.id.important_point_container, "field 'importantPointContainer'", LinearLayout.class);
        target.importantPointArea = Utils.findRequiredViewAsType(source, R.id.important_point_area, "field 'importantPointArea'", LinearLayout.class);
        // The submit button is wired to the same shared handler as the add buttons, so that
        // handler must also recognise this id.
        view = Utils.findRequiredView(source, R.id.submit_feedback_btn, "field 'submitFeedbackBtn' and method 'onViewClicked'");
        target.submitFeedbackBtn = Utils.castView(view, R.id.submit_feedback_btn, "field 'submitFeedbackBtn'", Button.class);
        submitFeedbackBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.normalLayout = Utils.findRequiredViewAsType(source, R.id.normal_layout, "field 'normalLayout'", LinearLayout.class);
        // The reload button sits inside the error view and, like the others, goes to the shared
        // click handler.
        view = Utils.findRequiredView(source, R.id.reload_btn, "field 'reloadBtn' and method 'onViewClicked'");
        target.reloadBtn = Utils.castView(view, R.id.reload_btn, "field 'reloadBtn'", TextView.class);
        reloadBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
        target.feedBackRuleView = Utils.findRequiredViewAsType(source, R.id.feed_back_rule_view, "field 'feedBackRuleView'", LinearLayout.class);
        // Unlike the other buttons, this one calls a separate no-argument method on the fragment
        // instead of the shared onViewClicked handler.
        view = Utils.findRequiredView(source, R.id.close_notification_btn, "field 'closeNotificationBtn' and method 'closeNotificationBtn'");
        target.closeNotificationBtn = Utils.castView(view, R.id.close_notification_btn, "field 'closeNotificationBtn'", ImageView.class);
        closeNotificationBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.closeNotificationBtn();
            }
        });
        // The last lookup; the field name keeps its underscore, and the quoted description must
        // match it.
        target.notification_container = Utils.findRequiredViewAsType(source, R.id.notification_container, "field 'notification_container'", LinearLayout.class);
    }

    /**
     * Call once when the fragment's view is destroyed. Callers that extend this class must call
     * this version too, because it clears the bindings.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of clearing anything again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The fragment's references are cleared so it no longer holds onto views of a layout that
        // is being torn down.
        target.feedBackIndicator = null;
        target.feedBackProgressIndicator = null;
        target.addLessonPlanTitleBtn = null;
        target.addLessonPlanContentBtn = null;
        target.lessonPlanContainer = null;
        target.lessonPlanArea = null;
        target.addBlackBoardWritingTitleBtn = null;
        target.addBlackBoardWritingContentBtn = null;
        target.blackBoardWritingContainer = null;
        target.blackBoardWritingArea = null;
        target.addImportantPointTitleBtn = null;
        target.addImportantPointContentBtn = null;
        target.importantPointContent = null;
        target.importantPointContainer = null;
        target.importantPointArea = null;
        target.submitFeedbackBtn = null;
        target.normalLayout = null;
        target.reloadBtn = null;
        target.errorView = null;
        target.feedBackRuleView = null;
        target.closeNotificationBtn = null;
        target.notification_container = null;

        // Each listener holds the fragment, so it is removed from its view before the stored
        // reference is dropped; this way a view that outlives the fragment cannot keep it alive.
        addLessonPlanTitleBtnView.setOnClickListener(null);
        addLessonPlanTitleBtnView = null;
        addLessonPlanContentBtnView.setOnClickListener(null);
        addLessonPlanContentBtnView = null;
        addBlackBoardWritingTitleBtnView.setOnClickListener(null);
        addBlackBoardWritingTitleBtnView = null;
        addBlackBoardWritingContentBtnView.setOnClickListener(null);
        addBlackBoardWritingContentBtnView = null;
        addImportantPointTitleBtnView.setOnClickListener(null);
        addImportantPointTitleBtnView = null;
        addImportantPointContentBtnView.setOnClickListener(null);
        addImportantPointContentBtnView = null;
        submitFeedbackBtnView.setOnClickListener(null);
        submitFeedbackBtnView = null;
        reloadBtnView.setOnClickListener(null);
        reloadBtnView = null;
        closeNotificationBtnView.setOnClickListener(null);
        closeNotificationBtnView = null;

        // Clearing target last marks the bindings as cleared for the check at the top.
        this.target = null;
    }
}
