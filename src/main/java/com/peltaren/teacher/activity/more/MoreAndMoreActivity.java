/*
 * Settings screen that shows the signed-in phone number masked, a push-notification switch, and
 * entries for feedback, about, password change and log in/out. refreshLoginState runs at creation
 * and again whenever a "login_success" string arrives on EventBus. It switches the layout between
 * the signed-out and signed-in states and reloads the switch from HQPushAgent. Turning the switch
 * on applies the setting at once, while turning it off goes through a confirm dialog that puts the
 * switch back on if the user backs out. Logging out finishes the screen, starts LogoutTask, clears
 * SettingsManager's session and posts "profileChanged" and "LOGOUT" to other subscribers.
 */
package com.peltaren.teacher.activity.more;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.utils.push.HQPushAgent;
import com.zennotor.common.widget.ConfirmDialog;
import com.kyleduo.switchbutton.SwitchButton;
import com.netease.nimlib.sdk.NIMClient;
import com.qiyukf.unicorn.api.Unicorn;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.aboutus.AboutUsActivity;
import com.peltaren.teacher.activity.changepassword.ChangePasswordActivity;
import com.peltaren.teacher.activity.feedback.FeedbackActivity;
import com.peltaren.teacher.activity.login.LoginMainActivity;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.task.teacher.logout.LogoutTask;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoreAndMoreActivity extends BaseAdaptActivity {
    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.user_more_option)
    LinearLayout userMoreOption;
    @BindView(R.id.logout)
    TextView logout;
    @BindView(R.id.receive_push_message_sb)
    SwitchButton receivePushMessageSb;
    @BindView(R.id.about_us_view)
    FrameLayout aboutUsView;
    @BindView(R.id.change_password)
    FrameLayout changePassword;
    @BindView(R.id.share_layout)
    LinearLayout shareLayout;

    private int state = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_and_more);

        // Binding has to follow setContentView, because the views it looks up must already be
        // inflated; every field used below is null until this line runs.
        super.setupBackButtons();
        ButterKnife.bind(MoreAndMoreActivity.this);

        refreshLoginState();

        // The listener is registered after refreshLoginState, so the initial setChecked done there
        // cannot reach it.
        receivePushMessageSb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    setPushEnabled(isChecked);
                } else {
                    confirmClosePush();
                }
            }
        });

        // This registration is paired with the unregister in onDestroy; onEvent receives only
        // String posts, delivered on the main thread.
        EventBus.getDefault().register(this);

        initExtras();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Only "login_success" matters here; any other string posted on the bus, including the
        // "LOGOUT" this screen posts itself, is ignored.
        if (TextUtils.equals(event, "login_success")) {
            refreshLoginState();
        }
    }

    private void initExtras() {
    }

    private void refreshLoginState() {
        boolean isLogin = isLoggedIn();
        if (!isLogin) {
            userMoreOption.setVisibility(View.GONE);
            logout.setText("登录");
            shareLayout.setVisibility(View.GONE);
        } else {
            shareLayout.setVisibility(View.VISIBLE);
            userMoreOption.setVisibility(View.VISIBLE);
            logout.setText("退出登录");

            // Push state is read only when signed in; when signed out the switch is left as it
            // was.
            boolean pushOpen = HQPushAgent.getInstance().isPushOpen();
            // With duration 0 the switch jumps to the stored state without animating; 300 then
            // restores the normal animation for the user's own toggles.
            receivePushMessageSb.setAnimationDuration(0);
            receivePushMessageSb.setChecked(pushOpen);
            receivePushMessageSb.setAnimationDuration(300);
        }
        try {
            // This runs whether or not the user is signed in and masks the middle four digits:
            // "12345678901" becomes "123" + "****" + "8901". Any exception, such as no user, a
            // null phone or fewer than 11 characters, falls back to plain "****".
            String loginPhone = SettingsManager.getInstance().getUser().phone;
            phone.setText(loginPhone.substring(0, 3) + "****" + loginPhone.substring(7, 11));
        } catch (Exception e) {
            e.printStackTrace();
            phone.setText("****");
        }
    }

    @OnClick(R.id.change_password)
    public void onChangePassword() {
        // When signed out, a tap does nothing but log the analytics event, which is sent either
        // way.
        if (isLoggedIn()) {
            openChangePassword();
        }
        MobclickAgent.onEvent(this, "16100");
    }

    @OnClick(R.id.logout)
    public void onLogout() {
        if (isLoggedIn()) {
            // The first (cancel) button gets no listener; only the second button performs the
            // logout.
            ConfirmDialog.create(this, "确定要退出吗?", "取消", "确定", null, new ConfirmDialog.OnSecondButtonClickListener() {
                @Override
                public void onSecondClick() {
                    // finish() only schedules the close, so the task, toast, session clear and
                    // event posts below still run inside this callback.
                    finish();
                    startLogoutTask();
                    showLogoutSuccess();

                    // The local session is cleared only after the logout task has been started;
                    // subscribers then learn of the change through two string events.
                    SettingsManager.getInstance().logout();
                    EventBus.getDefault().post("profileChanged");
                    EventBus.getDefault().post("LOGOUT");
                }
            });
        } else {
            // When signed out, the same button opens the login screen; onEvent refreshes this
            // screen once a "login_success" string is posted.
            startActivityForResult(new Intent(MoreAndMoreActivity.this, LoginMainActivity.class), 10004);
        }
        MobclickAgent.onEvent(this, "16101");
    }

    /**
     * Applies one on/off setting to three notification sources: the app's push agent, the NIM
     * client and Unicorn.
     */
    private void setPushEnabled(boolean isEnabled) {
        HQPushAgent.getInstance().setPushOpen(isEnabled);
        NIMClient.toggleNotification(isEnabled);
        Unicorn.toggleNotification(isEnabled);
    }

    /**
     * At this point the switch already shows off. Choosing cancel, or dismissing the dialog, sets
     * it back on; only the confirm button actually disables push.
     */
    private void confirmClosePush() {
        ConfirmDialog.OnFirstButtonClickListener firstButtonClickListener = new ConfirmDialog.OnFirstButtonClickListener() {
            @Override
            public void onFirstClick() {
                receivePushMessageSb.setChecked(true);
            }
        };

        ConfirmDialog.OnSecondButtonClickListener secondButtonClickListener = new ConfirmDialog.OnSecondButtonClickListener() {
            @Override
            public void onSecondClick() {
                setPushEnabled(false);
            }
        };

        Dialog confirmDialog = ConfirmDialog.create(this, "关闭后将不能及时查看消息信息", "取消", "确定", firstButtonClickListener, secondButtonClickListener);
        confirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                receivePushMessageSb.setChecked(true);
            }
        });
    }

    private void openChangePassword() {
        Intent intent = new Intent(this, ChangePasswordActivity.class);
        startActivity(intent);
        // Replaces the default transition, using push_out_up for the screen being opened and
        // hold_static for this one.
        overridePendingTransition(R.anim.push_out_up, R.anim.hold_static);
    }

    private void startLogoutTask() {
        // Runs with a null callback and false as its argument, so this screen does not observe the
        // outcome of the logout request.
        new LogoutTask(MoreAndMoreActivity.this, null).execute(false);
    }

    private void showLogoutSuccess() {
        ToastUtils.showMessage(this, "退出登录成功");
    }

    /**
     * Shared handler for the feedback and about entries that switches on the view id; each branch
     * opens its screen and logs its own analytics event id.
     */
    @OnClick({R.id.feed_back_view, R.id.about_us_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.feed_back_view:
                startActivity(new Intent(this, FeedbackActivity.class));
                MobclickAgent.onEvent(this, "16098");
                break;
            case R.id.about_us_view:
                startActivity(new Intent(this, AboutUsActivity.class));
                MobclickAgent.onEvent(this, "16099");
                break;
        }
    }

    /**
     * 检测用户是否登录
     *
     * @return true 如果用户登录， false 用户没有登录。
     */
    private boolean isLoggedIn() {
        // The single login check used by refreshLoginState, onChangePassword and onLogout.
        return SettingsManager.getInstance().isLogin();
    }
}
