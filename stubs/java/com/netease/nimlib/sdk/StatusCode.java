/* Stand-in for the NetEase NIM SDK (com.netease.nimlib, not served by any registry; no IM server is
 * reached): StatusCode, the online status. */
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN(0), LOGINED(5), KICKOUT(6);

    private final int value;

    StatusCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public boolean shouldReLogin() {
        return this == UNLOGIN;
    }

    public boolean wontAutoLogin() {
        return this == KICKOUT;
    }
}
