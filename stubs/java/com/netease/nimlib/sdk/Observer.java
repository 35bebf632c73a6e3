/* Stand-in for the NetEase NIM SDK (com.netease.nimlib, not served by any registry; no IM server is
 * reached): Observer of an event. */
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T event);
}
