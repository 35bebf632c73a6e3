/*
 * Callback that receives the push token string once registration succeeds.
 */
package com.zennotor.common.utils.push.handler;

/**
 * Desc:HQ推送注册成功回调
 */
public interface HQPushRegSuccessListener {
    void onSuccess(String pushToken);
}
