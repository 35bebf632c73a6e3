/*
 * Eager singleton keeping push state in SettingsManager: the registered device token, and a
 * binding saved under the current uid once the server accepts it. isAuthed is true only if a
 * non-empty binding is found for the uid logged in at call time.
 */
package com.peltaren.teacher.utils.push;

import android.text.TextUtils;

import com.peltaren.teacher.manager.SettingsManager;

/**
 * 存储Push所需要的中间状态
 */
public class PushStorage {

    private static final PushStorage mINSTANCE = new PushStorage();

    public static PushStorage getInstance() {
        return mINSTANCE;

    }

    private PushStorage() {

    }


    public void saveDeviceToken(String deviceToken) {
        SettingsManager.getInstance().saveDeviceToken(deviceToken);
    }

    public String getDeviceToken() {
        return SettingsManager.getInstance().getDeviceToken();
    }

    public boolean hasDeviceToken() {
        // TextUtils.isEmpty treats null and "" alike, so either counts as no token.
        return !TextUtils.isEmpty(getDeviceToken());
    }


    public void bindDeviceToken(String pushId) {
        String uid = SettingsManager.getInstance().getUId();
        SettingsManager.getInstance().bindDeviceToken(uid, pushId);
    }


    public boolean isAuthed() {
        String uid = SettingsManager.getInstance().getUId();
        return !TextUtils.isEmpty(SettingsManager.getInstance().getBindedDeviceToken(uid));
    }

}
