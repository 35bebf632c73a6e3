/* Stand-in for Tencent Bugly (com.tencent.bugly, not served by any registry; nothing is sent):
 * CrashReport. */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void setUserId(String userId) {
    }

    public static void setUserSceneTag(Context context, int tag) {
    }

    /**
     * The exception is dropped here, while Bugly uploads it as a caught exception.
     */
    public static void postCatchedException(Throwable t) {
    }
}
