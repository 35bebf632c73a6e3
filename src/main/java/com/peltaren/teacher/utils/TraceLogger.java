/*
 * Writes at debug level under a fixed tag, e.g. "saved path = /a.jpg"; a null path prints as null.
 */
package com.peltaren.teacher.utils;

import android.util.Log;

/**
 * Debug trace of a step together with the file it worked on.
 */
public class TraceLogger {
    private static final String TAG = "TraceLogger";

    public static void logTrace(String message, String path) {
        Log.d(TAG, message + " path = " + path);
    }
}
