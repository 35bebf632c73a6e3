/* Stand-in for Qiyu customer service (com.qiyukf.unicorn, not served by any registry; no service is
 * reached): Unicorn; the service is
 * never available, so no consultation opens and no message is ever unread. */
package com.qiyukf.unicorn.api;

import android.content.Context;

import com.qiyukf.unicorn.api.msg.UnicornMessage;

public class Unicorn {
    public static void init(Context context, String appKey, YSFOptions options, Object imageLoader) {
    }

    public static boolean isServiceAvailable() {
        return false;
    }

    public static void setUserInfo(YSFUserInfo userInfo) {
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
    }

    public static void pullTemplateMsg(long templateId) {
    }

    public static void updateOptions(YSFOptions options) {
    }

    public static UnicornMessage queryLastMessage() {
        return null;
    }

    public static int getUnreadCount() {
        return 0;
    }

    public static void toggleNotification(boolean on) {
    }
}
