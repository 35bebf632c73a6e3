/*
 * Wires the list header's views to its holder. The grade and subject labels, the two rows that
 * open the pickers, and the error and empty hints are found in the header view and stored in the
 * holder's fields, and unbind nulls them again. Every lookup is required, so a header layout
 * lacking any of these ids fails as soon as the holder is created.
 */
package com.peltaren.teacher.activity.settingcourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

/**
 * HeaderViewHolder的ButterKnife注解
 *
 */
public class SettingCourseAdapter$HeaderViewHolder_ViewBinding<T extends SettingCourseAdapter.HeaderViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SettingCourseAdapter$HeaderViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.gradesView = Utils.findRequiredViewAsType(source, R.id.grades_view, "field 'gradesView'", TextView.class);
        target.chooseGradeView = Utils.findRequiredViewAsType(source, R.id.choose_grade_view, "field 'chooseGradeView'", RelativeLayout.class);
        target.subjectView = Utils.findRequiredViewAsType(source, R.id.subject_view, "field 'subjectView'", TextView.class);
        target.chooseSubjectView = Utils.findRequiredViewAsType(source, R.id.choose_subject_view, "field 'chooseSubjectView'", RelativeLayout.class);
        // The error hint is declared as a plain View, so it is fetched without a type check,
        // unlike the other fields.
        target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
        // The field called emptyView is bound to the setting_course_hint_view id, not to an id of
        // the same name.
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.setting_course_hint_view, "field 'emptyView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.gradesView = null;
        target.chooseGradeView = null;
        target.subjectView = null;
        target.chooseSubjectView = null;
        target.errorView = null;
        target.emptyView = null;

        this.target = null;
    }
}
