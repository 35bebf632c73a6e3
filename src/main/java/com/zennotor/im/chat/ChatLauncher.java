/*
 * Opens one-to-one NimUIKit chats after checking that the target account is present. Network and
 * login state then decide whether the chat starts directly, starts after a re-login, or is
 * replaced by an error toast. Both public entry points run isAccountMissing first. When the IM
 * session is not logged in, they hand off to reloginAndChat, which logs in with the stored
 * credentials and starts the chat only on success. init registers a revoke filter and a tip view
 * holder with NimUIKit.
 */
package com.zennotor.im.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zennotor.common.chat.ChatConfig;
import com.zennotor.common.activtiy.basemodule.helper.ViewHelperOwner;
import com.zennotor.common.model.message.ChatExtraInfo;
import com.zennotor.common.utils.AppUtils;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.im.ImConfig;
import com.zennotor.im.ImFacade;
import com.zennotor.im.R;
import com.zennotor.im.login.ImLoginHelper;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.session.module.MsgRevokeFilter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderTip;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class ChatLauncher {


    /**
     * This entry point requires the network: offline it only shows a toast and opens nothing, and
     * online it re-logs in first if the IM session is not logged in.
     */
    public static void startP2PChat(final Context context, final ChatExtraInfo chatExtraInfo) {
        if (isAccountMissing(context, chatExtraInfo)) {
            return;
        }
        if (AppUtils.isNetworkAvailable(context)) {
            if (!ImFacade.isLoggedIn()) {
                reloginAndChat(context, chatExtraInfo);
            } else {
                startChatting(context, chatExtraInfo, null);
            }
        } else {
            ToastUtils.showToast(context, context.getString(R.string.network_error));
        }

    }

    /**
     * Unlike startP2PChat, offline the chat opens straight away without a login check, and a
     * re-login is attempted only when online and not logged in.
     */
    public static void startChatWithLoginCheck(Context context, final ChatExtraInfo chatExtraInfo) {
        if (isAccountMissing(context, chatExtraInfo)) {
            return;
        }

        if (ImFacade.isLoggedIn() || !AppUtils.isNetworkAvailable(context)) {
            startChatting(context, chatExtraInfo, null);
        } else {
            reloginAndChat(context, chatExtraInfo);
        }
    }

    /**
     * Returns true, meaning abort, for null info or an empty account. A role-specific toast
     * appears only for an empty account and only for the Student or Teacher roles, while null info
     * aborts silently.
     */
    public static boolean isAccountMissing(Context context, ChatExtraInfo chatExtraInfo) {
        Log.d("NIM", "发起聊天中。。。");
        if (chatExtraInfo != null) {
            if (TextUtils.isEmpty(chatExtraInfo.getAccount())) {
                Log.d("NIM", "发起聊天失败，IM账号为空");
                if(ChatConfig.getUserRole() == ChatConfig.UserRole.Student){
                    ToastUtils.showToast(context, context.getString(R.string.teacher_account_null_hint));
                }else if(ChatConfig.getUserRole() == ChatConfig.UserRole.Teacher){
                    ToastUtils.showToast(context, context.getString(R.string.student_account_null_hint));
                }

                return true;
            }
            return false;
        }
        return true;
    }


    private static void reloginAndChat(final Context context, final ChatExtraInfo chatExtraInfo) {
        Log.d("NIM", "发起聊天失败，IM未登录，正在尝试重新登录");

        ((ViewHelperOwner) context).getViewHelper().showLoading();
        ImLoginHelper.login(context, ImConfig.getStoredAccount(context), ImConfig.getStoredPassword(), new ImLoginHelper.LoginCallback() {
            @Override
            public void onLoginSuccess() {
                ((ViewHelperOwner) context).getViewHelper().hideLoading();
                Log.d("NIM", "重新登录成功，发起聊天");
                startChatting(context, chatExtraInfo, null);
            }

            @Override
            public void onLoginFailure() {
                ((ViewHelperOwner) context).getViewHelper().hideLoading();
                Log.d("NIM", "重新登录失败，不发起聊天");
                ToastUtils.showToast(context, context.getString(R.string.im_login_error));
            }
        });
    }

    /**
     * Always opens a P2P session and passes anchor through unchanged; every caller in this class
     * passes null.
     */
    public static void startChatting(Context context, ChatExtraInfo chatExtraInfo, IMMessage anchor) {
        NimUIKit.startChatting(context, chatExtraInfo, SessionTypeEnum.P2P, null, anchor);
    }

    public static void init() {
        registerRevokeFilter();
        registerTipViewHolder();
    }

    private static void registerRevokeFilter() {
        NimUIKit.setMsgRevokeFilter(new MsgRevokeFilter() {
            @Override
            public boolean shouldIgnore(IMMessage imMessage) {
                // Returning true makes the filter ignore the message. That happens for
                // AVChatAttachment messages and for messages whose session id equals the current
                // account.
                if (imMessage.getAttachment() != null &&
                        imMessage.getAttachment() instanceof AVChatAttachment) {
                    return true;
                }
                if (ImConfig.getAccount().equals(imMessage.getSessionId())) {
                    return true;
                }
                return false;
            }
        });
    }

    private static void registerTipViewHolder() {
        NimUIKit.registerTipMsgViewHolder(MsgViewHolderTip.class);
    }
}
