/*
 * Logging entry points whose bodies produce no output; logTrace only builds a stack trace and
 * discards it.
 */
package com.zennotor.common.utils;

public class LogUtils {
    public static void logTrace(String traceTag, String message) {
        new Throwable().getStackTrace();
    }

    public static void logDebug(String tag, String message) {
    }

    public static void logInfo(String tag, String message) {
    }

    public static void logError(String tag, String message, Throwable throwable) {
    }
}
