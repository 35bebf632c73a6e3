/*
 * Connects ForgetCheckCaptchaActivity to its layout: it finds the countdown text, the code box
 * container and the captcha input in the source view, assigns them to the activity's fields, and
 * sends countdown clicks to onClick through a debouncing listener. unbind reverses all of this and
 * can be called only once.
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

public class ForgetCheckCaptchaActivity_ViewBinding<T extends ForgetCheckCaptchaActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener after the activity's field has been cleared.
     */
    private View countDownView;

    @UiThread
    public ForgetCheckCaptchaActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description when the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.text_count_down, "field 'countDownInfo' and method 'onClick'");
        target.countDownInfo = Utils.castView(view, R.id.text_count_down, "field 'countDownInfo'", TextView.class);
        countDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.validateCodes = Utils.findRequiredViewAsType(source, R.id.linear_codes, "field 'validateCodes'", LinearLayout.class);
        target.captchaEt = Utils.findRequiredViewAsType(source, R.id.edit_validate_code, "field 'captchaEt'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws instead of clearing anything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.countDownInfo = null;
        target.validateCodes = null;
        target.captchaEt = null;

        // Removing the listener drops the view's reference back to the activity.
        countDownView.setOnClickListener(null);
        countDownView = null;

        this.target = null;

    }


}
