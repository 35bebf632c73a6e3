/*
 * Stores the app's login session, user id, push tokens, client id and JSON-serialized user,
 * location and account records in one SharedPreferences store taken from the application object,
 * exposed through a single lazily created instance. Each setter opens an editor, writes one key
 * and commits synchronously, and each getter reads the same key with a default, so a reader sees a
 * write as soon as the setter returns. Login state is derived from stored values: a non-empty
 * session means logged in and a non-empty client id means activated. logout and justClearData both
 * clear the private cache, session and uid, but only logout goes through setUser, which also posts
 * a profile change event.
 */
package com.peltaren.teacher.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.peltaren.teacher.HQApplication;
import com.peltaren.teacher.model.location.Location;
import com.peltaren.teacher.model.user.User;
import com.peltaren.teacher.task.teacher.finance.AccountModel;
import com.peltaren.teacher.utils.PrefsCache;

import junit.framework.Assert;

import org.greenrobot.eventbus.EventBus;

public class SettingsManager {
    private static final String CLIENT_ID = "CID";
    private static final String PUSH_ID = "PUSH_ID";
    private static final String U_SESSION = "U_SESSION";
    private static final String U_ID = "U_ID";
    private static final String SECRETE_ID = "SECRETE_ID";
    private static final String USER_INFO = "USER_INFO";

    private static final String LOCATION_INFO = "LOCATION_INFO";
    private static final String IS_RECEIVE_PUSH_MESSAGE = "IS_RECEIVE_PUSH_MESSAGE";
    private static final String RELASE_INFO = "RELASE_INFO";
    private static final String ACCOUNT_INFO = "ACCOUNT_INFO";

    private Context mContext;
    private SharedPreferences mPrefs;


    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and JVM class
     * initialization makes that creation happen once even with concurrent callers;
     * HQApplication.instance must already be set by then.
     */
    private static class SingletonHolder {
        private static final SettingsManager INSTANCE = new SettingsManager(HQApplication.instance);
    }

    private SettingsManager() {
    }

    /**
     * Preferences come from the application object, not from the passed context, so the store is
     * the application's preferences whatever context is given.
     */
    private SettingsManager(Context context) {
        mContext = context;
        mPrefs = HQApplication.instance.getPreferences();
    }

    public static SettingsManager getInstance() {
        return SingletonHolder.INSTANCE;
    }


    public String getClientId() {
        return mPrefs.getString(CLIENT_ID, "");
    }

    /**
     * 设置 cid
     */
    public void setClientId(String clientId) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(CLIENT_ID, clientId);
        editor.commit();
    }


    /**
     * True once any non-empty client id has been saved through setClientId; an empty string counts
     * as not activated.
     */
    public boolean hasActivated() {
        return !TextUtils.isEmpty(getClientId());
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getSession());
    }


    /**
     * 退出登录时调用
     */
    public void logout() {
        // Runs before the uid is cleared, because unbindDeviceToken reads the current uid from
        // preferences.
        unbindDeviceToken();
        clearPrivateData(HQApplication.instance.getApplicationContext());
        setSessionID("");
        setUID("");
        setUser(null);
    }

    /**
     * Clears the same session data as logout but writes the user record directly instead of
     * calling setUser, so no profileChanged event is posted and the device token is left alone.
     */
    public void justClearData() {
        clearPrivateData(HQApplication.instance.getApplicationContext());
        setSessionID("");
        setUID("");
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(USER_INFO, "");
        editor.commit();
    }

    private void clearPrivateData(Context context) {
        // 清除个人私有信息
        PrefsCache.clearPrivateCache(context);
    }

    public String getSession() {
        return mPrefs.getString(U_SESSION, "");
    }

    public void setSessionID(String sessionId) {
        // A null id fails the JUnit assertion before anything is written; callers clear the
        // session by passing an empty string, as logout does.
        Assert.assertNotNull(sessionId);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(U_SESSION, sessionId);
        editor.commit();
    }

    /**
     * 保存推送用的device_token（与用户无关的公共域）
     *
     * @param deviceToken 设备号，为空时不保存
     */
    public void saveDeviceToken(String deviceToken) {
        if (!TextUtils.isEmpty(deviceToken)) {
            SharedPreferences.Editor editor = mPrefs.edit();
            //将token存储到公共域中
            editor.putString(PUSH_ID, deviceToken);
            editor.commit();
        }
    }

    /**
     * 获取存储在公共域（与用户id无关）中的推送设备号
     *
     * @return 设备号，未保存时为空串
     */
    public String getDeviceToken() {
        return mPrefs.getString(PUSH_ID, "");
    }

    public void unbindDeviceToken() {
        bindDeviceToken(getUId(), "");
    }

    /**
     * Stores the token under a per-user key formed by appending the uid, e.g. uid 42 gives key
     * PUSH_ID42, separate from the global PUSH_ID entry; an empty uid or token only logs an error
     * and writes nothing.
     */
    public void bindDeviceToken(String uid, String deviceToken) {
        if (TextUtils.isEmpty(uid)) {
            Log.e("", "bind device token, but uid is empty");
        } else if (TextUtils.isEmpty(deviceToken)) {
            Log.e("", "bind device token, but deviceToken is empty");
        } else {
            SharedPreferences.Editor editor = mPrefs.edit();
            editor.putString(PUSH_ID + uid, deviceToken);
            editor.commit();
        }
    }

    /**
     * Returns an empty string for an empty uid without reading preferences.
     */
    public String getBindedDeviceToken(String uid) {
        return TextUtils.isEmpty(uid) ? "" : mPrefs.getString(PUSH_ID + uid, "");
    }

    public void setUID(String uid) {
        Assert.assertNotNull(uid);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(U_ID, uid);
        editor.commit();
    }

    public String getUId() {
        return mPrefs.getString(U_ID, "");
    }

    public void setSecrete(String secrete) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(SECRETE_ID, secrete);
        editor.commit();
    }

    public String getSecrete() {
        return mPrefs.getString(SECRETE_ID, "teacher");
    }

    /**
     * Posts the string event profileChanged on the default EventBus after committing, including
     * when the user is cleared with null.
     */
    public void setUser(User user) {
        SharedPreferences.Editor editor = mPrefs.edit();
        if (user != null) {
            editor.putString(USER_INFO, user.toJson());
        } else {
            editor.putString(USER_INFO, "");
        }
        editor.commit();
        EventBus.getDefault().post("profileChanged");
    }

    public User getUser() {
        return User.fromJson(mPrefs.getString(USER_INFO, ""));
    }

    public void setLocation(Location location) {
        SharedPreferences.Editor editor = mPrefs.edit();
        if (location != null) {
            editor.putString(LOCATION_INFO, location.toJson());
        } else {
            editor.putString(LOCATION_INFO, "");
        }
        editor.commit();
    }

    @NonNull
    public Location getLocation() {
        return Location.fromJson(mPrefs.getString(LOCATION_INFO, ""));
    }

    public boolean isReceivePushMessage() {
        // Defaults to true, so push messages are on until the user turns them off.
        return mPrefs.getBoolean(IS_RECEIVE_PUSH_MESSAGE, true);
    }

    public void setReceivePushMessage(boolean isReceivePushMessage) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putBoolean(IS_RECEIVE_PUSH_MESSAGE, isReceivePushMessage);
        editor.commit();
    }


    public void setAccountInfo(AccountModel account) {
        SharedPreferences.Editor editor = mPrefs.edit();
        if (account != null) {
            editor.putString(ACCOUNT_INFO, account.toJson());
        } else {
            editor.putString(ACCOUNT_INFO, "");
        }
        editor.commit();
    }

    @NonNull
    public AccountModel getAccountModel() {
        return AccountModel.fromJson(mPrefs.getString(ACCOUNT_INFO, ""));
    }
}
