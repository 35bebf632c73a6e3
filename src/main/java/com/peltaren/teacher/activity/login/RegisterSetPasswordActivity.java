/*
 * Password screen shown after a phone number is registered. The next button turns on once the
 * field is non-empty. Clicking it checks for 6 to 16 ASCII letters or digits before sending
 * anything. The request queues a SetPasswordTask and then a LoginFlowController in one
 * SimpleApiRequest, so setting the password is followed by login and loading of user data with the
 * same password. Success closes all activities; failure shows the error and reopens the keyboard.
 * Leaving by the back image or the hardware back key logs out before finishing.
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
import android.view.KeyEvent;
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
import com.peltaren.teacher.activity.login.session.LoginFlowController;
import com.peltaren.teacher.activity.login.watcher.SimpleTextWatcher;
import com.peltaren.teacher.api.SimpleApiRequest;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.task.teacher.info.setpassword.SetPasswordTask;
import com.peltaren.teacher.utils.MessageTypes;
import com.umeng.analytics.MobclickAgent;

/**
 * @desc 设置密码页面
 */
public class RegisterSetPasswordActivity extends LoginBaseActivity {
    @BindView(R.id.btn_next_step)
    public View nextStepButton;
    @BindView(R.id.textview_login_password_tips)
    public TextView pwdTipsText;
    @BindView(R.id.password_edit)
    EditText passwordEt;
    @BindView(R.id.password_visible_controller)
    ImageView passwordVisibleController;

    /**
     * The extra keys "PHONE" and "CAPTCHA" must match the code that reads this intent.
     */
    public static void start(Context context, String phone, String captcha) {
        Intent intent = new Intent(context, RegisterSetPasswordActivity.class);
        intent.putExtra("PHONE", phone);
        intent.putExtra("CAPTCHA", captcha);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the shared request status to Register before any request from this screen is built.
        SimpleApiRequest.setStatus(LoginProcessResult.LoginStatus.Register);
        setContentView(R.layout.activity_login_set_password);
        // Binding must follow setContentView so the annotated views exist; setupView below needs
        // these fields to be non-null.
        ButterKnife.bind(this);
        loadIntentExtras();
        setupView();
    }

    private void setupView() {
        // Uses the inherited phone field, so it must already be loaded from the extras at this
        // point.
        pwdTipsText.setText(phone + "已注册，请设置登录密码");
        // The button starts disabled because the field starts empty; the watcher keeps it in step
        // from then on.
        nextStepButton.setEnabled(false);
        passwordEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onAfterTextChanged(Editable editable) {
                updateNextButtonState(editable.toString());
            }
        });
    }

    //显示密码
    @OnClick(R.id.password_visible_controller)
    public void lookThroughPassword() {
        togglePasswordVisible();
    }

    @OnClick(R.id.btn_next_step)
    public void nextStepButton() {
        submitPassword();
        // Both analytics events are sent on every click, even when validation fails and nothing is
        // sent.
        MobclickAgent.onEvent(this, MessageTypes.TYPE_10004);
        MobclickAgent.onEvent(this, MessageTypes.TYPE_10002);
    }

    @OnClick(R.id.image_back)
    public void goBackPage() {
        SettingsManager.getInstance().logout();
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through goBackPage so that it also logs out; other
        // keys keep the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackPage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void updateNextButtonState(String password) {
        // Only checks that the field is non-empty; length and character rules are checked at
        // submit. For example, "abc" enables the button but then fails validation with a toast.
        if (password.length() >= 1) {
            nextStepButton.setEnabled(true);
        } else {
            nextStepButton.setEnabled(false);
        }
    }

    private void togglePasswordVisible() {
        // The controller's selected state holds visibility. A click from unselected gives
        // visible=true and shows plain text; the next click masks it again.
        boolean visible = !passwordVisibleController.isSelected();
        passwordVisibleController.setSelected(visible);

        if (visible) {
            passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        passwordEt.postInvalidate();

        // After the switch, the cursor is placed after the last character.
        CharSequence text = passwordEt.getText();
        if (text instanceof Spannable) {
            Selection.setSelection((Spannable) text, text.length());
        }
    }


    private void submitPassword() {
        try {
            // validatePassword throws on bad input, so the request is skipped and the exception's
            // message, the hint string, becomes the toast.
            validatePassword(passwordEt.getText().toString());
            requestSetPassword(this.phone, passwordEt.getText().toString());

        } catch (Exception e) {
            // Any exception thrown while building or starting the request is also shown here as a
            // toast.
            ToastUtils.showToast(RegisterSetPasswordActivity.this, e.getMessage());
        }
    }


    private boolean validatePassword(String password) throws Exception {
        // Accepts 6 to 16 characters inclusive; 5 or 17 characters throw.
        if (6 > password.length() || password.length() > 16) {
            throw new Exception(getString(R.string.input_user_new_password_hint_text));
        }
        // A single character outside ASCII letters and digits, such as the underscore in
        // "abc_123", throws with the same hint message as the length check.
        if (password.matches(".*[^a-zA-Z0-9]+.*")) {
            throw new Exception(getString(R.string.input_user_new_password_hint_text));
        }
        return true;
    }


    private void requestSetPassword(String phone, String password) {
        // Both inner requests get a null callback, so the outcome reaches this screen only through
        // the callback built below.
        SetPasswordTask setPasswordTask = new SetPasswordTask(this, null, password);
        LoginFlowController loginFlowController = new LoginFlowController(this, null, phone, password);

        TaskCallback<HttpResult> callback = new TaskCallback<HttpResult>() {
            @Override
            public void onTaskStart(TaskCallback task) {
                showLoadingDialog();
            }

            @Override
            public void onTaskComplete(TaskCallback task, HttpResult result, Exception exception) {
                handleResult(task, result, exception);
            }

            @Override
            public void onCancel() {
                hideLoadingDialog();
            }

            public void handleResult(TaskCallback<HttpResult> task, HttpResult result, Exception exception) {
                hideLoadingDialog();
                // Success is judged on the combined result of the whole chain. On failure the
                // error is shown and the keyboard is reopened after a delay so the user can type
                // again.
                if (HttpResult.isSuccess(result)) {
                    finishAllActivities();
                    ToastUtils.showToast(RegisterSetPasswordActivity.this, "设置密码成功");
                } else {
                    showError(exception);
                    showSoftInputDelayed(passwordEt);
                }
            }
        };
        // The order matters: the password task comes first and the login flow, which uses the new
        // password, after it.
        new SimpleApiRequest(this, callback).addTasks(setPasswordTask, loginFlowController).execute();

    }
}
