/* Stand-in for flog (com.saltedfishcaptain.flog, not served by any registry): LogManager, writes
 * formatted lines to logcat. */
package com.saltedfishcaptain.flog;

import android.util.Log;

public class LogManager {
    public static void log(String format, Object... args) {
        Log.d("flog", String.format(format, args));
    }

    public static void reset() {
    }
}
