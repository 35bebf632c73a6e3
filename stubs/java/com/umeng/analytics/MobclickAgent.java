/* Stand-in for Umeng (com.umeng, not served by any registry; nothing is sent): MobclickAgent, the
 * analytics events. */
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {
    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
    }
}
