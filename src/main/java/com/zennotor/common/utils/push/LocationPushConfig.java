/*
 * Persists the push on/off switch as one boolean in the app's default SharedPreferences.
 */
package com.zennotor.common.utils.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * @Description 推送开关
 */

public class LocationPushConfig {
    private static final String IS_PUSH_OPEN = "IS_PUSH_OPEN";

    public static boolean isPushOpen(Context context) {
        if(context!=null){
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            // An unset key reads as on, and so does a null context.
            return pref.getBoolean(IS_PUSH_OPEN, true);
        }else {
            return true;
        }
    }

    public static void setPushOpen(Context context, boolean isPushOpen) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(IS_PUSH_OPEN, isPushOpen);
        // commit writes synchronously before returning, and its success result is not checked.
        editor.commit();
    }
}
