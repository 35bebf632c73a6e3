/*
 * Connects a LessonViewHolder to the six views of a lesson row and releases them in unbind. Ids
 * are looked up in the source view, and unbinding nulls the target first and then every field.
 */
package com.peltaren.teacher.activity.arrangecoursedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class ArrangeCourseLessonAdapter$LessonViewHolder_ViewBinding<T extends ArrangeCourseLessonAdapter.LessonViewHolder>
        implements Unbinder {
    protected T target;

    /**
     * Each lookup fails with an exception naming the quoted field if the id is missing or of
     * another type; lessonItem is read from the recent_todo_lesson id.
     */
    @UiThread
    public ArrangeCourseLessonAdapter$LessonViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.dayOfDateText = Utils
                .findRequiredViewAsType(source, R.id.day_of_date_text, "field 'dayOfDateText'", TextView.class);
        target.monthOfDateText = Utils
                .findRequiredViewAsType(source, R.id.month_of_date_text, "field 'monthOfDateText'", TextView.class);
        target.lessonDateLayout = Utils
                .findRequiredViewAsType(source, R.id.lesson_date_layout, "field 'lessonDateLayout'", RelativeLayout.class);
        target.detailDate = Utils.findRequiredViewAsType(source, R.id.detail_date, "field 'detailDate'", TextView.class);
        target.schoolNameText = Utils
                .findRequiredViewAsType(source, R.id.school_name_text, "field 'schoolNameText'", TextView.class);
        target.lessonItem = Utils
                .findRequiredViewAsType(source, R.id.recent_todo_lesson, "field 'lessonItem'", RelativeLayout.class);
    }

    /**
     * A second call throws because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.dayOfDateText = null;
        target.monthOfDateText = null;
        target.lessonDateLayout = null;
        target.detailDate = null;
        target.schoolNameText = null;
        target.lessonItem = null;
    }
}
