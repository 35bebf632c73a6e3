/* Stand-in for Qiyu customer service (com.qiyukf.unicorn, not served by any registry; no service is
 * reached): Unicorn; the service is available once init ran, a consultation opens the stand-in
 * ServiceMessageActivity, and no message is ever unread. */
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.content.Intent;

import com.qiyukf.unicorn.api.msg.UnicornMessage;
import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;

public class Unicorn {
    private static boolean initialised;
    private static YSFUserInfo userInfo;

    /**
     * The app key, options and image loader are ignored here, while Qiyu configures its SDK with
     * them.
     */
    public static void init(Context context, String appKey, YSFOptions options, Object imageLoader) {
        initialised = true;
    }

    public static boolean isServiceAvailable() {
        return initialised;
    }

    public static void setUserInfo(YSFUserInfo userInfo) {
        Unicorn.userInfo = userInfo;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        context.startActivity(new Intent(context, ServiceMessageActivity.class).putExtra("title", title)
                .putExtra("source", source.sourceTitle).putExtra("custom", source.custom)
                .putExtra("userId", userInfo == null ? null : userInfo.userId)
                .putExtra("userData", userInfo == null ? null : userInfo.data));
    }

    /**
     * This does nothing here, while Qiyu fetches the template message.
     */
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
