/*
 * Connects CurriculumScheduleActivity's annotated fields and click handlers to views found under a
 * source view, and undoes that on unbind. The constructor looks up each required id, casts it to
 * the field's type and assigns it on the target; the three clickable views get debounced listeners
 * that call back(), saveSchoolTime() or reLoad(). Those views are also kept here so unbind can
 * detach their listeners after nulling the target's fields. Unbind may run only once per binding.
 */
package com.peltaren.teacher.activity.curriculumschedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;
import com.peltaren.teacher.widget.choosetimepoint.ChooseTimePeriodView;
import com.peltaren.teacher.widget.choosetimepoint.ChooseTimePointView;

public class CurriculumScheduleActivity_ViewBinding<T extends CurriculumScheduleActivity>
    implements Unbinder {

    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    protected T target;

    /**
     * Held only so unbind can remove the listener set in the constructor.
     */
    private View imageBackView;
    private View rightTopTextView;
    private View reloadButton;

    @UiThread
    public CurriculumScheduleActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The description string names the field or method in the exception findRequiredView
        // raises when the id is absent from the layout.
        target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
        View imageBack = Utils
                .findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'back'");
        target.imageBack = Utils.castView(imageBack, R.id.image_back, "field 'imageBack'", FrameLayout.class);
        this.imageBackView = imageBack;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap triggers
        // back() only once.
        imageBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.back();
            }
        });
        target.toolbarTitle = Utils
                .findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        View rightTopText = Utils
                .findRequiredView(source, R.id.right_top_text, "field 'rightTopText' and method 'saveSchoolTime'");
        target.rightTopText = Utils
                .castView(rightTopText, R.id.right_top_text, "field 'rightTopText'", TextView.class);
        this.rightTopTextView = rightTopText;
        rightTopText.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.saveSchoolTime();
            }
        });
        target.chooseTimePointView = Utils
                .findRequiredViewAsType(source, R.id.choose_time_point_view, "field 'chooseTimePointView'", ChooseTimePointView.class);
        target.chooseTimePeriodView = Utils
                .findRequiredViewAsType(source, R.id.choose_time_periof_view, "field 'chooseTimePeriodView'", ChooseTimePeriodView.class);
        target.contentView = Utils
                .findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", RelativeLayout.class);
        // The reload button is bound only for its click method, so no target field is assigned for
        // it.
        View reloadBtn = Utils.findRequiredView(source, R.id.reload_btn, "method 'reLoad'");
        this.reloadButton = reloadBtn;
        reloadBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.reLoad();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.errorView = null;
        target.imageBack = null;
        target.toolbarTitle = null;
        target.rightTopText = null;
        target.chooseTimePointView = null;
        target.chooseTimePeriodView = null;
        target.contentView = null;

        // Detaching the listeners stops the views from holding callbacks that reference the
        // activity.
        this.imageBackView.setOnClickListener(null);
        this.imageBackView = null;
        this.rightTopTextView.setOnClickListener(null);
        this.rightTopTextView = null;
        this.reloadButton.setOnClickListener(null);
        this.reloadButton = null;

        this.target = null;
    }
}
