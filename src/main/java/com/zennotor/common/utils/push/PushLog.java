/*
 * Sends push debug and error text to Android's Log under the fixed tag HQPUSH.
 */
package com.zennotor.common.utils.push;

import android.util.Log;

/**
 * HQ PUSH 日志工具
 */

public class PushLog {
    private static final String TAG = "HQPUSH";

    public static void d(String msg) {
            Log.d(TAG, msg);

    }

    public static void e(String msg) {
            Log.e(TAG, msg);
    }
}
