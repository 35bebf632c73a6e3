/*
 * Connects GradePickerActivity to its layout. The constructor finds each of the sixteen annotated
 * views in the source view, stores it in the activity's fields, and gives the close view a click
 * listener that calls finishSelf. unbind reverses this by clearing the fields and removing that
 * listener.
 */
package com.peltaren.teacher.activity.settingcourse.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

/**
 * GradePickerActivity的ButterKnife注解
 *
 */
public class GradePickerActivity_ViewBinding<T extends GradePickerActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can remove the listener from the close view, which has no field of
     * its own in the activity.
     */
    private View closeView;

    @UiThread
    public GradePickerActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws with the quoted field name when an id is missing or the view
        // has another type.
        target.mRbGrade1 = Utils.findRequiredViewAsType(source, R.id.rb_grade_1, "field 'mRbGrade1'", RadioButton.class);
        target.mRbGrade2 = Utils.findRequiredViewAsType(source, R.id.rb_grade_2, "field 'mRbGrade2'", RadioButton.class);
        target.mRbGrade3 = Utils.findRequiredViewAsType(source, R.id.rb_grade_3, "field 'mRbGrade3'", RadioButton.class);
        target.mRbGrade4 = Utils.findRequiredViewAsType(source, R.id.rb_grade_4, "field 'mRbGrade4'", RadioButton.class);
        target.mRbGrade5 = Utils.findRequiredViewAsType(source, R.id.rb_grade_5, "field 'mRbGrade5'", RadioButton.class);
        target.mRbGrade6 = Utils.findRequiredViewAsType(source, R.id.rb_grade_6, "field 'mRbGrade6'", RadioButton.class);
        // The mRbGrade6Primary field is bound to the rb_grade_6_xiao id; the names differ, so
        // search by id when changing the layout.
        target.mRbGrade6Primary = Utils.findRequiredViewAsType(source, R.id.rb_grade_6_xiao, "field 'mRbGrade6Primary'", RadioButton.class);
        target.mRbGrade7 = Utils.findRequiredViewAsType(source, R.id.rb_grade_7, "field 'mRbGrade7'", RadioButton.class);
        target.mRbGrade8 = Utils.findRequiredViewAsType(source, R.id.rb_grade_8, "field 'mRbGrade8'", RadioButton.class);
        target.mRbGrade9 = Utils.findRequiredViewAsType(source, R.id.rb_grade_9, "field 'mRbGrade9'", RadioButton.class);
        target.mRbGradeHigh1 = Utils.findRequiredViewAsType(source, R.id.rb_high_grade_1, "field 'mRbGradeHigh1'", RadioButton.class);
        target.mRbGradeHigh2 = Utils.findRequiredViewAsType(source, R.id.rb_high_grade_2, "field 'mRbGradeHigh2'", RadioButton.class);
        target.mRbGradeHigh3 = Utils.findRequiredViewAsType(source, R.id.rb_high_grade_3, "field 'mRbGradeHigh3'", RadioButton.class);
        target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade_6, "field 'mTvGrade'", TextView.class);
        target.mTvGradeDeclare = Utils.findRequiredViewAsType(source, R.id.tv_grade_6_declare, "field 'mTvGradeDeclare'", TextView.class);
        target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        // The description names a method here, because this view feeds a click handler rather than
        // a field.
        View view = Utils.findRequiredView(source, R.id.close_view, "method 'finishSelf'");
        closeView = view;
        // The debouncing listener ignores taps that come in quick succession, so a double tap does
        // not call finishSelf twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finishSelf();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since the first call clears target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRbGrade1 = null;
        target.mRbGrade2 = null;
        target.mRbGrade3 = null;
        target.mRbGrade4 = null;
        target.mRbGrade5 = null;
        target.mRbGrade6 = null;
        target.mRbGrade6Primary = null;
        target.mRbGrade7 = null;
        target.mRbGrade8 = null;
        target.mRbGrade9 = null;
        target.mRbGradeHigh1 = null;
        target.mRbGradeHigh2 = null;
        target.mRbGradeHigh3 = null;
        target.mTvGrade = null;
        target.mTvGradeDeclare = null;
        target.mTvConfirm = null;

        // The listener is removed before closeView is dropped, because it still holds a reference
        // to the activity through target.
        closeView.setOnClickListener(null);
        closeView = null;

        this.target = null;
    }
}
