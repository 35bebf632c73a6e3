/*
 * Reacts to app-wide login and logout string events posted on the default EventBus, keeping the
 * crash reporter's user id in step with the stored user id. After a login it also authorises the
 * push agent and clears the cached account info. The single instance registers itself when the
 * class is first initialised, so events are received only once getInstance or another static
 * access has run.
 */
package com.peltaren.teacher.service;

import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;
import com.peltaren.teacher.HQApplication;
import com.peltaren.teacher.manager.SettingsManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Function:负责app用户登录登出事件的总控制
 */
public class UserSessionHandler {

    private static final UserSessionHandler instance = new UserSessionHandler();

    private UserSessionHandler() {
        EventBus.getDefault().register(this);
    }

    public static UserSessionHandler getInstance() {
        return instance;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        if (TextUtils.equals(message, "login_success")) {
            HQApplication.instance.getPushAgent().auth();
            //更新当前日志的用户id
            updateCrashUserId();
            //清空用户账户信息缓存
            clearAccountInfo();

        } else if (TextUtils.equals(message, "LOGOUT")) {
            //更新当前日志的用户id
            updateCrashUserId();
        }
    }

    private void updateCrashUserId() {
        CrashReport.setUserId(SettingsManager.getInstance().getUId());
    }

    private void clearAccountInfo() {
        SettingsManager.getInstance().setAccountInfo(null);
    }

}
