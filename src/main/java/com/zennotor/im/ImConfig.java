/*
 * Process-wide static store for IM state that other classes read: the current account, the
 * application context, the notification config, the Unicorn options and the chat extra-info
 * provider. Most members are plain setters and getters, while the stored credentials are read from
 * AuthPrefs.
 */
package com.zennotor.im;

import android.content.Context;

import com.zennotor.im.prefs.AuthPrefs;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.YSFOptions;

import java.util.Map;

public class ImConfig {

    public static YSFOptions unicornOptions;

    private static StatusBarNotificationConfig notificationConfig;

    public static String getAccount() {
        return account;
    }

    /**
     * Updates the local field and NimUIKit together, so both report the same account.
     */
    public static void setAccount(String account) {
        ImConfig.account = account;
        NimUIKit.setAccount(account);
    }

    private static String account;

    public static void setNotificationConfig(StatusBarNotificationConfig notificationConfig) {
        ImConfig.notificationConfig = notificationConfig;
    }

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context context) {
        // Keeps the application context rather than the one passed in, so this static field does
        // not hold an Activity.
        appContext = context.getApplicationContext();
    }

    public static String getStoredAccount(Context context) {
        return AuthPrefs.getAccount();
    }

    public static String getStoredPassword() {
        return AuthPrefs.getToken();
    }

    public interface ExtraInfoProvider {
        Map<String, String> getUserInfo();
    }

    public static ExtraInfoProvider chatHelper;

    public static ExtraInfoProvider getChatHelper() {
        return chatHelper;
    }

    public static void setChatHelper(ExtraInfoProvider chatHelper) {
        ImConfig.chatHelper = chatHelper;
    }
}
