/*
 * Reads the account and token from a private SharedPreferences file through ImConfig's application
 * context, which must be set before either getter runs; both return null when nothing is stored.
 */
package com.zennotor.im.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.zennotor.im.ImConfig;

/**
 * The IM account and token kept on the device.
 */
public class AuthPrefs {

    private static SharedPreferences prefs() {
        return ImConfig.getAppContext().getSharedPreferences("im_auth", Context.MODE_PRIVATE);
    }

    public static String getAccount() {
        return prefs().getString("account", null);
    }

    public static String getToken() {
        return prefs().getString("token", null);
    }
}
