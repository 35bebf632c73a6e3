/*
 * Shows the signed-in teacher's profile header (avatar, name, gender, one-line intro,
 * certification status and a profile-completion reminder) and routes taps on the menu rows to
 * other screens, most of them only after a login check. Each time the fragment becomes visible,
 * through onResume while not hidden or through onHiddenChanged(false), it first repaints from the
 * user cached in SettingsManager and then requests fresh teacher info. A successful reply is
 * merged into that cached user, saved back, and the header is repainted a second time. The views
 * are bound in onCreateView, so the refresh methods depend on that having run first.
 */
package com.peltaren.teacher.activity.main.profilefragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hqlib.task.TaskCallback;
import com.zennotor.common.model.invite.InviteParameter;
import com.zennotor.common.utils.ImageLoader;
import com.peltaren.teacher.R;
import com.peltaren.teacher.api.ApiConfig;
import com.peltaren.teacher.activity.certification.CertificationActivity;
import com.peltaren.teacher.activity.edithomepage.EditHomePageActivity;
import com.peltaren.teacher.activity.login.LoginMainActivity;
import com.peltaren.teacher.activity.more.MoreAndMoreActivity;
import com.peltaren.teacher.activity.order.orderlist.OrderListActivity;
import com.peltaren.teacher.activity.personaccount.account.MyWalletActivity;
import com.peltaren.teacher.activity.teacherhomepage.TeacherHomePageActivity;
import com.peltaren.teacher.activity.webview.WebViewActivity;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.model.user.User;
import com.peltaren.teacher.task.teacher.info.homeInfo.TeacherInfoForHomeResult;
import com.peltaren.teacher.task.teacher.info.homeInfo.TeacherInfoForHomeTask;
import com.peltaren.teacher.utils.ShareDialogUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的
 */

public class MineFragment extends Fragment {

    /**
     * Injected by ButterKnife.bind in onCreateView and set back to null by
     * MineFragment_ViewBinding.unbind, so these are usable only between those two points.
     */
    @BindView(R.id.head_background) ImageView headBackground;
    @BindView(R.id.head_icon) ImageView headIcon;                       // 头像
    @BindView(R.id.user_name) TextView userNameView;                    // 用户名
    @BindView(R.id.gender_iv) ImageView genderView;                 // 性别
    @BindView(R.id.one_words_et) TextView oneWordsTv;      // 一句话简介
    @BindView(R.id.identify_type) TextView identifyType;
    @BindView(R.id.person_information_remind) LinearLayout personInformationRemind;
    /**
     * Visible only in the logged-in state; showLoggedOutState hides it again.
     */
    @BindView(R.id.login_sign_tv) View loginSign;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Must come before setHeadBackground, which dereferences the bound headBackground field.
        ButterKnife.bind(this, view);
        setHeadBackground();
        return view;
    }

    private void setHeadBackground() {
        // Devices at API 19 (KitKat) or newer get bg_mine; anything older gets bg_mine_low.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            headBackground.setImageResource(R.drawable.bg_mine);
        } else {
            headBackground.setImageResource(R.drawable.bg_mine_low);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment still receives onResume, so the refresh is skipped here and left to
        // onHiddenChanged(false) when it is shown.
        if (!isHidden()) {
            refreshProfile();
            // The cached profile is painted first so the header is not blank or stale while this
            // network request is running.
            fetchTeacherInfo();
        }
    }

    /**
     * 在隐藏和显示Profile-Fragment时，触发更新Header信息。
     *
     * @param hidden true为隐藏，false为显示
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshProfile();
            fetchTeacherInfo();
        }
    }

    /**
     * 刷新用户资料信息
     */
    public void refreshProfile() {
        // Login state and the user are read fresh from SettingsManager on every call, so a login
        // or logout elsewhere shows up on the next refresh; the task callback also calls this
        // after saving new data.
        if (isLoggedIn()) {
            User user = SettingsManager.getInstance().getUser();
            showLoginSign();
            loadHeadIcon(user);
            updateProfileRemind(user);
            updateUserName(user);
            updateGender(user);
            updateIntroduction(user);
            updateIdentifyType(user);
        } else {
            showLoggedOutState();
        }
    }

    /**
     * 更新资料完善提醒
     *
     * @param user 用户信息
     */
    private void updateProfileRemind(User user) {
        // Only exactly 100 hides the reminder; 99, or any other value, keeps it visible.
        if (user.getProfileCompleteDegree() == 100) {
            personInformationRemind.setVisibility(View.GONE);
        } else {
            personInformationRemind.setVisibility(View.VISIBLE);
        }
    }

    private void showLoginSign(){
        loginSign.setVisibility(View.VISIBLE);
    }

    private void loadHeadIcon(User user) {
        if (isLoggedIn()) {
            // The remote avatar is loaded center-cropped, with my_head_portrait passed to
            // ImageLoader as the default drawable.
            ImageLoader.loadCenterCropped(getActivity(), user.imageUrl, R.drawable.my_head_portrait, headIcon);
        } else {
            headIcon.setImageResource(R.drawable.my_head_portrait_gray);
        }
    }

    /**
     * 更新用户名
     *
     * @param user 用户信息
     */
    private void updateUserName(User user) {
        // When name is null or empty, the last four characters of the phone number are shown
        // instead, so phone must be non-null and at least four characters long; a phone ending in
        // 5678 shows 5678.
        if (!TextUtils.isEmpty(user.name)) {
            userNameView.setText(user.name);
        } else {
            String phone = user.phone;
            String phoneLastFourDigit = phone.substring(phone.length() - 4);
            userNameView.setText(phoneLastFourDigit);
        }
    }

    /**
     * 更新性别
     *
     * @param user 用户信息
     */
    private void updateGender(User user) {
        // Visibility is reset first because UNKNOWN or the logged-out state may have hidden the
        // icon on an earlier pass; male and female share one ImageView and differ only by
        // setEnabled, false for MALE and true for FEMALE.
        genderView.setVisibility(View.VISIBLE);
        switch (user.gender) {
            case MALE:
                genderView.setEnabled(false);
                break;
            case FEMALE:
                genderView.setEnabled(true);
                break;
            case UNKNOWN:
                genderView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 更新一句话简介
     *
     * @param user 用户信息
     */
    private void updateIntroduction(User user) {
        if (!TextUtils.isEmpty(user.introduction)) {
            oneWordsTv.setText(user.introduction);
        } else {
            oneWordsTv.setText("");
        }
    }

    /**
     * 认证状态
     *
     * @param user 用户信息
     */
    private void updateIdentifyType(User user) {
        // 设置认证的状态
        String status = user.getStatus();
        // Null is handled before the switch because switching on a null String throws
        // NullPointerException; it gets the same prompt as "0" and unrecognized codes.
        if (status == null) {
            identifyType.setText("去认证");
            identifyType.setTextColor(getResources().getColor(R.color.c1_1));
            return;
        }
        // Codes 4, 3 and 2 all map to the certified label in c2_3; 0 and any value not listed fall
        // back to the prompt to certify.
        switch (status) {
            case "4":
            case "3":
            case "2":       // 认证成功
                identifyType.setText("已认证");
                identifyType.setTextColor(getResources().getColor(R.color.c2_3));
                break;
            case "5":       // 认证中
                identifyType.setText("认证中");
                identifyType.setTextColor(getResources().getColor(R.color.c1_1));
                break;
            case "1":       // 认证失败
                identifyType.setText("认证失败");
                // An opaque ARGB literal rather than a color resource, unlike the other branches.
                identifyType.setTextColor(0xFFF95A5A);
                break;
            case "0":       // 去认证
                identifyType.setText("去认证");
                identifyType.setTextColor(getResources().getColor(R.color.c1_1));
                break;
            default:
                identifyType.setText("去认证");
                identifyType.setTextColor(getResources().getColor(R.color.c1_1));
                break;
        }
    }

    /**
     * 显示登出的状态
     */
    private void showLoggedOutState() {
        // Every view that refreshProfile fills for a logged-in user is reset, so nothing from a
        // previous account stays on screen; the gray portrait set last is the one that remains.
        loginSign.setVisibility(View.GONE);
        headIcon.setImageResource(R.drawable.my_head_portrait);
        userNameView.setText("马上登录");
        genderView.setVisibility(View.GONE);
        oneWordsTv.setText("");
        personInformationRemind.setVisibility(View.GONE);
        identifyType.setText("");
        headIcon.setImageResource(R.drawable.my_head_portrait_gray);
    }

    /**
     * 登录
     */
    public void gotoLogin() {
        // This is the shared fallback for each login-gated click handler below.
        Intent loginIntent = new Intent(getActivity(), LoginMainActivity.class);
        startActivity(loginIntent);
    }

    /**
     * 尝试跳转至资料编辑页
     */
    @OnClick({R.id.person_information_remind, R.id.edit_profile_fl})
    public void editProfile() {
        if (isLoggedIn()) {
            Intent editProfileIntent = new Intent(getActivity(), EditHomePageActivity.class);
            startActivity(editProfileIntent);
        } else {
            gotoLogin();
        }
        // The event is recorded after either branch, so it counts taps whether or not the user was
        // logged in.
        MobclickAgent.onEvent(getActivity(), "12090");
    }

    // 跳订单页
    @OnClick(R.id.order_ll)
    public void tryGotoOrderActivity(){
        if(isLoggedIn()){
            Intent intent = new Intent(getActivity(),OrderListActivity.class);
            startActivity(intent);
        }else{
            gotoLogin();
        }
    }

    // 点击进入我的钱包页
    @OnClick(R.id.wallet_ll)
    public void myWallet() {
        if(isLoggedIn()){
            MyWalletActivity.start(getActivity());
        }else{
            gotoLogin();
        }
    }

    /**
     * 在评价处的点击事件
     */
    @OnClick(R.id.evaluation_ll)
    public void tryGotoEvaluationActivity(){
        if(isLoggedIn()){
            TeacherHomePageActivity.launch(getActivity());
        }else{
            gotoLogin();
        }
    }

    // 点击进入认证
    @OnClick(R.id.identify_ll)
    public void identify(){
        if(isLoggedIn()){
            CertificationActivity.start(getActivity());
        }else{
            gotoLogin();
        }
        // As in editProfile, the event fires regardless of login state.
        MobclickAgent.onEvent(getActivity(), "16089");
    }

    /**
     * 邀请朋友
     */
    @OnClick(R.id.invite_friends)
    public void inviteFriends() {
        // This handler has no login check; the link uses the context-taking getBaseUrl overload,
        // while help and serviceStandard use the no-argument one.
        MobclickAgent.onEvent(getActivity(), "16096");
        String baseURL = ApiConfig.getBaseUrl(getActivity());
        String url = baseURL + "/download/teacher.html";
        InviteParameter mInviteParameter =
                new InviteParameter(url, "晨星学堂-好老师就在身边", "晨星学堂，为您提供个性化智能教学服务。");
        ShareDialogUtils.shareTo(6, getActivity(), mInviteParameter);
    }

    /**
     * 查看更多
     */
    @OnClick(R.id.more_ll)
    public void moreAndMore(){
        // This handler has no login check either, and the event is logged after the activity is
        // started.
        Intent intent = new Intent(getContext(), MoreAndMoreActivity.class);
        startActivity(intent);
        MobclickAgent.onEvent(getActivity(), "16097");
    }

    /**
     * 查看帮助
     */
    @OnClick(R.id.help_ll)
    public void help(){
        MobclickAgent.onEvent(getActivity(), "16095");
        String baseURL = ApiConfig.getBaseUrl();
        // Everything after "#!" is a URL fragment, so it is not sent to the server; the loaded
        // page reads it on the client side.
        String url = baseURL + "/help/teacher/index.html#!/index/";
        WebViewActivity.startWebView(getContext(), url, "常见问题");
    }

    /**
     * 查看平台服务标准
     */
    @OnClick(R.id.platform_service_standard)
    public void serviceStandard(){
        String baseURL = ApiConfig.getBaseUrl();
        String url = baseURL + "/help/teacher/index.html#!/teachingStandard/detail/standard";
        WebViewActivity.startWebView(getContext(), url, "教学服务标准");
    }

    // 判断是否已登录
    private boolean isLoggedIn() {
        // Every gated handler and each refresh asks SettingsManager directly, so the fragment
        // keeps no login flag of its own.
        return SettingsManager.getInstance().isLogin();
    }

    /**
     * 请求获取老师信息
     */
    public void fetchTeacherInfo(){
        // 如果有用户登录
        if(isLoggedIn()){
            // When logged out nothing is requested; refreshProfile has already painted the
            // logged-out state in that case.
            TaskCallback taskCallback = new TaskCallback<TeacherInfoForHomeResult>() {
                @Override
                public void onTaskStart(TaskCallback<TeacherInfoForHomeResult> mCallback) {

                }

                @Override
                public void onTaskComplete(TaskCallback<TeacherInfoForHomeResult> mCallback, TeacherInfoForHomeResult result, Exception exception) {
                    handleTaskResult(mCallback, result, exception);
                }

                @Override
                public void onCancel() {

                }

                public void handleTaskResult(TaskCallback<TeacherInfoForHomeResult> mCallback, TeacherInfoForHomeResult result, Exception exception){
                    // 验证请求成功
                    if(TeacherInfoForHomeResult.isSuccess(result)){
                        User user = result.convertToModel(SettingsManager.getInstance().getUser());
                        SettingsManager.getInstance().setUser(user);
                        refreshProfile();
                    }
                }
            };
            // A new task and callback are made on every call, and each one that succeeds repaints
            // the header on its own.
            new TeacherInfoForHomeTask(getContext(), taskCallback).execute();
        }

    }
}
