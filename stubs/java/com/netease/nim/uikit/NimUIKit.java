/* Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit, not served by any registry): NimUIKit, keeps what
 * the app sets; startChatting opens the P2PMessageActivity stand-in. */
package com.netease.nim.uikit;

import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.contact.ContactProvider;
import com.netease.nim.uikit.session.SessionEventListener;
import com.netease.nim.uikit.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.session.module.MsgRevokeFilter;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.zennotor.common.model.message.ChatExtraInfo;

public class NimUIKit {
    private static P2PMessageActivity.OnMenuClickListener onMenuClickListener;
    private static P2PMessageActivity.InfoRequest infoRequest;

    /**
     * Does nothing here, so the providers are dropped; UIKit's init keeps them and sets up its
     * caches.
     */
    public static void init(Context context, UserInfoProvider userInfoProvider, ContactProvider contactProvider) {
    }

    public static void setAccount(String account) {
    }

    public static void startChatting(Context context, ChatExtraInfo chatExtraInfo, SessionTypeEnum sessionType,
                                     Object customization, IMMessage anchor) {
        // sessionType is ignored and the P2P screen always opens; UIKit opens a team screen for
        // team sessions.
        Intent intent = new Intent(context, P2PMessageActivity.class).putExtra("chatExtraInfo", chatExtraInfo);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void setMsgRevokeFilter(MsgRevokeFilter filter) {
    }

    public static void registerTipMsgViewHolder(Class viewHolder) {
    }

    public static void setOnMenuClickListener(P2PMessageActivity.OnMenuClickListener listener) {
        onMenuClickListener = listener;
    }

    public static P2PMessageActivity.OnMenuClickListener getOnMenuClickListener() {
        return onMenuClickListener;
    }

    public static void setInfoRequest(P2PMessageActivity.InfoRequest infoRequest) {
        NimUIKit.infoRequest = infoRequest;
    }

    public static P2PMessageActivity.InfoRequest getInfoRequest() {
        return infoRequest;
    }

    public static void setSessionListener(SessionEventListener listener) {
    }
}
