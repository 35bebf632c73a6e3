/*
 * Connects RegisterSetPasswordActivity's annotated fields to views found under a source view.
 * Clicks on the next, visibility and back views are sent to the activity's handler methods through
 * debouncing listeners. The constructor fails through findRequiredView if any of these ids is
 * missing. unbind clears the fields and listeners and may be called only once.
 */
package com.peltaren.teacher.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class RegisterSetPasswordActivity_ViewBinding<T extends RegisterSetPasswordActivity> implements Unbinder {
    /**
     * Kept until unbind; null means the bindings were already cleared.
     */
    protected T target;

    /**
     * These views are kept only so unbind can remove their click listeners.
     */
    private View nextStepButtonView;
    private View passwordVisibleView;
    private View backButtonView;

    @UiThread
    public RegisterSetPasswordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method in the error raised if the id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'nextStepButton' and method 'nextStepButton'");
        target.nextStepButton = view;
        nextStepButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nextStepButton();
            }
        });
        target.pwdTipsText = Utils.findRequiredViewAsType(source, R.id.textview_login_password_tips, "field 'pwdTipsText'", TextView.class);
        target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'passwordEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.password_visible_controller, "field 'passwordVisibleController' and method 'lookThroughPassword'");
        // castView checks that the view already found is an ImageView, so one lookup serves both
        // the field and the click listener.
        target.passwordVisibleController = Utils.castView(view, R.id.password_visible_controller, "field 'passwordVisibleController'", ImageView.class);
        passwordVisibleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lookThroughPassword();
            }
        });
        // The back image has no field in the activity; only its click is bound.
        view = Utils.findRequiredView(source, R.id.image_back, "method 'goBackPage'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBackPage();
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws here because the first set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.nextStepButton = null;
        target.pwdTipsText = null;
        target.passwordEt = null;
        target.passwordVisibleController = null;

        nextStepButtonView.setOnClickListener(null);
        nextStepButtonView = null;
        passwordVisibleView.setOnClickListener(null);
        passwordVisibleView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;

        this.target = null;
    }
}
