/*
 * Serialises the config with Gson into one string entry of a private preferences file and parses
 * it back on read; a missing entry gives null, not a default config.
 */
package com.zennotor.im.prefs;

import android.content.Context;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.zennotor.im.ImConfig;

/**
 * Keeps the IM status bar notification config on the device, as JSON.
 */
public class NotificationConfigStore {

    private static final String KEY = "notification_config";

    public static StatusBarNotificationConfig getConfig() {
        String json = ImConfig.getAppContext().getSharedPreferences("im_config", Context.MODE_PRIVATE).getString(KEY, null);
        return json == null ? null : new Gson().fromJson(json, StatusBarNotificationConfig.class);
    }

    public static void saveConfig(StatusBarNotificationConfig config) {
        // apply writes to disk in the background, but the in-memory preferences update at once, so
        // an immediate getConfig already sees the new value.
        ImConfig.getAppContext().getSharedPreferences("im_config", Context.MODE_PRIVATE).edit()
                .putString(KEY, new Gson().toJson(config)).apply();
    }
}
