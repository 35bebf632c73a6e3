/*
 * Runs the forgot-password captcha step: the user types a code into a hidden EditText, each typed
 * character is mirrored into the boxes inside validateCodes, and once four characters are present
 * the code is checked against the server. A Handler drives a once-per-second countdown that keeps
 * the resend link disabled until about 60 seconds have passed since the last request time stored
 * through the base class. The countdown starts in onResume and is stopped in onPause. Sending a
 * new captcha stores a fresh request time and restarts the countdown. A successful check opens
 * ForgetSetPasswordActivity with the phone and the code, then closes this screen.
 */
package com.peltaren.teacher.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.View;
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
import com.peltaren.teacher.task.common.captcha.checkcaptcha.CheckCaptchaTask;
import com.peltaren.teacher.task.common.captcha.sendcaptcha.SendCaptchaTask;

/**
 * 忘记密码时，校验验证码的activity
 */
public class ForgetCheckCaptchaActivity extends LoginBaseActivity {
    /**
     * Milliseconds left before a resend is allowed; shared by startCountDown, stopCountDown and
     * the handler, which lowers it by 1000 on each tick.
     */
    private long remainingMillis;

    @BindView(R.id.text_count_down)
    public TextView countDownInfo;

    @BindView(R.id.linear_codes)
    public LinearLayout validateCodes;

    @BindView(R.id.edit_validate_code)
    public EditText captchaEt;

    /**
     * 对TextView countDownInfo经常修改后在页面里显示，采用sendEmptyMessageDelayed的方式来改变显示
     */
    Handler countDownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //handle timer
            switch (msg.what) {
                // Each tick shows the current value, then lowers it; from 3000 the texts are 3, 2,
                // 1 and then the resend text at 0, after which the value is -1000 and no further
                // tick is posted.
                case 0:
                    updateCountDownText(remainingMillis);
                    remainingMillis -= 1000;
                    // Posting continues while the value is zero or more, so the final tick at 0
                    // runs and switches the view to its clickable resend state.
                    if (remainingMillis >= 0) {
                        countDownHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * The phone is stored under the "PHONE" extra, the same key the other start methods in this
     * package use.
     */
    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, ForgetCheckCaptchaActivity.class);
        intent.putExtra("PHONE", phone);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validate_code);
        setupBackButtons();
        // Binding must follow setContentView so the views exist, and loadIntentExtras must run
        // before initViews because initViews displays the phone.
        ButterKnife.bind(this);
        loadIntentExtras();
        initViews();
    }


    private void initViews() {
        TextView phoneTv = (TextView) findViewById(R.id.text_validate_code_phone);
        phoneTv.setText(phone + "");
        showSoftInputDelayed(captchaEt);
        // Mirrors the hidden input into the code boxes: for input "47", box 0 shows 4, box 1 shows
        // 7, and boxes 2 and 3 are emptied.
        captchaEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onAfterTextChanged(Editable s) {
                char[] chars = s.toString().toCharArray();
                for (int index = 0; index < chars.length; index++) {
                    TextView code = (TextView) validateCodes.getChildAt(index);
                    code.setText(String.valueOf(chars[index]));
                }

                // Clears the boxes past the typed length so deleted characters disappear; the loop
                // always stops at four boxes.
                for (int index = chars.length; index < 4; index++) {
                    TextView code = (TextView) validateCodes.getChildAt(index);
                    code.setText(null);
                }

                // Reaching four characters submits the code at once; clearCaptchaInput sets the
                // length back to 0, so a cleared field never triggers another check.
                if (chars.length >= 4) {
                    checkCaptcha();
                }
            }
        });

        // remainingMillis still holds its default of 0 here, so the resend text shows until
        // onResume starts the real countdown.
        updateCountDownText(remainingMillis);
    }


    @OnClick(R.id.text_count_down)
    public void onClick(View view) {
        sendCaptcha();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The countdown is rebuilt from the stored request time on every resume, so time spent
        // away from the screen is counted.
        startCountDown();
    }


    @Override
    protected void onPause() {
        // Setting the remaining time to 0 makes the next pending tick show the resend text and
        // post nothing more.
        stopCountDown();
        super.onPause();
    }


    private void startCountDown() {
        // Example: 15500 ms elapsed gives 44500 ms left, shown as 44; anything at or past 60000 ms
        // is clamped to 0, which enables resend right away.
        long elapsedTime = getCaptchaElapsedTime(this);
        remainingMillis = 60000L - elapsedTime;
        if (remainingMillis <= 0) {
            remainingMillis = 0;
        }
        countDownHandler.sendEmptyMessage(0);
    }


    private void restartCountDownAfterSend() {
        // The request time is saved before restarting so startCountDown reads a near-zero elapsed
        // time and begins near 60 seconds.
        saveCaptchaRequestTime(this);
        startCountDown();
    }


    private void stopCountDown() {
        // Only resets the value; the loop ends on the handler's next tick instead of being removed
        // from the queue.
        remainingMillis = 0;
    }


    private void updateCountDownText(long remainingMillis) {
        // Integer division drops the fraction, so 999 ms shows the resend text while 1000 ms still
        // shows 1.
        int remainingSecs = (int) (remainingMillis / 1000);
        if (remainingSecs > 0) {
            countDownInfo.setText(remainingSecs + getString(R.string.regain_captcha_message_suffix));
            countDownInfo.setClickable(false);
            countDownInfo.setEnabled(false);
        } else {
            countDownInfo.setText(getString(R.string.validate_resend));
            countDownInfo.setClickable(true);
            countDownInfo.setEnabled(true);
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

            // Hides the loading dialog, passes the exception to showError, and always hands the
            // result to onSendCaptchaResult, which acts only on success.
            public void handleResult(TaskCallback<HttpResult> task, HttpResult result, Exception exception) {
                hideLoadingDialog();
                showError(exception);
                onSendCaptchaResult(result);
            }

        };


        SendCaptchaTask.SendCaptchaParam param = new SendCaptchaTask.SendCaptchaParam(phone);
        SendCaptchaTask task = new SendCaptchaTask(this, callback, param);
        task.execute();
    }


    private void onSendCaptchaResult(HttpResult result) {
        // Only a successful send restarts the countdown, reopens the keyboard and tells the user a
        // code was sent; failures leave the current countdown unchanged.
        if (HttpResult.isSuccess(result)) {
            restartCountDownAfterSend();
            showSoftInputDelayed(captchaEt);
            ToastUtils.showToast(this, getString(R.string.hint_captcha_send));
        }
    }


    private void checkCaptcha() {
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
                // A cancelled check empties the field so the user can type the code again.
                clearCaptchaInput();
            }

            public void handleResult(TaskCallback<HttpResult> task, HttpResult result, Exception exception) {
                hideLoadingDialog();
                showError(exception);
                onCheckCaptchaResult(result);
            }

        };

        CheckCaptchaTask.CheckCaptchaParam param = new CheckCaptchaTask.CheckCaptchaParam();
        param.phone = phone;
        // The code is read from the field when the request is built, so later edits do not change
        // this request.
        param.code = captchaEt.getText().toString();
        CheckCaptchaTask task = new CheckCaptchaTask(this, callback, param);
        task.execute();
    }


    private void onCheckCaptchaResult(HttpResult result) {
        if (HttpResult.isSuccess(result)) {
            // The accepted code is passed on to the password screen, and this screen is finished
            // so Back does not return to it.
            ForgetSetPasswordActivity.start(this, phone, captchaEt.getText().toString());
            this.finish();
        } else {
            // A rejected code is wiped and the keyboard reopened for another try.
            clearCaptchaInput();
            showSoftInputDelayed(captchaEt);
        }
    }


    private void clearCaptchaInput() {
        captchaEt.setText("");
    }
}
