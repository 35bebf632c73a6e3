/* Stand-in for the NetEase NIM SDK (com.netease.nimlib, not served by any registry; no IM server is
 * reached): IMMessage, one message. */
package com.netease.nimlib.sdk.msg.model;

public interface IMMessage {
    String getSessionId();

    String getFromAccount();

    Object getAttachment();
}
