/* Stand-in for Qiyu customer service (com.qiyukf.unicorn, not served by any registry; no service is
 * reached): StatusBarNotificationConfig. */
package com.qiyukf.unicorn.api;

public class StatusBarNotificationConfig {
    public Class notificationEntrance;
    public int notificationSmallIconId;
}
