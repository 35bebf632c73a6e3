/*
 * Sets a new password at the end of the forgot-password flow, using the phone and captcha that
 * arrive as extras. The next-step button is enabled only while the field is non-empty; pressing it
 * checks the password locally and, if it passes, chains a reset-password task with a
 * LoginFlowController through SimpleApiRequest. On success every activity is finished and a
 * confirmation toast is shown; on failure the error is shown and the keyboard reopens.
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
import com.peltaren.teacher.task.teacher.forgetpassword.ForgetSetPasswordTask;
import com.peltaren.teacher.utils.MessageTypes;
import com.umeng.analytics.MobclickAgent;

/**
 * 忘记密码时，设置新密码的Activity
 * <p/>
 */

public class ForgetSetPasswordActivity extends LoginBaseActivity {
    @BindView(R.id.btn_next_step)
    public View nextStepButton;

    @BindView(R.id.textview_login_password_tips)
    public TextView pwdTipsText;

    @BindView(R.id.password_edit)
    EditText passwordEt;             //新密码输入框

    @BindView(R.id.password_visible_controller)
    ImageView passwordVisibleController;      //控制新密码是否可见

    /**
     * Stores the phone and the verified captcha as "PHONE" and "CAPTCHA" extras, which
     * loadIntentExtras reads back before the password is submitted.
     */
    public static void start(Context context, String phone, String captcha) {
        Intent intent = new Intent(context, ForgetSetPasswordActivity.class);
        intent.putExtra("PHONE", phone);
        intent.putExtra("CAPTCHA", captcha);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the request flow as a password reset before any request is built on this screen.
        SimpleApiRequest.setStatus(LoginProcessResult.LoginStatus.ResetPassword);
        setContentView(R.layout.activity_login_set_password);
        ButterKnife.bind(this);
        loadIntentExtras();
        initViews();
    }

    private void initViews() {
        pwdTipsText.setText(phone + "已注册，请设置登录密码");
        // Starts disabled because the field is empty; the watcher below enables it after the first
        // character.
        nextStepButton.setEnabled(false);

        passwordEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onAfterTextChanged(Editable s) {
                updateNextStepState(s.toString());
            }
        });
    }

    @OnClick(R.id.password_visible_controller)
    public void lookThroughPassword() {
        togglePasswordVisibility();
    }

    /**
     * The analytics event is logged on every press, whether or not the password passes validation.
     */
    @OnClick(R.id.btn_next_step)
    public void nextStepButton() {
        submitNewPassword();
        MobclickAgent.onEvent(this, MessageTypes.TYPE_10002);
    }

    @OnClick(R.id.image_back)
    public void goBackPage() {
        this.finish();
    }


    private void updateNextStepState(String password) {
        // Any non-empty text enables the button; length and character rules are checked only on
        // submit.
        if (password.length() >= 1) {
            nextStepButton.setEnabled(true);
        } else {
            nextStepButton.setEnabled(false);
        }
    }


    private void togglePasswordVisibility() {
        // The selected state of the eye icon records whether the password is shown, so each click
        // flips both together.
        boolean isVisible = !passwordVisibleController.isSelected();
        passwordVisibleController.setSelected(isVisible);
        if (isVisible) {
            passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        passwordEt.postInvalidate();
        //设置光标
        Editable content = passwordEt.getText();
        if (content instanceof Spannable) {
            // Moves the cursor to the end of the text after the display mode changes.
            Selection.setSelection((Spannable) content, content.length());
        }
    }


    private void submitNewPassword() {
        try {
            // Validation failures throw, so the request below runs only for a valid password, and
            // the exception's message becomes the toast.
            validatePassword(passwordEt.getText().toString());
            requestSetPassword(phone, passwordEt.getText().toString(), captcha);
        } catch (Exception e) {
            ToastUtils.showToast(this, e.getMessage());
        }
    }


    private boolean validatePassword(String password) throws Exception {

        // Accepts lengths 6 through 16: "abc12" (5) fails, while "abc123" (6) continues.
        if (6 <= password.length() && password.length() <= 16) {
        } else {
            throw new Exception(getString(R.string.input_user_new_password_hint_text));
        }
        // Any character outside ASCII letters and digits fails, so "abc_123" is rejected; both
        // failures show the same hint text.
        if (password.matches(".*[^a-zA-Z0-9]+.*")) {
            throw new Exception(getString(R.string.input_user_new_password_hint_text));
        }
        return true;
    }


    private void requestSetPassword(String phone, String password, String captcha) {
        final ForgetSetPasswordTask task = createSetPasswordTask(phone, password, captcha);
        //表示从"忘记密码"那个流程来登录
        final LoginFlowController controller = new LoginFlowController(this, null, phone, password);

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
                // Success finishes every activity in the flow before the toast; failure keeps this
                // screen open for another try.
                if (HttpResult.isSuccess(result)) {
                    finishAllActivities();
                    ToastUtils.showToast(ForgetSetPasswordActivity.this, "设置密码成功");
                } else {
                    showError(exception);
                    showSoftInputDelayed(passwordEt);
                }
            }
        };

        // The reset task runs first and the login controller after it; only this callback, not the
        // task's null one, updates the screen.
        new SimpleApiRequest(this, callback)
                .chain(task, controller)
                .execute();
    }


    private ForgetSetPasswordTask createSetPasswordTask(String phone, String password, String captcha) {
        ForgetSetPasswordTask.Param param = new ForgetSetPasswordTask.Param(phone, password, captcha);
        // The task gets a null callback, so it reports nothing to the screen by itself.
        ForgetSetPasswordTask task = new ForgetSetPasswordTask(this, null, param);
        return task;
    }

}
