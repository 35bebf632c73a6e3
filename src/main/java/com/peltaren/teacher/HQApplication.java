/*
 * Sets up process-wide services when the app starts and records every live activity, so the whole
 * UI can be closed at once. onCreate sets the static instance before calling the superclass. It
 * then sets the crash-report context and starts the location client, push, chat listeners and the
 * session handler, in that order. Lifecycle callbacks feed the activity list, adding on create and
 * removing on destroy. finishAllActivities reads that list, and restartToWelcome uses it to clear
 * the task and reopen the welcome screen.
 */
package com.peltaren.teacher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.baidu.location.LocationClient;
import com.peltaren.teacher.activity.chat.ChatConfigHelper;
import com.peltaren.teacher.activity.splash.WelcomeActivity;
import com.peltaren.teacher.service.UserSessionHandler;
import com.peltaren.teacher.utils.push.PushAgent;
import com.zennotor.common.utils.CrashReportHelper;
import com.zennotor.common.utils.LocationUtils;
import com.zennotor.im.IMApplication;
import com.zennotor.im.ImInitializer;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: starts IM (in IMApplication), the shared location client, push, the chat
 * listeners and the login/logout handler, and keeps the open activities.
 */
public class HQApplication extends IMApplication {

    /**
     * Set at the start of onCreate; the static helpers below dereference it, so they only work
     * once the application has been created.
     */
    public static HQApplication instance;

    /**
     * Holds activities created but not yet destroyed, in creation order.
     */
    private final List<Activity> activities = new ArrayList<>();
    private PushAgent pushAgent;

    @Override
    public void onCreate() {
        // Assigned before super.onCreate, so code run during the superclass start-up can already
        // reach instance and getAppContext.
        instance = this;
        super.onCreate();
        CrashReportHelper.context = this;
        // init runs before applyOptions; getLocationClient later hands out
        // LocationUtils.getClient().
        LocationUtils.init(this);
        LocationUtils.applyOptions();
        pushAgent = new PushAgent();
        pushAgent.initOnApplication(this);
        ImInitializer.setUIKitListeners(ChatConfigHelper.getAccountType(), ChatConfigHelper.getOnMenuClickListener(),
                ChatConfigHelper.getInfoRequest(), ChatConfigHelper.getOnChatListener(),
                ChatConfigHelper.getOnMsgAvatarClickListener(), ChatConfigHelper.getUserInfoProvider());
        ImInitializer.registerOnlineStatus(ChatConfigHelper.getOnKickedOutListener());
        // The returned object is discarded; the call only creates the singleton early, so login
        // and logout handling exists before any screen opens.
        UserSessionHandler.getInstance();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static LocationClient getLocationClient() {
        return LocationUtils.getClient();
    }

    public PushAgent getPushAgent() {
        return pushAgent;
    }

    public SharedPreferences getPreferences() {
        // Every call opens the same private preferences file named settings, so all callers share
        // one set of values.
        return getSharedPreferences("settings", MODE_PRIVATE);
    }

    public static void finishAllActivities() {
        // Iterates over a copy, because finishing can lead to onActivityDestroyed removing
        // entries, and changing the list while iterating it directly would throw
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(instance.activities)) {
            activity.finish();
        }
    }

    /** Closes every screen and starts again at the welcome screen. */
    public static void restartToWelcome() {
        finishAllActivities();
        Intent intent = new Intent(instance, WelcomeActivity.class);
        // NEW_TASK is required because the start comes from the application rather than an
        // activity; CLEAR_TASK drops what is left of the old task, so the welcome screen becomes
        // its root.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        instance.startActivity(intent);
    }
}
