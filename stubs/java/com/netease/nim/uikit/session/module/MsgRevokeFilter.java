/* Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit, not served by any registry): MsgRevokeFilter. */
package com.netease.nim.uikit.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface MsgRevokeFilter {
    boolean shouldIgnore(IMMessage message);
}
