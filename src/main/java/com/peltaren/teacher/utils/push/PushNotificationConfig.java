/*
 * Sets the inherited notification fields: the small icon, the ticketInfo text, and MainActivity as
 * the dispatching activity.
 */
package com.peltaren.teacher.utils.push;

import com.zennotor.common.utils.push.HQPushNotificationConfig;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.main.MainActivity;

public class PushNotificationConfig extends HQPushNotificationConfig {
    public PushNotificationConfig() {
        notificationSmallIcon = R.drawable.ic_notification;
        ticketInfo =
                "青松课堂有新消息";
        dispatchingActivity =  MainActivity.class;
    }
}
