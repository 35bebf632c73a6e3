/* Stand-in for flog (com.saltedfishcaptain.flog, not served by any registry): LogManager, a log of
 * formatted lines kept since the last reset and written to logcat. */
package com.saltedfishcaptain.flog;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class LogManager {
    private static final List<String> LINES = new ArrayList<>();

    public static synchronized void log(String format, Object... args) {
        String line = String.format(format, args);
        LINES.add(line);
        Log.d("flog", line);
    }

    public static synchronized void reset() {
        LINES.clear();
    }
}
