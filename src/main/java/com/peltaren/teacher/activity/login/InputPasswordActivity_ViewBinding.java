/*
 * Connects the password screen's views and click handlers to an InputPasswordActivity. The
 * constructor looks up each view by id in the given root, assigns it to the activity's fields and
 * routes clicks to the activity's methods, and unbind reverses all of it. The three clickable
 * views are kept in private fields only so unbind can remove their listeners. The constructor must
 * run on the UI thread before the activity touches any bound field.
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

public class InputPasswordActivity_ViewBinding<T extends InputPasswordActivity> implements Unbinder {

    protected T target;
    private View nextStepView;
    private View passwordVisibleControllerView;
    private View forgetPasswordView;

    @UiThread
    public InputPasswordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The same view is both the nextStepButton field and the click target, so it is looked up
        // once and reused; findRequiredView throws with this description if the id is absent from
        // the layout.
        view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'nextStepButton' and method 'nextStepButton'");
        target.nextStepButton = view;
        nextStepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.nextStepButton();
            }
        });
        target.pwdTipsText = Utils.findRequiredViewAsType(source, R.id.textview_login_password_tips, "field 'pwdTipsText'", TextView.class);
        target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'passwordEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.password_visible_controller, "field 'passwordVisibleController' and method 'lookThroughPassword'");
        // castView checks that the looked-up view is an ImageView before storing it; the untyped
        // reference is kept for unbinding.
        target.passwordVisibleController = Utils.castView(view, R.id.password_visible_controller, "field 'passwordVisibleController'", ImageView.class);
        passwordVisibleControllerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.lookThroughPassword();
            }
        });
        // The forgot-password text gets only a click handler and no field on the activity.
        view = Utils.findRequiredView(source, R.id.textview_forget_pwd, "method 'forgetPassword'");
        forgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.forgetPassword();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The first call clears the target at its end, so a second unbind call reaches this null
        // check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.nextStepButton = null;
        target.pwdTipsText = null;
        target.passwordEt = null;
        target.passwordVisibleController = null;

        nextStepView.setOnClickListener(null);
        nextStepView = null;
        passwordVisibleControllerView.setOnClickListener(null);
        passwordVisibleControllerView = null;
        forgetPasswordView.setOnClickListener(null);
        forgetPasswordView = null;

        this.target = null;
    }
}
