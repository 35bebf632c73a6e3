/*
 * Process-wide entry point for the push SDK. init stores the context and notification config,
 * hands the filter to PushProcessingCenter, and installs a handler. That handler forwards each
 * custom message's raw text to PushProcessingCenter.process on the main thread. Registration and
 * the on/off switch read the stored context, so init has to run before them.
 */
package com.zennotor.common.utils.push;

import android.content.Context;
import android.os.Handler;

import com.zennotor.common.utils.push.handler.HQPushFilter;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import junit.framework.Assert;

public class HQPushAgent {
    // 存储上下文
    private Context context;
    /**
     * Eagerly created singleton, so all callers share the stored context, config and handler
     * wiring.
     */
    private static final HQPushAgent mINSTANCE = new HQPushAgent();

    //消息推送通知结构配置： 图标，文本，跳转页面
    private HQPushNotificationConfig pushNotificationConfig;

    private HQPushAgent() {

    }

    public static HQPushAgent getInstance() {
        return mINSTANCE;
    }

    // 注册过程必须被调用于Application
    public void registerMustbecalledOnApplication() {
        /*
        注册推送服务
         */
        registerUMeng(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
    }

    public void init(Context context, HQPushNotificationConfig pushNotificationConfig, HQPushFilter pushFilter) {
        this.context = context;
        // junit's assertNotNull throws AssertionFailedError on a null config, leaving the context
        // set but nothing else wired.
        Assert.assertNotNull(pushNotificationConfig);
        this.pushNotificationConfig = pushNotificationConfig;

        initPushProcessingCenter(pushFilter);
        initUMengMsgReceiver();
    }


    // 推送开关逻辑开始
    public boolean isPushOpen() {
        // Before init the context is null, and LocationPushConfig then reports push as on.
        return LocationPushConfig.isPushOpen(context);
    }

    public void setPushOpen(boolean isOpen) {
        LocationPushConfig.setPushOpen(context, isOpen);
    }

    public void registerUMeng(IUmengRegisterCallback registerCallback) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.register(registerCallback);
    }

    private void initPushProcessingCenter(HQPushFilter pushFilter) {
        PushProcessingCenter.getInstance().setFilter(pushFilter);
    }


    private void initUMengMsgReceiver() {
        UmengMessageHandler msgHandler = new UmengMessageHandler() {
            /**
             * 处理自定义消息
             * 自定义消息是消息的数据格式，有应用（app）自己来定义的
             */
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                // The callback is reposted onto the main looper, so filtering and dispatch in
                // PushProcessingCenter run on the UI thread. msg.custom is the JSON text that
                // process parses.
                new Handler(context.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        PushLog.d("自定义消息:"+msg.custom);
                        PushProcessingCenter.getInstance().process(msg.custom);
                    }
                });
            }
        };

        PushAgent mPushAgent = PushAgent.getInstance(context);
        //设置消息接收到后的处理方式
        mPushAgent.setMessageHandler(msgHandler);//处理接收消息，dealWithCustomMessage处理自定义通知
    }


    public Context getContext() {
        return context;
    }

    public HQPushNotificationConfig getPushNotificationConfig() {
        return pushNotificationConfig;
    }
}
