/*
 * Captcha screen for registering a new phone number. It shows the typed code in four boxes,
 * submits the code to the register request once four characters are entered, and runs a one-second
 * countdown until another captcha may be requested. onResume rebuilds the countdown from the
 * request time saved in shared preferences, and onPause stops it. A successful registration saves
 * the returned uid, session and phone and moves on to setting a password; any other state clears
 * the input for another try.
 */
package com.peltaren.teacher.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.login.watcher.SimpleTextWatcher;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.model.user.User;
import com.peltaren.teacher.task.common.captcha.sendcaptcha.SendCaptchaTask;
import com.peltaren.teacher.task.teacher.register.RegisterResult;
import com.peltaren.teacher.task.teacher.register.RegisterTask;

/**
 * 根据手机上接收到的验证码进行校验的界面
 */
public class RegisterCheckCaptchaActivity extends LoginBaseActivity {

    @BindView(R.id.linear_codes)
    public LinearLayout validateCodes;

    @BindView(R.id.text_count_down)
    public TextView countDownInfo;

    @BindView(R.id.edit_validate_code)
    public EditText captchaEt;

    /**
     * Milliseconds left before resending is allowed; the handler lowers it by 1000 on each tick.
     */
    private long remainingMillis;


    public static void launch(Context context, String phone) {
        Intent intent = new Intent(context, RegisterCheckCaptchaActivity.class);
        intent.putExtra("PHONE", phone);

        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_validate_code);
        super.setupBackButtons();
        ButterKnife.bind(this);

        loadIntentExtras();
        initViews();
    }

    private void initViews() {
        ((TextView)findViewById(R.id.text_validate_code_phone)).setText(""+phone);

        captchaEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onAfterTextChanged(Editable s) {
                showCodeDigits(s.toString());
                checkCodeComplete(s.toString());
            }
        });

        updateCountDownText(remainingMillis);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startCountDown();
    }

    @Override
    protected void onPause() {
        stopCountDown();
        super.onPause();
    }

    private void startCountDown() {
        long elapsedTime = getCaptchaElapsedTime(this);
        // Example: a request made 15000 ms ago leaves 45000 ms; one made over a minute ago clamps
        // to 0, so the first tick shows the resend text.
        remainingMillis = 60000 - elapsedTime;
        remainingMillis = remainingMillis > 0 ? remainingMillis : 0;

        countDownHandler.sendEmptyMessage(0);
    }


    private void stopCountDown() {
        // Zeroing the counter makes the next pending tick show the resend text and schedule no
        // further tick.
        remainingMillis = 0;
    }

    Handler countDownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                updateCountDownText(remainingMillis);

                // Ticks continue while the counter stays at or above zero. From 1000 the text
                // shows 1 second; at 0 it shows the resend text, and the value then drops to
                // -1000, ending the chain.
                remainingMillis -= 1000;
                if (remainingMillis >= 0) {
                    countDownHandler.sendEmptyMessageDelayed(0, 1000);
                }
            }
        }
    };

    private void showCodeDigits(String validateCode) {
        // Each typed character goes into the container child at the same index, and the remaining
        // children up to index 3 are cleared. For "37", children 0 and 1 show 3 and 7, and 2 and 3
        // are emptied. The container must have a TextView child for each position touched.
        char[] codes = validateCode.toCharArray();
        for (int i = 0; i < codes.length; i++) {
            TextView textView = (TextView) validateCodes.getChildAt(i);
            textView.setText(String.valueOf(codes[i]));
        }

        for (int i = codes.length; i < 4; i++) {
            TextView textView = (TextView) validateCodes.getChildAt(i);
            textView.setText(null);
        }
    }

    private void checkCodeComplete(String codes) {
        // Submits as soon as the input reaches four characters.
        if (codes.length() >= 4) {
            registerWithCode(codes.toString());
        }
    }

    private void updateCountDownText(long countDown) {
        // Integer division drops the fraction: 45500 ms shows 45, and anything under 1000 ms shows
        // the resend text with the view clickable.
        int countSeconds = (int) (countDown / 1000);
        if (countSeconds > 0) {
            countDownInfo.setText("" + countSeconds + getString(R.string.regain_captcha_message_suffix));
            countDownInfo.setClickable(false);
            countDownInfo.setEnabled(false);
        } else {
            countDownInfo.setText(getString(R.string.validate_resend));
            countDownInfo.setClickable(true);
            countDownInfo.setEnabled(true);
        }
    }

    private void registerWithCode(String code) {
        TaskCallback<RegisterResult> callback = new TaskCallback<RegisterResult>() {
            @Override
            public void onTaskStart(TaskCallback task) {
                showLoadingDialog();
            }

            @Override
            public void onTaskComplete(TaskCallback<RegisterResult> task, RegisterResult result, Exception e) {
                hideLoadingDialog();
                showError(e);
                // Clearing the field fires the text watcher with an empty string, which blanks the
                // digit boxes; being shorter than four characters, it sends no new request.
                clearCaptchaInput();
                handleRegisterResult(result);
            }

            @Override
            public void onCancel() {
                hideLoadingDialog();
            }
        };

        RegisterTask.RegisterParam param = new RegisterTask.RegisterParam();
        param.phone = phone;
        param.code = code;

        new RegisterTask(this, callback, param).execute();
    }

    private void handleRegisterResult(RegisterResult result) {
        if (result != null) {
            switch (result.getState()) {
                case 200:

                    saveRegisteredUser(result);

                    // Passes the phone and the captcha field loaded from the intent, then closes
                    // this screen.
                    RegisterSetPasswordActivity.start(this, phone, captcha);
                    finish();

                    break;
                default:

                    // Any other state keeps the screen open and brings the keyboard back for a new
                    // code; a null result does nothing.
                    showSoftInputDelayed(captchaEt);
                    break;
            }
        }
    }

    private void saveRegisteredUser(RegisterResult result) {
        SettingsManager settingsManager = SettingsManager.getInstance();
        settingsManager.setUID(String.valueOf(result.getUid()));
        settingsManager.setSessionID(result.getSessionid());

        User user = settingsManager.getUser();
        user.phone = result.getPhone();
        settingsManager.setUser(user);
    }

    /**
     * Reachable only when the countdown text is enabled, which updateCountDownText allows once the
     * seconds reach zero.
     */
    @OnClick(R.id.text_count_down)
    public void reGetCaptcha() {

        TaskCallback<HttpResult> callback = new TaskCallback<HttpResult>() {
            @Override
            public void onTaskStart(TaskCallback task) {
                showLoadingDialog();
            }

            @Override
            public void onTaskComplete(TaskCallback<HttpResult> task, HttpResult result,
                                       Exception e) {
                hideLoadingDialog();
                showError(e);
                handleResendCaptchaResult(result);
            }

            @Override
            public void onCancel() {
                hideLoadingDialog();
            }
        };

        SendCaptchaTask.SendCaptchaParam param = new SendCaptchaTask.SendCaptchaParam(phone);
        new SendCaptchaTask(this, callback, param).execute();
    }

    private void handleResendCaptchaResult(HttpResult result) {
        if (result != null && result.getState() == 200) {
            saveCaptchaRequestTime(this);
            showSoftInputDelayed(captchaEt);
            // The request time was just saved, so the countdown restarts at the full 60 seconds.
            startCountDown();
            ToastUtils.showMessage(this, getString(R.string.hint_captcha_send));
        }
    }

    private void clearCaptchaInput() {
        captchaEt.setText("");
    }
}
