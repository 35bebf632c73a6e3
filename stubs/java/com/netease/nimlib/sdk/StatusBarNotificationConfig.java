/* Stand-in for the NetEase NIM SDK (com.netease.nimlib, not served by any registry; no IM server is
 * reached): StatusBarNotificationConfig. */
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
    public Class notificationEntrance;
    public int notificationSmallIconId;
    public String notificationSound;
    public int ledARGB;
    public int ledOnMs;
    public int ledOffMs;
}
