/*
 * Entry point for push setup: initOnApplication builds the DeviceTokenBinder and initialises
 * HQPushAgent with the notification settings and PushFilter, and auth later starts token binding.
 * auth needs initOnApplication to have run first, because the binder is only created there.
 */
package com.peltaren.teacher.utils.push;

import android.content.Context;

import com.zennotor.common.utils.push.HQPushAgent;
import com.zennotor.common.utils.push.PushLog;
import com.peltaren.teacher.HQApplication;

/**
 * 推送Agent入口
 */
public class PushAgent {

    private DeviceTokenBinder deviceTokenBinder;

    /**
     * onCreate中调用
     */
    public void initOnApplication(final Context ctx) {

        deviceTokenBinder = new DeviceTokenBinder(HQApplication.getAppContext());

        //设置推送通知的Notification显示参数
        PushNotificationConfig pushNotificationConfig = new PushNotificationConfig();
        //设置推送的过滤逻辑
        PushFilter pushFilter = new PushFilter();

        HQPushAgent.getInstance().init(ctx, pushNotificationConfig, pushFilter);

        HQPushAgent.getInstance().registerMustbecalledOnApplication();
    }


    /**
     * 申请进行授权
     */
    public void auth() {
        PushLog.d("开始申请授权");
        deviceTokenBinder.authIfNeed();
    }

}
