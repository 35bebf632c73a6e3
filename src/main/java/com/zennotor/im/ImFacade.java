/*
 * Static entry points for opening chats and consults and for reading IM state. Each one passes
 * straight through to ChatLauncher, ConsultHelper, NIMClient or Unicorn.
 */
package com.zennotor.im;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.zennotor.common.model.message.ChatExtraInfo;
import com.zennotor.im.chat.ChatLauncher;
import com.zennotor.im.consult.ConsultHelper;
import com.zennotor.im.consult.ConsultListener;
import com.netease.nimlib.sdk.NIMClient;
import com.qiyukf.unicorn.api.Unicorn;

import java.util.HashMap;
import java.util.Map;

public class ImFacade {

    /**
     * Wraps the peer id, and a display name under the key EXTRA_INFO_USER_NICK, into a
     * ChatExtraInfo before opening the one-to-one chat.
     */
    public static void startP2PChat(Context context,String id,String name) {
        ChatExtraInfo info = new ChatExtraInfo();
        HashMap<String, String> extraInfo = new HashMap<>();
        extraInfo.put("EXTRA_INFO_USER_NICK",name);
        info.setAccount(id);
        info.setExtraInfo(extraInfo);
        ChatLauncher.startP2PChat(context,info);
    }


    public static void startChat(Context context,ChatExtraInfo extraInfo){
        ChatLauncher.startChatWithLoginCheck(context, extraInfo);
    }

    /**
     * Logged in means ImConfig holds a non-empty account and the SDK status does not ask for a new
     * login.
     */
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(ImConfig.getAccount())
                && !NIMClient.getStatus().shouldReLogin();
    }


    public static void startConsult(Context context, String imAccount, @Nullable Map<String, String> extraInfo) {
        ConsultHelper.openServiceChat(context, imAccount, extraInfo);
    }

    public static void startConsultWithListener(ConsultListener listener) {
        // This only queries the last consult message and does not open a consult.
        ConsultHelper.queryLastMessage(listener);
    }

    /**
     * The count comes from Unicorn, the consult service set up in ImInitializer.
     */
    public static int getUnreadCount() {
        return Unicorn.getUnreadCount();
    }
}
