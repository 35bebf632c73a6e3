/*
 * Abstract holder whose subclasses set the dispatching Activity, ticker text and small icon
 * resource. HQPushAgent keeps one instance and returns it through getPushNotificationConfig.
 */
package com.zennotor.common.utils.push;

import android.app.Activity;

public abstract class HQPushNotificationConfig  {
    protected Class<? extends Activity> dispatchingActivity;//消息转发页
    protected String ticketInfo;
    protected int notificationSmallIcon;

    public HQPushNotificationConfig() {

    }

    public int getSmallIcon() {
        return notificationSmallIcon;
    }

    public CharSequence getTicketInfo() {
        return ticketInfo;
    }

    public Class<? extends Activity> getdispathingActivity() {
        return dispatchingActivity;
    }
}
