/*
 * Binds each view field of StudentDetailAdapter.HeaderViewHolder to its view in the header layout,
 * and clears the fields again in unbind. ButterKnife.bind in the holder's constructor runs this
 * constructor once per holder, and it looks up each view by id under source. unbind nulls every
 * field and then its own target, so a second call fails.
 */
package com.peltaren.teacher.activity.studentdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennotor.common.widget.RoundCornerImageView;
import com.peltaren.teacher.R;

public class StudentDetailAdapter$HeaderViewHolder_ViewBinding<T extends StudentDetailAdapter.HeaderViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public StudentDetailAdapter$HeaderViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the
        // id is missing under source or the view is not of the given class.
        target.headIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'headIcon'", RoundCornerImageView.class);
        target.studentAndSubjectName = Utils.findRequiredViewAsType(source, R.id.student_and_subject_name, "field 'studentAndSubjectName'", TextView.class);
        target.allLessonHours = Utils.findRequiredViewAsType(source, R.id.all_lesson_hours, "field 'allLessonHours'", TextView.class);
        target.leftLessonHours = Utils.findRequiredViewAsType(source, R.id.left_lesson_hours, "field 'leftLessonHours'", TextView.class);
        target.lessonType = Utils.findRequiredViewAsType(source, R.id.lesson_type, "field 'lessonType'", TextView.class);
        target.notLearnDays = Utils.findRequiredViewAsType(source, R.id.not_learn_days, "field 'notLearnDays'", TextView.class);
        target.notLearnDaysLayout = Utils.findRequiredViewAsType(source, R.id.not_learn_days_layout, "field 'notLearnDaysLayout'", LinearLayout.class);
        target.studyDays = Utils.findRequiredViewAsType(source, R.id.study_days, "field 'studyDays'", TextView.class);
        target.tipText = Utils.findRequiredViewAsType(source, R.id.tip_text, "field 'tipText'", TextView.class);
        target.tipLayout = Utils.findRequiredViewAsType(source, R.id.tip_layout, "field 'tipLayout'", LinearLayout.class);
        target.lessonArrange = Utils.findRequiredViewAsType(source, R.id.lesson_arrange, "field 'lessonArrange'", TextView.class);
        target.lessonArrangeLayout = Utils.findRequiredViewAsType(source, R.id.lesson_arrange_layout, "field 'lessonArrangeLayout'", LinearLayout.class);
        target.lessonRebuy = Utils.findRequiredViewAsType(source, R.id.lesson_rebuy, "field 'lessonRebuy'", TextView.class);
        target.lessonRebuyLayout = Utils.findRequiredViewAsType(source, R.id.lesson_rebuy_layout, "field 'lessonRebuyLayout'", LinearLayout.class);
        // The three divider fields are plain Views, so only their presence is checked, not their
        // type.
        target.splitLine = Utils.findRequiredView(source, R.id.split_line, "field 'splitLine'");
        target.splitRebuy = Utils.findRequiredView(source, R.id.split_rebuy, "field 'splitRebuy'");
        target.splitArrange = Utils.findRequiredView(source, R.id.split_arrange, "field 'splitArrange'");
    }

    /**
     * Any subclass that overrides unbind has to call this version, so that these fields are still
     * cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a repeated call is rejected instead of
        // silently ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the holder's references to the view tree.
        target.headIcon = null;
        target.studentAndSubjectName = null;
        target.allLessonHours = null;
        target.leftLessonHours = null;
        target.lessonType = null;
        target.notLearnDays = null;
        target.notLearnDaysLayout = null;
        target.studyDays = null;
        target.tipText = null;
        target.tipLayout = null;
        target.lessonArrange = null;
        target.lessonArrangeLayout = null;
        target.lessonRebuy = null;
        target.lessonRebuyLayout = null;
        target.splitLine = null;
        target.splitRebuy = null;
        target.splitArrange = null;

        // Clearing target last is what lets the check above catch a repeated call.
        this.target = null;
    }
}
