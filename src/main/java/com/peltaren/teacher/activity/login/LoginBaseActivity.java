/*
 * Shared base for the login and registration screens. It records every live instance in a static
 * list so the whole flow can be closed at once, keeps the phone and captcha passed between
 * screens, and opens the keyboard on input fields. It also stores when a captcha was last
 * requested in shared preferences. loginResult is static, so all screens of one flow read and
 * write the same object, and finishAllActivities marks it successful before closing them.
 */
package com.peltaren.teacher.activity.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.zennotor.common.model.LoginProcessResult;
import com.peltaren.teacher.R;
import com.peltaren.teacher.api.SimpleApiRequest;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;

import java.util.ArrayList;

public abstract class LoginBaseActivity extends BaseAdaptActivity {

    /**
     * Filled in onCreate and emptied in onDestroy or finishAllActivities.
     */
    private static ArrayList<BaseAdaptActivity> activities = new ArrayList<>();

    protected String phone = "";
    protected String captcha = "";

    protected static LoginProcessResult loginResult;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A screen recreated from saved state after the flow already succeeded closes at once
        // instead of rejoining the list.
        if (savedInstanceState != null && loginResult != null && loginResult.isSuccess()) {
            finish();
        } else {
            activities.add(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        EditText captchaEditText = (EditText) findViewById(R.id.edit_validate_code);
        if (captchaEditText != null) {
            showSoftInputDelayed(captchaEditText);
        }

        EditText passwordEditText = (EditText) findViewById(R.id.password_edit);
        if (passwordEditText != null) {
            showSoftInputDelayed(passwordEditText);
        }
    }

    @Override
    protected void onDestroy() {
        activities.remove(this);
        super.onDestroy();
    }

    protected void loadIntentExtras() {
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is missing, which replaces the empty-string
        // defaults.
        phone = intent.getStringExtra("PHONE");
        captcha = intent.getStringExtra("CAPTCHA");
    }

    protected void showSoftInputDelayed(EditText view) {
        Handler handler = new Handler();
        handler.postDelayed(KeyboardShowRunnable.create(view), 100);
    }

    static void showSoftInput(EditText view) {
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 距上次请求验证码经过的时间
     */
    public static long getCaptchaElapsedTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences("requestCaptchaTime", 0);
        long lastValidateTime = sp.getLong("LastValidateTime", 0);
        // With no saved time, the default 0 makes the result the full current epoch time, so a
        // first request passes the 60-second check.
        long elapsedTime = System.currentTimeMillis() - lastValidateTime;
        return elapsedTime;
    }

    /**
     * 保存请求验证码时间
     */
    public static void saveCaptchaRequestTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences("requestCaptchaTime", 0);
        SharedPreferences.Editor editor = sp.edit();
        long lastValidateTime = System.currentTimeMillis();
        editor.putLong("LastValidateTime", lastValidateTime);
        // commit writes synchronously, so a read right after this sees the new time.
        editor.commit();
    }

    public void finishAllActivities() {
        loginResult.setSuccess(true);
        loginResult.setStatus(SimpleApiRequest.getStatus());

        // Takes the newest screen first and removes it before calling finish, so the later
        // onDestroy removal finds nothing; the loop ends once the list is empty.
        while (activities.size() > 0) {
            BaseAdaptActivity activity = activities.get(activities.size() - 1);
            activities.remove(activity);
            activity.finish();
        }
    }
}
