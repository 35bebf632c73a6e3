/*
 * Connects the views of a ChangeLessonActivity layout to the activity's fields and click methods,
 * then releases them again. The constructor looks up each required view id under source, casts it
 * to the field's type and stores it on target. Five clickable views get debouncing listeners that
 * forward to the target's methods, and those views are also kept in private fields. unbind nulls
 * every view field on target, detaches the five listeners and then drops target. The constructor
 * must run once after the layout exists, and unbind only once after that.
 */
package com.peltaren.teacher.activity.lessondetail.changelessonactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.widget.ChangeLessonBoardTitleView;
import com.zennotor.common.widget.HQEditTextArea;
import com.zennotor.common.widget.SelectSchoolAddressView;
import com.zennotor.common.widget.SingleSelectorView;
import com.peltaren.teacher.R;

/**
 * T may be ChangeLessonActivity or any subclass of it; the fields and methods used below must be
 * visible from this package.
 */
public class ChangeLessonActivity_ViewBinding<T extends ChangeLessonActivity> implements Unbinder {
    /**
     * Set by the constructor and nulled as the last step of unbind, so a null value marks the
     * bindings as already cleared.
     */
    protected T target;

    /**
     * Back and reload views are never stored on target, so these five fields are the only
     * references unbind has for removing the click listeners.
     */
    private View selectDateClickable;
    private View selectTimeClickable;
    private View confirmClickable;
    private View backClickable;
    private View reloadClickable;

    @UiThread
    public ChangeLessonActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each view that needs both a typed field and a listener, so the same View
        // instance receives both.
        View view;
        // Butter Knife's Utils fails with the quoted description if the id is not found under
        // source or the view is not of the requested class.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
        target.teachTimeTitle = Utils.findRequiredViewAsType(source, R.id.time_title_view, "field 'teachTimeTitle'", ChangeLessonBoardTitleView.class);
        // Looked up as a plain View first and cast separately, because the untyped reference is
        // also the one kept in selectDateClickable.
        view = Utils.findRequiredView(source, R.id.select_date_view, "field 'selectDateView' and method 'selectDate'");
        target.selectDateView = Utils.castView(view, R.id.select_date_view, "field 'selectDateView'", RelativeLayout.class);
        selectDateClickable = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // released, so a quick double tap calls selectDate only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectDate();
            }
        });
        target.dateView = Utils.findRequiredViewAsType(source, R.id.date_view, "field 'dateView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.select_time_view, "field 'selectTimeView' and method 'selectTime'");
        target.selectTimeView = Utils.castView(view, R.id.select_time_view, "field 'selectTimeView'", RelativeLayout.class);
        selectTimeClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectTime();
            }
        });
        target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TextView.class);
        target.addressView = Utils.findRequiredViewAsType(source, R.id.address_view, "field 'addressView'", SelectSchoolAddressView.class);
        // The changeLessonReason field is bound to the result_title_view id, not to an id matching
        // its own name.
        target.changeLessonReason = Utils.findRequiredViewAsType(source, R.id.result_title_view, "field 'changeLessonReason'", ChangeLessonBoardTitleView.class);
        view = Utils.findRequiredView(source, R.id.confirm_button, "field 'confirmButton' and method 'confirm'");
        target.confirmButton = Utils.castView(view, R.id.confirm_button, "field 'confirmButton'", Button.class);
        confirmClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", RelativeLayout.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
        target.reasonEditView = Utils.findRequiredViewAsType(source, R.id.reason_edit_view, "field 'reasonEditView'", HQEditTextArea.class);
        target.changLessonRuleContainer = Utils.findRequiredViewAsType(source, R.id.change_lesson_rule_container, "field 'changLessonRuleContainer'", LinearLayout.class);
        target.changeLessonText = Utils.findRequiredViewAsType(source, R.id.change_lesson_text, "field 'changeLessonText'", LinearLayout.class);
        // changeLessonMsgContainer is bound to the header_container id.
        target.changeLessonMsgContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'changeLessonMsgContainer'", LinearLayout.class);
        target.unitDurationSingleSelector = Utils.findRequiredViewAsType(source, R.id.unit_duration_single_selector, "field 'unitDurationSingleSelector'", SingleSelectorView.class);
        // Only a listener is attached here; the activity has no field for the back view, so back()
        // is the only way this binding exposes it.
        view = Utils.findRequiredView(source, R.id.back_btn_view, "method 'back'");
        backClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        // Like the back view, the reload button is reached only through onReloadClick and has no
        // field on target.
        view = Utils.findRequiredView(source, R.id.reload_btn, "method 'onReloadClick'");
        reloadClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReloadClick();
            }
        });
    }

    /**
     * Any subclass that overrides unbind has to call this version so the fields and listeners
     * below are still cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of failing on the nulled
        // clickable fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this block the activity's view fields are null, so activity code that runs after
        // unbind must not use them.
        target.titleView = null;
        target.teachTimeTitle = null;
        target.selectDateView = null;
        target.dateView = null;
        target.selectTimeView = null;
        target.timeView = null;
        target.addressView = null;
        target.changeLessonReason = null;
        target.confirmButton = null;
        target.scrollView = null;
        target.contentContainer = null;
        target.errorView = null;
        target.reasonEditView = null;
        target.changLessonRuleContainer = null;
        target.changeLessonText = null;
        target.changeLessonMsgContainer = null;
        target.unitDurationSingleSelector = null;

        // The anonymous listeners capture target, so they are removed before the references are
        // dropped; otherwise the views would keep the activity reachable.
        selectDateClickable.setOnClickListener(null);
        selectDateClickable = null;
        selectTimeClickable.setOnClickListener(null);
        selectTimeClickable = null;
        confirmClickable.setOnClickListener(null);
        confirmClickable = null;
        backClickable.setOnClickListener(null);
        backClickable = null;
        reloadClickable.setOnClickListener(null);
        reloadClickable = null;

        this.target = null;
    }
}
