/*
 * Static factories that give the chat module its callbacks and settings for a teacher account.
 * getInfoRequest loads a student profile for a session and hands back a map with parent and
 * student phone keys. The menu listener later reads those same keys from ChatExtraInfo to decide
 * which call items to show, and it always ends with an assistant consult item. The other factories
 * forward chat and consult requests and handle a forced logout when the account signs in
 * elsewhere. They also build the local user's profile map from SettingsManager.
 */
package com.peltaren.teacher.activity.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.hq.hqlib.task.TaskCallback;
import com.zennotor.common.chat.AvatarClickListener;
import com.zennotor.common.chat.ChatConfig;
import com.zennotor.common.chat.ChatListener;
import com.zennotor.common.chat.KickedOutListener;
import com.zennotor.common.model.message.ChatExtraInfo;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.ConfirmDialog;
import com.zennotor.common.widget.popupmenu.MenuItem;
import com.zennotor.common.widget.popupmenu.PopupMenu;
import com.zennotor.im.ImConfig;
import com.zennotor.im.ImFacade;
import com.netease.nim.uikit.session.activity.P2PMessageActivity;
import com.peltaren.teacher.HQApplication;
import com.peltaren.teacher.R;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.model.user.User;
import com.peltaren.teacher.task.teacher.student.profile.StudentProfileResult;
import com.peltaren.teacher.task.teacher.student.profile.StudentProfileTask;
import com.peltaren.teacher.utils.PrefsCache;
import com.peltaren.teacher.utils.StudentCallUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户聊天配置辅助类
 */

public class ChatConfigHelper {

    public static P2PMessageActivity.OnMenuClickListener getOnMenuClickListener() {
        return new P2PMessageActivity.OnMenuClickListener() {

            @Override
            public void onShowMenu(final Context context, View toolBar, final ChatExtraInfo chatExtraInfo) {
                // Items appear in the order they are added: parent, then student, then the
                // assistant item, which is always present. For example, extra info holding only a
                // student number yields two items, student then assistant.
                List<MenuItem> menuItems = new ArrayList<>();

                if (chatExtraInfo != null && chatExtraInfo.getExtraInfo() != null) {
                    final String parentNum = chatExtraInfo.getExtraInfo().get("EXTRA_INFO_PARENTS_NUMBER");
                    final String studentNum = chatExtraInfo.getExtraInfo().get("EXTRA_INFO_STUDENT_NUMBER");

                    // Because this uses isEmpty, an empty parent number stored by getInfoRequest
                    // still produces no parent item.
                    if (!TextUtils.isEmpty(parentNum)) {
                        menuItems.add(new MenuItem("",
                                R.drawable.ic_menu_contact_parents, new MenuItem.OnMenuItemClickListener() {
                            @Override
                            public void onClick() {
                                ConfirmDialog.createCallDialog(context, "拨打家长电话", parentNum);
                            }
                        }));
                    }

                    if (!TextUtils.isEmpty(studentNum)) {
                        menuItems.add(new MenuItem("",
                                R.drawable.ic_menu_contact_student, new MenuItem.OnMenuItemClickListener() {
                            @Override
                            public void onClick() {
                                ConfirmDialog.createCallDialog(context, "拨打学生电话", studentNum);
                            }
                        }));
                    }
                }

                menuItems.add(new MenuItem("", R.drawable.ic_menu_contact_assistant, new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public void onClick() {
                        // The map is built at click time, so it reflects the extra info as it is
                        // then. The student phone entry may be null when the key is absent, which
                        // HashMap permits.
                        Map<String, String> extras = new HashMap<String, String>();
                        if (chatExtraInfo != null) {
                            extras.put("", chatExtraInfo.getStudentId());
                        }
                        if (chatExtraInfo != null && chatExtraInfo.getExtraInfo() != null) {
                            extras.put("对方学生电话", chatExtraInfo.getExtraInfo().get("EXTRA_INFO_STUDENT_NUMBER"));
                        }

                        ImFacade.startConsult(context, "", extras);
                    }
                }));

                // The popup is anchored to the toolbar view that the chat screen passes in.
                PopupMenu popupMenu = new PopupMenu(context, menuItems, toolBar);
                popupMenu.show();
            }
        };
    }

    public static P2PMessageActivity.InfoRequest getInfoRequest() {
        return new P2PMessageActivity.InfoRequest() {
            @Override
            public void load(String sessionId, final Context context, final P2PMessageActivity.OnExtraInfoLoadedListener listener) {
                TaskCallback<StudentProfileResult> callback = new TaskCallback<StudentProfileResult>() {
                    @Override
                    public void onTaskStart(TaskCallback<StudentProfileResult> task) {

                    }

                    @Override
                    public void onTaskComplete(TaskCallback<StudentProfileResult> task, StudentProfileResult result, Exception e) {
                        // On a null or unsuccessful result, the listener is never called and the
                        // exception is not reported.
                        if (result == null || !result.isSuccess()) {
                            return;
                        }
                        Map<String, String> extraInfo = new HashMap<String, String>();
                        // Missing profile data leaves both phones null. The parent phone is stored
                        // whenever it is non-null, even if empty, while the student phone must be
                        // non-empty. Either key may therefore be absent from the map.
                        String parentPhone = result.getData() == null ? null : result.getData().getParent_mobile();
                        String studentPhone = result.getData() == null ? null : result.getData().getMobile();
                        if (parentPhone != null) {
                            extraInfo.put("EXTRA_INFO_PARENTS_NUMBER", parentPhone);
                        }
                        if (!TextUtils.isEmpty(studentPhone)) {
                            extraInfo.put("EXTRA_INFO_STUDENT_NUMBER", studentPhone);
                        }

                        listener.onExtraLoaded(extraInfo);
                    }

                    @Override
                    public void onCancel() {

                    }
                };

                // The chat session id is what StudentProfileTask receives to look up the profile.
                new StudentProfileTask(context, callback, sessionId).execute();
            }
        };
    }

    public static ChatListener getOnChatListener() {
        return new ChatListener() {

            @Override
            public void onChat(Context context, String uId, String nickName, String mobile, Map<String, String> extras) {
                // Only the nickname and mobile are used; uId and extras are ignored.
                StudentCallUtils.callStudent(context, nickName, mobile);
            }

            @Override
            public void onConsult(Context context, String uId, Map<String, String> extras) {
                ImFacade.startConsult(context, uId, extras);
            }
        };
    }

    public static KickedOutListener getOnKickedOutListener() {
        return new KickedOutListener() {
            @Override
            public void onKickedOut() {
                // The login check turns this into a no-op once logged out, so a repeated kick-out
                // does not log out or restart again. The order is: notify, clear login state, then
                // restart to the welcome screen.
                if (SettingsManager.getInstance().isLogin()) {
                    ToastUtils.showToast(HQApplication.getAppContext(), "您的账号已在其他设备登录");
                    SettingsManager.getInstance().logout();
                    HQApplication.restartToWelcome();
                }
            }
        };
    }

    public static AvatarClickListener getOnMsgAvatarClickListener() {
        return new AvatarClickListener() {
            @Override
            public void onAvatarClick(Context context, String accountId) {

            }
        };
    }

    /**
     * Always reports the Teacher role.
     */
    public static ChatConfig.UserRole getAccountType() {
        return ChatConfig.UserRole.Teacher;
    }

    public static ImConfig.ExtraInfoProvider getUserInfoProvider() {
        return new ImConfig.ExtraInfoProvider() {
            @Override
            public Map<String, String> getUserInfo() {
                // The map is rebuilt on every call, so it reflects the stored user at that moment.
                return getLocalUserInfo();
            }
        };
    }

    /**
     * Requires a stored user whose gender and teacherType are non-null, since their members are
     * read directly. The city comes from the cached location rather than from the user.
     */
    public static Map<String, String> getLocalUserInfo() {
        Map<String, String> extraInfo = new HashMap<String, String>();
        User user = SettingsManager.getInstance().getUser();
        String accountId = SettingsManager.getInstance().getUId();
        String name = user.name;
        String image = user.imageUrl;
        String gender = user.gender.genderName;
        String mobile = user.phone;
        String birthday = user.birthday;
        String city = PrefsCache.getLocation(HQApplication.getAppContext()).getCity();
        // String concatenation turns teachAge into text; for example, a value of 5 becomes "5".
        String teachAge = user.teachAge + "";
        String title = user.teacherType.getUIName();
        extraInfo.put("id", accountId);
        extraInfo.put("avatar", image);
        extraInfo.put("name", name);
        extraInfo.put("gender", gender);
        extraInfo.put("mobile", mobile);
        extraInfo.put("birthday", birthday);
        extraInfo.put("city", city);
        extraInfo.put("teach years", teachAge);
        extraInfo.put("teacher identity", title);
        return extraInfo;
    }
}
