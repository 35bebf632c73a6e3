/*
 * Turns a push message into a system notification that opens the configured dispatching activity.
 * dealWith validates the message, builds a PendingIntent from its extra, then posts the
 * notification, in that order. Nothing is shown unless every check passes. Any exception along the
 * way is logged through PushLog and swallowed. The context, icon, ticker and activity class all
 * come from the HQPushAgent singleton, so it must be set up before a handler is created.
 */
package com.zennotor.common.utils.push.handler;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zennotor.common.utils.push.HQPushAgent;
import com.zennotor.common.utils.push.PushLog;

/**
 * Desc:处理即将前往下一个页面的push
 */
public class GoingToNextPageHandler implements PushHandler {
    /**
     * Captured once at construction and used to post notifications; getPendingIntent asks the
     * agent for its context again on each call.
     */
    private final Context context;

    public GoingToNextPageHandler() {
        context = HQPushAgent.getInstance().getContext();
    }

    @Override
    public void dealWith(PushMsg pushMsg) {
        try {
            checkMsgException(pushMsg);
            PendingIntent pendingIntent = getPendingIntent(pushMsg.extra);
            sendBroadCast(pendingIntent, pushMsg.title, pushMsg.subTitle);
        } catch (Exception e) {
            PushLog.e(e.toString());
        }
    }

    /**
     * Rejects a null message, a null extra, or an empty page hint, title or subtitle;
     * TextUtils.isEmpty treats null and an empty string alike.
     */
    private void checkMsgException(PushMsg msg) throws Exception {
        if (msg == null) {
            throw new Exception("自定义pushMsg消息为空");
        }
        if (msg.extra == null) {
            throw new Exception("获取到的GoingToNextPageParam is null");
        }
        if (TextUtils.isEmpty(msg.extra.pageHint)) {
            throw new Exception("目标页面提示词为空");
        }
        if (TextUtils.isEmpty(msg.title)) {
            throw new Exception("标题为空");
        }
        if (TextUtils.isEmpty(msg.subTitle)) {
            throw new Exception("参数子标题为空");
        }
    }

    /**
     * Despite the name, this posts a notification rather than sending a broadcast.
     */
    private void sendBroadCast(PendingIntent intent, String title, String subTitle) throws Exception {
        Notification n = new Notification.Builder(context)
                .setSmallIcon(HQPushAgent.getInstance().getPushNotificationConfig().getSmallIcon())
                .setTicker(HQPushAgent.getInstance().getPushNotificationConfig().getTicketInfo())
                .setContentTitle(title)
                .setContentText(subTitle)
                .setContentIntent(intent)
                .build();
        // Auto-cancel removes the notification once the user taps it.
        n.flags |= Notification.FLAG_AUTO_CANCEL;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is the current millis cast to int, which keeps only the low 32 bits and may be
        // negative; differing ids keep a new push from replacing an earlier one.
        manager.notify((int) System.currentTimeMillis(), n);
    }

    private PendingIntent getPendingIntent(GoingToNextPageParam param) throws Exception {
        Class dispatchingClazz = HQPushAgent.getInstance().getPushNotificationConfig().getdispathingActivity();
        if (dispatchingClazz == null) {
            throw new Exception("分发Activity是空");
        }
        Intent intent = new Intent(HQPushAgent.getInstance().getContext(), dispatchingClazz);
        intent.putExtra("EXTRA_IS_PUSH_INTENT", true);
        intent.putExtra("EXTRA_PUSH_TARGET_PAGE_HINT", param.pageHint);
        // Extras are added after the two fixed keys, so an extra with one of those names replaces
        // it, and a repeated name keeps its last value.
        if (param.pushExtras != null) {
            for (PushExtra pushExtra : param.pushExtras) {
                intent.putExtra(pushExtra.name, pushExtra.value);
            }
        }
        // A per-call request code gives each notification its own PendingIntent;
        // FLAG_UPDATE_CURRENT only matters if two codes collide.
        int requestCode = (int) System.currentTimeMillis();
        return PendingIntent.getActivity(HQPushAgent.getInstance().getContext(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }


}
