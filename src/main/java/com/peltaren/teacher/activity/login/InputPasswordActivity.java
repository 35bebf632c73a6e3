/*
 * Password step of normal login for a phone that is already registered: the next-step button is
 * enabled while the field is non-empty and runs a LoginFlowController with the phone and password.
 * The forgot-password link first checks that at least 60 seconds have passed since the last
 * captcha request, then sends a captcha. If the send succeeds, it opens ForgetCheckCaptchaActivity
 * and stores the new request time. Both paths report failures by toast or through showError and
 * keep the user on this screen.
 */
package com.peltaren.teacher.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.LoginProcessResult;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.login.watcher.SimpleTextWatcher;
import com.peltaren.teacher.activity.login.session.LoginFlowController;
import com.peltaren.teacher.api.SimpleApiRequest;
import com.peltaren.teacher.task.common.captcha.sendcaptcha.SendCaptchaTask;
import com.umeng.analytics.MobclickAgent;

/**
 * 用户已输入手机号，显示用户已注册信息，并让用户输入密码
 * <p/>
 */
public class InputPasswordActivity extends LoginBaseActivity {
    @BindView(R.id.btn_next_step)
    public View nextStepButton;

    @BindView(R.id.textview_login_password_tips)
    public TextView pwdTipsText;

    @BindView(R.id.password_edit)
    public EditText passwordEt;                    //用户输入密码

    @BindView(R.id.password_visible_controller)
    public ImageView passwordVisibleController;    //控制密码是否可见

    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, InputPasswordActivity.class);
        intent.putExtra("PHONE", phone);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the request flow as normal login, the counterpart of the reset status set by
        // ForgetSetPasswordActivity.
        SimpleApiRequest.setStatus(LoginProcessResult.LoginStatus.Normal);
        setContentView(R.layout.activity_login_input_password);
        setupBackButtons();
        ButterKnife.bind(this);
        loadIntentExtras();
        initViews();
    }


    private void initViews() {
        nextStepButton.setEnabled(false);
        pwdTipsText.setText(phone + " " + getResources().getString(R.string.login_password_tips));
        passwordEt.setHint(getResources().getString(R.string.input_user_password_hint_text));
        passwordEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onAfterTextChanged(Editable str) {
                // Enables the button for any non-empty input; this screen applies no local length
                // or character check.
                if (str.length() >= 1) {
                    nextStepButton.setEnabled(true);
                } else {
                    nextStepButton.setEnabled(false);
                }
            }
        });
    }


    /**
     * 切换密码是否可见(可见 / 不可见)
     */
    @OnClick(R.id.password_visible_controller)
    public void lookThroughPassword() {
        togglePasswordVisibility();
    }


    @OnClick(R.id.textview_forget_pwd)
    public void forgetPassword() {
        try {
            // A recent request throws, skipping sendCaptcha; the exception's message is shown as a
            // toast.
            checkResendInterval();
            sendCaptcha();
        } catch (Exception e) {
            ToastUtils.showToast(this, e.getMessage());
        }
        // The analytics event is logged whether or not a captcha was actually sent.
        MobclickAgent.onEvent(this, "12112");
    }

    @OnClick(R.id.btn_next_step)
    public void nextStepButton() {
        loginWithPassword();
        // Logged on every press, before the login result is known.
        MobclickAgent.onEvent(this, "12111");
    }

    private void togglePasswordVisibility() {
        // The icon's selected state stands for "password shown"; each click flips it and the
        // field's display mode together.
        boolean isVisible = !passwordVisibleController.isSelected();
        passwordVisibleController.setSelected(isVisible);
        if (isVisible) {
            passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        passwordEt.postInvalidate();
        //set cursor
        Editable content = passwordEt.getText();
        if (content instanceof Spannable) {
            // Puts the cursor back at the end after the display mode changes.
            Selection.setSelection((Spannable) content, content.length());
        }
    }

    private void checkResendInterval() throws Exception {
        long lastTime = getCaptchaElapsedTime(this);
        // Example: 30000 ms since the last request is under 60000 and throws; 60000 or more allows
        // a new captcha.
        if (lastTime < 60000L) {
            throw new Exception(getString(R.string.to_short_time_to_get_captcha));
        }
    }


    private void sendCaptcha() {
        TaskCallback callback = new TaskCallback() {
            @Override
            public void onTaskStart(TaskCallback task) {
                showLoadingDialog();
            }

            @Override
            public void onTaskComplete(TaskCallback task, Object data, Exception exception) {
                handleResult(task, (HttpResult) data, exception);
            }

            @Override
            public void onCancel() {
                hideLoadingDialog();
            }


            public void handleResult(TaskCallback<HttpResult> task, HttpResult result, Exception exception) {
                hideLoadingDialog();
                // Hides the dialog and reports any exception before the result is handled.
                showError(exception);
                onSendCaptchaResult(result);
            }

        };
        SendCaptchaTask.SendCaptchaParam param = new SendCaptchaTask.SendCaptchaParam(phone);
        SendCaptchaTask task = new SendCaptchaTask(this, callback, param);
        task.execute();
    }


    private void onSendCaptchaResult(HttpResult result) {
        if (HttpResult.isSuccess(result)) {
            // The captcha screen is opened and the request time is then saved; its countdown reads
            // that time in onResume, so it starts near 60 seconds.
            ForgetCheckCaptchaActivity.start(this, phone);
            saveCaptchaRequestTime(this);
            ToastUtils.showToast(this, getString(R.string.hint_captcha_send));
        } else if (result != null) {
            ToastUtils.showToast(this, result.getMessage());
        }
    }

    /**
     * 构造LoginFlowController，完成一系列登录操作
     */
    private void loginWithPassword() {
        TaskCallback callback = new TaskCallback() {
            @Override
            public void onTaskStart(TaskCallback task) {
                showLoadingDialog();
            }

            @Override
            public void onTaskComplete(TaskCallback task, Object data, Exception exception) {
                handleResult(task, (HttpResult) data, exception);
            }

            @Override
            public void onCancel() {
                hideLoadingDialog();
                // After a cancelled login the keyboard is reopened on the password field so the
                // user can retry.
                showSoftInputDelayed(passwordEt);
            }


            public void handleResult(TaskCallback task, HttpResult result, Exception exception) {
                hideLoadingDialog();
                if (HttpResult.isSuccess(result)) {
                    // A successful login finishes every activity in the login flow.
                    finishAllActivities();
                } else {
                    showError(exception);
                    showSoftInputDelayed(passwordEt);
                }
            }

        };

        // The password is read once when the controller is built; later edits do not affect this
        // attempt.
        new LoginFlowController(this, callback, phone, passwordEt.getText().toString()).execute();
    }

}
