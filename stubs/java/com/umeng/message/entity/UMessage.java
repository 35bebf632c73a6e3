/* Stand-in for Umeng (com.umeng, not served by any registry; nothing is sent): UMessage, a push message. */
package com.umeng.message.entity;

public class UMessage {
    public String custom;
}
