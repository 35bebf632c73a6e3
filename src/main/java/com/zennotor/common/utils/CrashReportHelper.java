/*
 * Sends a handled error message to Bugly, tagged with a user scene number, and does nothing while
 * the static context is unset.
 */
package com.zennotor.common.utils;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

public class CrashReportHelper {

    public static Context context;

    public static void reportException(int tag, String errorMsg) {
        if (context != null) {
            CrashReport.setUserSceneTag(context, tag);
            CrashReport.postCatchedException(new Throwable(errorMsg));
        }
    }
}
