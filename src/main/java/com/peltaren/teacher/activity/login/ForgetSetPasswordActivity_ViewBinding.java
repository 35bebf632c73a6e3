/*
 * Connects ForgetSetPasswordActivity to its layout. It looks up the next-step button, the tips
 * text, the password field and the visibility icon, and assigns them to the activity's fields. The
 * next-step button, the visibility icon and the back image each get a debouncing click listener
 * that calls the matching activity method. unbind clears the fields and the three listeners and
 * then drops the target, so a second call throws.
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

public class ForgetSetPasswordActivity_ViewBinding<T extends ForgetSetPasswordActivity> implements Unbinder {
    protected T target;

    /**
     * The three clickable views are kept here so unbind can remove their listeners even after the
     * activity's fields have been cleared.
     */
    private View nextStepView;
    private View visibleControllerView;
    private View backView;

    @UiThread
    public ForgetSetPasswordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'nextStepButton' and method 'nextStepButton'");
        // Assigned without a cast because the field is declared as a plain View.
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
        target.passwordVisibleController = Utils.castView(view, R.id.password_visible_controller, "field 'passwordVisibleController'", ImageView.class);
        visibleControllerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.lookThroughPassword();
            }
        });
        // The back image has no field in the activity; it is looked up only to attach the
        // goBackPage listener.
        view = Utils.findRequiredView(source, R.id.image_back, "method 'goBackPage'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goBackPage();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so it fails instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.nextStepButton = null;
        target.pwdTipsText = null;
        target.passwordEt = null;
        target.passwordVisibleController = null;

        // Each listener is removed before its reference is dropped, so the views no longer hold
        // the activity.
        nextStepView.setOnClickListener(null);
        nextStepView = null;
        visibleControllerView.setOnClickListener(null);
        visibleControllerView = null;
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;

    }


}
