/*
 * Checks that both credentials are present, stores the account lowercased in ImConfig and reports
 * the result through the callback before login returns, on the calling thread.
 */
package com.zennotor.im.login;

import android.content.Context;
import android.text.TextUtils;

import com.zennotor.im.ImConfig;

/**
 * Logs in to IM again with the stored account and token. The IM SDK is a stand-in that reaches no
 * server, so a login succeeds when both are present.
 */
public class ImLoginHelper {

    public interface LoginCallback {
        void onLoginSuccess();

        void onLoginFailure();
    }

    public static void login(Context context, String account, String token, LoginCallback callback) {
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) {
            // On failure nothing is stored, so ImConfig keeps any earlier account.
            callback.onLoginFailure();
            return;
        }
        ImConfig.setAccount(account.toLowerCase());
        callback.onLoginSuccess();
    }
}
