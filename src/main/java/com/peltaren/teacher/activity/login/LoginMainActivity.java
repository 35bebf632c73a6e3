/*
 * First screen of the login flow: it takes a phone number, checks it locally and asks the server
 * whether the number is registered. A registered number opens the password screen; otherwise a
 * registration captcha is sent and the captcha screen opens. The next-step button stays disabled
 * until the agreement box is checked and the field is non-empty. A loading dialog shown when the
 * phone check starts stays up through the captcha request, and whichever callback ends the chain
 * hides it. On a successful login, finish may first send the user to profile editing, then reports
 * the result to the caller and over EventBus.
 */
package com.peltaren.teacher.activity.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.LoginProcessResult;
import com.zennotor.common.utils.ScreenUtils;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.login.watcher.SimpleTextWatcher;
import com.peltaren.teacher.activity.profile.EditProfileActivity;
import com.peltaren.teacher.activity.webview.WebViewActivity;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.task.common.captcha.sendcaptcha.SendCaptchaTask;
import com.peltaren.teacher.task.teacher.checkphone.CheckPhoneResult;
import com.peltaren.teacher.task.teacher.checkphone.CheckPhoneTask;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * 输入手机号的界面
 */
public class LoginMainActivity extends LoginBaseActivity{

    @BindView(R.id.phone_num_et)
    public EditText phoneEt;

    @BindView(R.id.btn_next_step)
    public View nextStepButton;

    @BindView(R.id.titleBar)
    public View titleBar;

    @BindView(R.id.user_agreement_cb)
    CheckBox userAgreementCb;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each entry to the flow starts a fresh shared result; this runs after the base onCreate,
        // which still sees the previous result.
        loginResult = new LoginProcessResult();

        setContentView(R.layout.activity_login_input_phone_number);
        super.setupBackButtons();
        ButterKnife.bind(this);

        setupViews();
    }



    private void setupViews() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleBar.getLayoutParams();
            // Sizing the title bar to the status bar height keeps content below the translucent
            // status bar set just above.
            params.height = ScreenUtils.getStatusBarHeight(this);
        }

        updateNextButtonState();

        phoneEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onAfterTextChanged(Editable s) {
                updateNextButtonState();
            }
        });
        userAgreementCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                updateNextButtonState();
            }
        });

        showSoftInputDelayed(phoneEt);
        // Runs after the checkbox listener is attached, so a change to checked refreshes the
        // button state through that listener.
        userAgreementCb.setChecked(true);
    }

    /**
     * 点击下一步
     */
    @OnClick(R.id.btn_next_step)
    public void nextStep(View view) {

        // 检查是否有效的手机号码
        boolean isValid = false;
        try {
            // An invalid number throws and its message is shown as a toast, leaving isValid false
            // so no request is sent.
            isValid = validatePhoneNumber(phoneEt.getText().toString());
        } catch (Exception e) {
            ToastUtils.showMessage(this, e.getMessage());
        }

        if (isValid) {
            checkPhoneRegistered(phoneEt.getText().toString());
        }

        // The analytics event is recorded on every tap, whether the number is valid or not.
        MobclickAgent.onEvent(LoginMainActivity.this, "12110");
    }

    @OnClick(R.id.user_agreement_tv)
    public void viewUserAgreement(){
        WebViewActivity.startUserAgreement(this);
    }

    private void updateNextButtonState(){
        // The button is enabled only when both conditions hold; a checked box with empty text
        // stays disabled.
        if (!userAgreementCb.isChecked() || TextUtils.isEmpty(phoneEt.getText().toString())){
            nextStepButton.setEnabled(false);
        }else {
            nextStepButton.setEnabled(true);
        }
    }

    /**
     * 验证手机号码是否正确
     */
    public boolean validatePhoneNumber(String phoneNumber) throws Exception {
        // Example: "13812345678" has 11 characters and starts with "13", which matches 1 followed
        // by 3 to 9, so it passes; "12812345678" or any number without exactly 11 characters
        // throws.
        if (phoneNumber == null  || phoneNumber.length() != 11) {
            throw new Exception("请输入正确的手机号");
        }
        String start2 = phoneNumber.substring(0, 2);
        if (!start2.matches("1[3-9]")) {
            throw new Exception("请输入正确的手机号");
        }
        return true;
    }

    protected void checkPhoneRegistered(final String phone) {
        TaskCallback<CheckPhoneResult> checkPhoneCallback = new TaskCallback<CheckPhoneResult>() {
            @Override
            public void onTaskStart(TaskCallback task) {
                showLoadingDialog();
            }

            @Override
            public void onTaskComplete(TaskCallback<CheckPhoneResult> task, CheckPhoneResult result,
                                       Exception e) {
                // On failure the dialog is hidden here; on success it is left for
                // handleCheckPhoneResult, which hides it for a known user or hands it on to the
                // captcha request.
                if (CheckPhoneResult.isSuccess(result)) {
                    handleCheckPhoneResult(result);
                } else {
                    showError(e);
                    hideLoadingDialog();
                }
            }

            @Override
            public void onCancel() {
                hideLoadingDialog();
            }
        };
        CheckPhoneTask.CheckPhoneTaskParam param = new CheckPhoneTask.CheckPhoneTaskParam(phone);
        new CheckPhoneTask(this, checkPhoneCallback, param).execute();
    }
    private void handleCheckPhoneResult(CheckPhoneResult result) {
        if (CheckPhoneResult.isSuccess(result)) {
            // 判断是注册还是登录
            if (result.isExistUser()) {
                hideLoadingDialog();
                InputPasswordActivity.start(this, phoneEt.getText().toString());
            } else {
                // The loading dialog is still showing, so sendCaptcha's start callback does
                // nothing and its completion callback hides the dialog.
                requestCaptcha();
            }
        }
    }

    protected void requestCaptcha() {
        try {
            // Throws when less than 60 seconds have passed since the last saved request; then no
            // captcha is sent and the dialog is hidden below.
            checkCaptchaInterval();
            sendCaptcha(phoneEt.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
            hideLoadingDialog();
            ToastUtils.showMessage(this, e.getMessage());
        }
    }

    /**
     * 校验获取验证码的频率，短时间内再次获取会提示用户
     *
     * @throws Exception 时间太短异常
     */
    private void checkCaptchaInterval() throws Exception {
        long elapsedTime = getCaptchaElapsedTime(this);
        // Example: 20000 ms since the last request is under 60000, so this throws with the
        // too-short message; 75000 ms passes.
        if (elapsedTime < 60000) {
            throw new Exception(getString(R.string.to_short_time_to_get_captcha));
        }
    }

    private void sendCaptcha(final String phone) {
        TaskCallback<HttpResult> sendCaptchaCallback = new TaskCallback<HttpResult>() {
            @Override
            public void onTaskStart(TaskCallback task) {
            }

            @Override
            public void onTaskComplete(TaskCallback<HttpResult> task, HttpResult result, Exception e) {
                hideLoadingDialog();
                // The dialog is hidden and any error is shown before the result is checked; only a
                // successful result moves on.
                showError(e);
                handleSendCaptchaResult(result);
            }

            @Override
            public void onCancel() {
                hideLoadingDialog();
            }
        };
        SendCaptchaTask.SendCaptchaParam param = new SendCaptchaTask.SendCaptchaParam(phone);

        new SendCaptchaTask(this, sendCaptchaCallback, param).execute();
    }

    private void handleSendCaptchaResult(HttpResult result) {
        if (HttpResult.isSuccess(result)) {
            RegisterCheckCaptchaActivity.launch(this, phoneEt.getText().toString());
            // Saving the time here starts the 60-second wait that checkCaptchaInterval and the
            // captcha screen's countdown both read.
            saveCaptchaRequestTime(this);
            ToastUtils.showToast(this, getString(R.string.hint_captcha_send));
        }
    }

    @Override
    public void finish() {
        // Only a successful result with a saved login counts; any other finish reports a cancel to
        // the caller.
        if (loginResult.isSuccess() && SettingsManager.getInstance().isLogin()) {
            if (!SettingsManager.getInstance().getUser().isBaseProfileComplete()) {
                // Request code 5201 ties the reply to onActivityResult, and the flag tells the
                // profile screen whether the user just registered. Returning skips super.finish,
                // so this screen stays open until profile editing reports back.
                EditProfileActivity.startForResult(this, 5201, loginResult.getStatus() == LoginProcessResult.LoginStatus.Register);
                return;
            }

            notifyLoginSuccess();
        } else {
            setResult(RESULT_CANCELED);
        }

        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 5201) {
            if (resultCode == RESULT_OK) {
                // Calling finish re-enters the override above, which checks the profile again.
                notifyLoginSuccess();

                finish();
            } else {
                // Any other result closes the screen through super.finish, bypassing the profile
                // check and setting no result here.
                super.finish();
            }
        }
    }

    private void notifyLoginSuccess() {
        // Two string events are posted on the default EventBus for subscribers listening for login
        // and profile changes.
        EventBus.getDefault().post("login_success");

        EventBus.getDefault().post("profileChanged");

        Intent intent = new Intent();
        // The shared loginResult goes back to the caller under the "result" extra.
        intent.putExtra("result", loginResult);
        setResult(RESULT_OK, intent);
    }
}
