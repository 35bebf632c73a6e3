/*
 * Reads the developer switcher on every call, so turning the mock host on or off applies to the
 * next request without a restart.
 */
package com.peltaren.teacher.api;

import android.content.Context;
import android.text.TextUtils;

import com.zennotor.common.utils.devswitcher.DevSwitcherModel;

/**
 * The server's base URL (no trailing "/"), for the API and the H5 pages: the developer switcher's mock
 * host when its switch is on, else the switcher's first host.
 */
public class ApiConfig {
    /** The application context of the last context seen, for calls without one. */
    private static Context appContext;

    public static String getBaseUrl() {
        return getBaseUrl(null);
    }

    public static String getBaseUrl(Context context) {
        if (context != null) {
            // Remembered for later no-argument calls; before any context is seen, the mock check
            // is skipped and the first default host is used.
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        String host = null;
        if (appContext != null && DevSwitcherModel.isCurrentAllowMockHost(appContext)) {
            host = DevSwitcherModel.getCurrentMockHost(appContext);
        }
        if (TextUtils.isEmpty(host)) {
            host = DevSwitcherModel.DEFAULT_HOST_LIST[0];
        }
        // Only one trailing slash is removed: "ab/" gives "ab", while "ab//" gives "ab/".
        return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }
}
