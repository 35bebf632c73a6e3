/*
 * Connects the fragment's annotated view fields to the inflated layout. ButterKnife.bind in
 * LessonPlanFragment.initView constructs this binding, and its constructor looks up each of the
 * fourteen views by id in the root view and assigns it to the matching field. unbind reverses this
 * by setting every field to null and dropping the target, so a binding can be cleared only once.
 * The fragment's fields must stay non-private for these direct assignments to compile.
 */
package com.peltaren.teacher.activity.lessondetail.lessondetail.fragments.lessonplan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class LessonPlanFragment_ViewBinding<T extends LessonPlanFragment> implements Unbinder {
    /**
     * Set to null by unbind; the check at the top of unbind relies on this to reject a second
     * call.
     */
    protected T target;

    @UiThread
    public LessonPlanFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws an exception whose message names the field if the id is missing from
        // the layout or the view has a different type. A layout change that drops or retypes one
        // of these views therefore fails at bind time.
        target.addLessonPlanTitleBtn = Utils.findRequiredViewAsType(source, R.id.add_lesson_plan_title_btn, "field 'addLessonPlanTitleBtn'", ImageView.class);
        target.addLessonPlanContentBtn = Utils.findRequiredViewAsType(source, R.id.add_lesson_plan_content_btn, "field 'addLessonPlanContentBtn'", LinearLayout.class);
        target.lessonPlanContainer = Utils.findRequiredViewAsType(source, R.id.lesson_plan_container, "field 'lessonPlanContainer'", GridView.class);
        target.lessonPlanArea = Utils.findRequiredViewAsType(source, R.id.lesson_plan_area, "field 'lessonPlanArea'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        target.addBlackBoardWritingTitleBtn = Utils.findRequiredViewAsType(source, R.id.add_black_board_writing_title_btn, "field 'addBlackBoardWritingTitleBtn'", ImageView.class);
        target.addBlackBoardWritingContentBtn = Utils.findRequiredViewAsType(source, R.id.add_black_board_writing_content_btn, "field 'addBlackBoardWritingContentBtn'", LinearLayout.class);
        target.blackBoardWritingContainer = Utils.findRequiredViewAsType(source, R.id.black_board_writing_container, "field 'blackBoardWritingContainer'", GridView.class);
        target.blackBoardWritingArea = Utils.findRequiredViewAsType(source, R.id.black_board_writing_area, "field 'blackBoardWritingArea'", LinearLayout.class);
        target.addImportantPointTitleBtn = Utils.findRequiredViewAsType(source, R.id.add_important_point_title_btn, "field 'addImportantPointTitleBtn'", ImageView.class);
        target.addImportantPointContentBtn = Utils.findRequiredViewAsType(source, R.id.add_important_point_content_btn, "field 'addImportantPointContentBtn'", LinearLayout.class);
        target.importantPointContent = Utils.findRequiredViewAsType(source, R.id.important_point_content, "field 'importantPointContent'", TextView.class);
        target.importantPointContainer = Utils.findRequiredViewAsType(source, R.id.important_point_container, "field 'importantPointContainer'", LinearLayout.class);
        target.importantPointArea = Utils.findRequiredViewAsType(source, R.id.important_point_area, "field 'importantPointArea'", LinearLayout.class);
    }

    /**
     * Overriding subclasses must call this so the views are released. Afterwards every view field
     * of the fragment is null, so code that touches them after unbind fails with a null pointer.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.addLessonPlanTitleBtn = null;
        target.addLessonPlanContentBtn = null;
        target.lessonPlanContainer = null;
        target.lessonPlanArea = null;
        target.scrollView = null;
        target.addBlackBoardWritingTitleBtn = null;
        target.addBlackBoardWritingContentBtn = null;
        target.blackBoardWritingContainer = null;
        target.blackBoardWritingArea = null;
        target.addImportantPointTitleBtn = null;
        target.addImportantPointContentBtn = null;
        target.importantPointContent = null;
        target.importantPointContainer = null;
        target.importantPointArea = null;

        this.target = null;
    }
}
