/*
 * Connects HomeworkReportActivity's @BindView fields and its @OnClick handler to the inflated
 * layout for ButterKnife. The constructor, reached through ButterKnife.bind, looks up each view by
 * id and assigns it to the target. It then gives the three clickable views listeners that forward
 * to onViewClicked. unbind undoes all of this by clearing the fields and listeners, and it may be
 * called only once.
 */
package com.peltaren.teacher.activity.homeworkreport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;
import com.peltaren.teacher.widget.DashLineProgressBar;
import com.peltaren.teacher.widget.DifficultyLevelView;

public class HomeworkReportActivity_ViewBinding<T extends HomeworkReportActivity> implements Unbinder {
    /**
     * The bound activity; it is null after unbind, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * The clickable views are kept here so unbind can remove their listeners after the target
     * fields are cleared.
     */
    private View viewHomeworkEvaluateBtn;
    private View viewHomeworkReportEvaluateEditLl;
    private View viewReloadBtn;

    @UiThread
    public HomeworkReportActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView throws an exception naming the field when the id is missing from the
        // layout, so binding fails unless every one of these views exists.
        target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
        target.normalView = Utils.findRequiredView(source, R.id.normal_view, "field 'normalView'");
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.totalAccuracyProgress = Utils.findRequiredViewAsType(source, R.id.total_accuracy_progress, "field 'totalAccuracyProgress'", DashLineProgressBar.class);
        target.totalAccuracyText = Utils.findRequiredViewAsType(source, R.id.total_accuracy_text, "field 'totalAccuracyText'", TextView.class);
        target.totalAvgTime = Utils.findRequiredViewAsType(source, R.id.total_avg_time, "field 'totalAvgTime'", TextView.class);
        target.questionCorrectCount = Utils.findRequiredViewAsType(source, R.id.question_correct_count, "field 'questionCorrectCount'", TextView.class);
        target.questionCount = Utils.findRequiredViewAsType(source, R.id.question_count, "field 'questionCount'", TextView.class);
        target.difficultyLevel = Utils.findRequiredViewAsType(source, R.id.difficulty_level, "field 'difficultyLevel'", DifficultyLevelView.class);
        target.difficultyDegree = Utils.findRequiredViewAsType(source, R.id.difficulty_degree, "field 'difficultyDegree'", TextView.class);
        target.gridQuestionList = Utils.findRequiredViewAsType(source, R.id.grid_question_list, "field 'gridQuestionList'", GridView.class);
        target.knowledgeListRv = Utils.findRequiredViewAsType(source, R.id.knowledge_list_rv, "field 'knowledgeListRv'", RecyclerView.class);
        target.knowledgeListTitle = Utils.findRequiredViewAsType(source, R.id.knowledge_list_title, "field 'knowledgeListTitle'", LinearLayout.class);
        target.homeworkReportEvaluateTextTv = Utils.findRequiredViewAsType(source, R.id.homework_report_evaluate_text_tv, "field 'homeworkReportEvaluateTextTv'", TextView.class);
        target.homeworkReportEvaluateLl = Utils.findRequiredViewAsType(source, R.id.homework_report_evaluate_ll, "field 'homeworkReportEvaluateLl'", LinearLayout.class);

        // homework_evaluate_btn is both a field and a click target, so the same view fills
        // target.homeworkEvaluateBtn and also gets a listener.
        viewHomeworkEvaluateBtn = Utils.findRequiredView(source, R.id.homework_evaluate_btn, "field 'homeworkEvaluateBtn' and method 'onViewClicked'");
        target.homeworkEvaluateBtn = viewHomeworkEvaluateBtn;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // double tap does not start two evaluation screens or two reloads.
        viewHomeworkEvaluateBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // The edit area has no field in the activity; it is looked up only to route its clicks to
        // onViewClicked.
        viewHomeworkReportEvaluateEditLl = Utils.findRequiredView(source, R.id.homework_report_evaluate_edit_ll, "method 'onViewClicked'");
        viewHomeworkReportEvaluateEditLl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        viewReloadBtn = Utils.findRequiredView(source, R.id.reload_btn, "method 'onViewClicked'");
        viewReloadBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local so the null check and all the writes use one reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.errorView = null;
        target.normalView = null;
        target.titleTv = null;
        target.totalAccuracyProgress = null;
        target.totalAccuracyText = null;
        target.totalAvgTime = null;
        target.questionCorrectCount = null;
        target.questionCount = null;
        target.difficultyLevel = null;
        target.difficultyDegree = null;
        target.gridQuestionList = null;
        target.knowledgeListRv = null;
        target.knowledgeListTitle = null;
        target.homeworkReportEvaluateTextTv = null;
        target.homeworkReportEvaluateLl = null;
        target.homeworkEvaluateBtn = null;

        // The listeners are removed so the views stop holding the anonymous classes, which
        // reference the target.
        viewHomeworkEvaluateBtn.setOnClickListener(null);
        viewHomeworkEvaluateBtn = null;
        viewHomeworkReportEvaluateEditLl.setOnClickListener(null);
        viewHomeworkReportEvaluateEditLl = null;
        viewReloadBtn.setOnClickListener(null);
        viewReloadBtn = null;

        // Cleared last, so any later unbind call hits the IllegalStateException above.
        this.target = null;
    }
}
