/*
 * Binds the phone-entry screen's views to a LoginMainActivity. The constructor fills the phone
 * field, next-step button, title bar and agreement checkbox from the given root and sends
 * debounced clicks to nextStep and viewUserAgreement. unbind clears those fields and listeners and
 * can be called only once.
 */
package com.peltaren.teacher.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class LoginMainActivity_ViewBinding<T extends LoginMainActivity> implements Unbinder {

    protected T target;

    private View nextStepView;
    private View userAgreementView;

    @UiThread
    public LoginMainActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_num_et, "field 'phoneEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'nextStepButton' and method 'nextStep'");
        target.nextStepButton = view;
        nextStepView = view;
        // DebouncingOnClickListener drops repeated taps in quick succession, so a double tap does
        // not start two phone checks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed through because nextStep takes a View parameter.
                target.nextStep(v);
            }
        });
        target.titleBar = Utils.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
        target.userAgreementCb = Utils.findRequiredViewAsType(source, R.id.user_agreement_cb, "field 'userAgreementCb'", CheckBox.class);
        // The agreement text has no field on the activity; its view is kept only so unbind can
        // remove the listener.
        view = Utils.findRequiredView(source, R.id.user_agreement_tv, "method 'viewUserAgreement'");
        userAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewUserAgreement();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is cleared last, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.phoneEt = null;
        target.nextStepButton = null;
        target.titleBar = null;
        target.userAgreementCb = null;

        nextStepView.setOnClickListener(null);
        nextStepView = null;
        userAgreementView.setOnClickListener(null);
        userAgreementView = null;

        this.target = null;
    }
}
