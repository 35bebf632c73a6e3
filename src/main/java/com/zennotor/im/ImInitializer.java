/*
 * Starts the NIM messaging SDK and the Unicorn consult SDK, and wires up the providers and
 * listeners they call back into. init is called from the Application's onCreate. It stores the app
 * context in ImConfig, builds login info from AuthPrefs along with the SDK options, and
 * initialises NIMClient and Unicorn in every process. It sets up NimUIKit and ChatLauncher only in
 * the main process. userInfoProvider, contactProvider and notifierCustomization are static objects
 * handed to the SDKs. setUIKitListeners and registerOnlineStatus are separate calls for the host
 * to make afterwards.
 */
package com.zennotor.im;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.zennotor.common.chat.AvatarClickListener;
import com.zennotor.common.chat.ChatConfig;
import com.zennotor.common.chat.ChatListener;
import com.zennotor.common.chat.KickedOutListener;
import com.zennotor.common.model.message.ChatExtraInfo;
import com.zennotor.im.chat.ChatLauncher;
import com.zennotor.im.consult.support.ConsultMessageHandler;
import com.zennotor.im.prefs.AuthPrefs;
import com.zennotor.im.prefs.NotificationConfigStore;
import com.zennotor.im.process.ProcessUtils;
import com.netease.nim.uikit.ImageLoaderKit;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.cache.FriendDataCache;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.contact.ContactProvider;
import com.netease.nim.uikit.session.SessionEventListener;
import com.netease.nim.uikit.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderThumbBase;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider.UserInfo;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.qiyukf.unicorn.api.SavePowerConfig;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;

import java.util.ArrayList;
import java.util.List;

public class ImInitializer {

    /**
     * Answers from NimUserInfoCache. On a miss it starts a remote fetch without a callback and
     * returns null, so a later call may find the user cached.
     */
    private static UserInfoProvider userInfoProvider = new UserInfoProvider() {
        @Override
        public UserInfo getUserInfo(String account) {
            UserInfo user = NimUserInfoCache.getInstance().getUserInfo(account);
            if (user == null) {
                NimUserInfoCache.getInstance().getUserInfoFromRemote(account, null);
            }
            return user;
        }

        @Override
        public int getDefaultIconResId() {
            return com.zennotor.common.R.drawable.ic_teacher_default_icon;
        }

        @Override
        public Bitmap getTeamIcon(String teamId) {
            return null;
        }

        @Override
        public Bitmap getAvatarForMessageNotifier(String account) {
            /**
             * 注意：这里最好从缓存里拿，如果读取本地头像可能导致UI进程阻塞，导致通知栏提醒延时弹出。
             */
            UserInfo user = getUserInfo(account);
            // Takes the avatar bitmap only from ImageLoaderKit's cache, and returns null when the
            // user or the cached bitmap is missing.
            return (user != null) ? ImageLoaderKit.getNotificationBitmapFromCache(user.getAvatar()) : null;
        }

        @Override
        public String getDisplayNameForMessageNotifier(String account, String sessionId, SessionTypeEnum
                sessionType) {
            // 返回null，交给sdk处理
            return null;
        }
    };

    private static ContactProvider contactProvider = new ContactProvider() {
        @Override
        public List<UserInfo> getUserInfoOfMyFriends() {
            // The friend list is copied from NimUserInfoCache into a new list, and an empty list
            // is returned when there are no friends.
            List<NimUserInfo> nimUsers = NimUserInfoCache.getInstance().getAllUsersOfMyFriend();
            List<UserInfo> users = new ArrayList<>(nimUsers.size());
            if (!nimUsers.isEmpty()) {
                users.addAll(nimUsers);
            }

            return users;
        }

        @Override
        public int getMyFriendsCount() {
            return FriendDataCache.getInstance().getMyFriendCounts();
        }

        @Override
        public String getUserDisplayName(String account) {
            return NimUserInfoCache.getInstance().getUserDisplayName(account);
        }
    };

    public static void init(final Application application, Class notificationEntrance) {
        // The context is stored before the SDKs start. buildLoginInfo also sets ImConfig's account
        // here, ahead of NimUIKit init. notificationEntrance may be null, as IMApplication passes
        // it, and is copied unchanged into both notification configs.
        ImConfig.setAppContext(application);
        // SDK初始化
        NIMClient.init(application, buildLoginInfo(), buildSdkOptions(application, notificationEntrance));
        //七鱼客服初始化
        Unicorn.init(application, "YOUR_UNICORN_APP_KEY", buildUnicornOptions(notificationEntrance), new ConsultMessageHandler());

        // SDK init runs in every process of the app, but UIKit runs only in the process named
        // after the package.
        if (isMainProcess(application)) {
            initUIKit(application);
        }
        Log.d("IM","七鱼客服初始化完成,当前服务状态:" + Unicorn.isServiceAvailable());
        Log.d("IM","云信IM初始化完成,status_id:" + NIMClient.getStatus().getValue());
    }

    /**
     * The options are also kept in ImConfig.unicornOptions. The small icon is the launcher mipmap,
     * and power saving uses a default SavePowerConfig.
     */
    private static YSFOptions buildUnicornOptions(Class notificationEntrance) {
        YSFOptions unicornOptions = new YSFOptions();
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = notificationEntrance;
        unicornOptions.statusBarNotificationConfig = config;
        unicornOptions.statusBarNotificationConfig.notificationSmallIconId = R.mipmap.ic_launcher;
        unicornOptions.savePowerConfig = new SavePowerConfig();
        ImConfig.unicornOptions = unicornOptions;
        return unicornOptions;
    }

    /**
     * Login info exists only when both the stored account and token are non-empty; otherwise null
     * is passed to NIMClient.init. ImConfig receives the lowercased account, while LoginInfo keeps
     * the account as stored.
     */
    private static LoginInfo buildLoginInfo() {
        final String account = AuthPrefs.getAccount();
        final String token = AuthPrefs.getToken();

        LoginInfo info = null;
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            Log.e("NIM","本地账号:" + account);
            ImConfig.setAccount(account.toLowerCase());
            info = new LoginInfo(account, token);
        } else {
            info = null;
        }
        return info;
    }

    /**
     * Starts from the config held by NotificationConfigStore, or a new one if none is stored. It
     * then sets the entrance, icon, sound and LED, and records the result in ImConfig and saves it
     * back to the store.
     */
    private static SDKOptions buildSdkOptions(Context context, Class notificationEntrance) {
        SDKOptions options = new SDKOptions();

        // 如果将新消息通知提醒托管给SDK完成，需要添加以下配置。
        com.netease.nimlib.sdk.StatusBarNotificationConfig config = NotificationConfigStore.getConfig();
        if (config == null) {
            config = new com.netease.nimlib.sdk.StatusBarNotificationConfig();
        }
        config.notificationEntrance = notificationEntrance;
        config.notificationSmallIconId = 0;
        // The sound points at the raw resource msg under the com.zennotor.im package.
        config.notificationSound = "android.resource://com.zennotor.im/raw/msg";
        //闪烁的灯光
        config.ledARGB = Color.GREEN;
        //亮起的时间
        config.ledOnMs = 1000;
        //暗去的时间
        config.ledOffMs = 1500;
        options.statusBarNotificationConfig = config;
        ImConfig.setNotificationConfig(config);
        NotificationConfigStore.saveConfig(config);
        // 配置保存图片，文件，录音的目录。
        options.sdkStorageRootPath = Environment.getExternalStorageDirectory() + "/" + context.getPackageName() + "/nim";

        // 数据库加密key
        options.databaseEncryptKey = "YOUR_DATABASE_ENCRYPT_KEY";

        // 配置是否需要预下载附件缩略图
        options.preloadAttach = true;

        // 配置附件缩略图的尺寸大小，。
        options.thumbnailSize = MsgViewHolderThumbBase.getImageMaxEdge();

        // 用户信息提供者。
        // 应用可以在这里提供用户昵称,头像信息
        options.userInfoProvider = userInfoProvider;

        // 定制通知栏提醒文案（可选，如果不定制将采用SDK默认文案）
        options.messageNotifierCustomization = notifierCustomization;

        return options;
    }


    /**
     * Android names an app's default process after its package, so a process given another name,
     * such as through android:process, does not count as main.
     */
    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(ProcessUtils.getCurrentProcessName(context));
    }

    /**
     * UIKit gets the same userInfoProvider as the SDK, and ChatLauncher.init runs only after UIKit
     * init.
     */
    private static void initUIKit(Context context) {

        // 初始化UIKit模块
        NimUIKit.init(context, userInfoProvider, contactProvider);

        ChatLauncher.init();
    }

    /**
     * 消息提示定制
     */
    private static MessageNotifierCustomization notifierCustomization = new MessageNotifierCustomization() {
        @Override
        public String makeNotifyContent(String nick, IMMessage message) {
            // 采用默认
            return null;
        }

        @Override
        public String makeTicker(String nick, IMMessage message) {
            // 采用默认
            return null;
        }
    };

    /**
     * Pushes the host callbacks into NimUIKit and ChatConfig; the role and chat helper are stored
     * statically, so a later call replaces them. avatarClickListener must be non-null whenever a
     * tapped sender resolves to a user id.
     */
    public static void setUIKitListeners(ChatConfig.UserRole role, final P2PMessageActivity.OnMenuClickListener onMenuClickListener,
                                         P2PMessageActivity.InfoRequest infoRequest, ChatListener chatListener,
                                         final AvatarClickListener avatarClickListener, ImConfig.ExtraInfoProvider chatHelper) {

        // 可以在此配置自定义的导航栏之上的菜单
        NimUIKit.setOnMenuClickListener(onMenuClickListener);
        NimUIKit.setInfoRequest(infoRequest);
        ChatConfig.setOnChatClickListener(chatListener);
        ChatConfig.setUserRole(role);
        ImConfig.setChatHelper(chatHelper);
        NimUIKit.setSessionListener(new SessionEventListener() {
            @Override
            public void onAvatarClicked(Context context, IMMessage message) {
                // Taps on a sender whose account yields no user id are ignored.
                String userId = ChatExtraInfo.getUserId(message.getFromAccount());
                if (!TextUtils.isEmpty(userId)) {
                    avatarClickListener.onAvatarClick(context, userId);
                }
            }

            @Override
            public void onAvatarLongClicked(Context context, IMMessage message) {

            }
        });
    }

    /**
     * Registers an SDK status observer that calls onKickedOut when the status code says automatic
     * login won't happen. A null listener is tolerated and leaves status changes with no effect.
     */
    public static void registerOnlineStatus(final KickedOutListener kickedOutListener) {
        Observer<StatusCode> userStatusObserver = new Observer<StatusCode>() {
            @Override
            public void onEvent(StatusCode code) {
                // 无法自动登录时通知被踢出
                if (code.wontAutoLogin() && kickedOutListener != null) {
                    kickedOutListener.onKickedOut();
                }
            }
        };

        // 注册sdk状态监听
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, true);
    }
}
