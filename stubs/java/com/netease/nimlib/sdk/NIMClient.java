/* Stand-in for the NetEase NIM SDK (com.netease.nimlib, not served by any registry; no IM server is
 * reached): NIMClient; the status
 * is LOGINED when init was given a login, else UNLOGIN, and it never changes. */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {
    private static StatusCode status = StatusCode.UNLOGIN;

    private static final AuthServiceObserver AUTH_OBSERVER = new AuthServiceObserver() {
        @Override
        public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        }
    };

    public static void init(Context context, LoginInfo loginInfo, SDKOptions options) {
        status = loginInfo == null ? StatusCode.UNLOGIN : StatusCode.LOGINED;
    }

    public static StatusCode getStatus() {
        return status;
    }

    /**
     * Any service but AuthServiceObserver throws ClassCastException here, while the SDK returns
     * the service that was asked for.
     */
    public static <T> T getService(Class<T> service) {
        return service.cast(AUTH_OBSERVER);
    }

    public static void toggleNotification(boolean on) {
    }
}
