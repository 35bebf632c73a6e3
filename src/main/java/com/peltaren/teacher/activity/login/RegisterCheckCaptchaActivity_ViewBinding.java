/*
 * Connects the captcha screen's digit container, countdown text and captcha field to a
 * RegisterCheckCaptchaActivity, and sends debounced taps on the countdown text to reGetCaptcha.
 * unbind reverses this once and throws if called again.
 */
package com.peltaren.teacher.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class RegisterCheckCaptchaActivity_ViewBinding<T extends RegisterCheckCaptchaActivity> implements Unbinder {

    protected T target;
    private View countDownView;

    @UiThread
    public RegisterCheckCaptchaActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.validateCodes = Utils.findRequiredViewAsType(source, R.id.linear_codes, "field 'validateCodes'", LinearLayout.class);
        // The countdown text is both a field and the click target. castView checks that it is a
        // TextView, and the plain reference is kept so unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.text_count_down, "field 'countDownInfo' and method 'reGetCaptcha'");
        target.countDownInfo = Utils.castView(view, R.id.text_count_down, "field 'countDownInfo'", TextView.class);
        countDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reGetCaptcha();
            }
        });
        // The captcha field is bound last; only the countdown view has a listener to clear later.
        target.captchaEt = Utils.findRequiredViewAsType(source, R.id.edit_validate_code, "field 'captchaEt'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.validateCodes = null;
        target.countDownInfo = null;
        target.captchaEt = null;

        countDownView.setOnClickListener(null);
        countDownView = null;

        this.target = null;
    }
}
