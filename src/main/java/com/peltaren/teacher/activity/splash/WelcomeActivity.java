/*
 * Runs the splash screen, starting background work while it shows: a one-shot location fix,
 * deletion of a zip cache folder, app activation, an update check, a profile refresh, a splash-ad
 * fetch and a one-time wipe of stored knowledge rows. Each task writes its outcome to
 * SettingsManager or PrefsCache. onResume arms a 1200 ms handler message whose arrival picks the
 * next screen: the guidance pages, the profile editor, a 3-second ad countdown, or MainActivity.
 * The ad is offered only if Glide has finished loading it by that moment, so the ad fetch and the
 * timer race. onPause cancels both timers and detaches the location listener.
 */
package com.peltaren.teacher.activity.splash;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.Active;
import com.hq.hqlib.types.ActiveResult;
import com.zennotor.common.model.Address;
import com.zennotor.common.model.CityModel;
import com.zennotor.common.model.Image;
import com.zennotor.common.utils.CacheImageUtils;
import com.zennotor.common.utils.ImageLoader;
import com.zennotor.common.utils.StorageUtil;
import com.lidroid.xutils.DbUtils;
import com.peltaren.teacher.HQApplication;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.guidance.GuidanceActivity;
import com.peltaren.teacher.activity.main.MainActivity;
import com.peltaren.teacher.activity.profile.EditProfileActivity;
import com.peltaren.teacher.activity.webview.WebViewActivity;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.model.ALocationListener;
import com.peltaren.teacher.model.app.Version;
import com.peltaren.teacher.model.settinghomework.KnowledgeParameter;
import com.peltaren.teacher.model.user.User;
import com.peltaren.teacher.task.app.active.ActivityTask;
import com.peltaren.teacher.task.app.flashadv.GetFlashAdv;
import com.peltaren.teacher.task.app.flashadv.HRFlashAdv;
import com.peltaren.teacher.task.app.version.CheckForUpdateTask;
import com.peltaren.teacher.task.app.version.VersionResult;
import com.peltaren.teacher.task.teacher.info.profile.GetUserProfileTask;
import com.peltaren.teacher.task.teacher.info.profile.UserInfoHttpResult;
import com.peltaren.teacher.utils.PrefsCache;

import java.io.File;

public class WelcomeActivity extends BaseAdaptActivity {
    /**
     * Container made visible only when routeAfterSplash decides to show the ad; it and the two
     * views below are assigned when ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.welcome_adv_content)
    View welcomeAdvContent;
    @BindView(R.id.welcome_adv)
    ImageView welcomeAdv;
    @BindView(R.id.welcome_adv_countdown_tv)
    TextView advCountdownTv;

    /**
     * Same object as this, kept so anonymous callbacks, the listener and the cache thread can pass
     * the activity as a Context.
     */
    private Activity activity;
    /**
     * Set by the ad-fetch callback and read by the ad click listener for its link; stays null if
     * the fetch fails.
     */
    Image advImage;
    //保存定位信息---------------------------
    public LocationClient locationClient = null;
    /**
     * Registered in setupLocationClient and removed either after the first location callback or in
     * onPause.
     */
    public AddressLocationListener locationListener = new AddressLocationListener();
    /**
     * Built during activity construction on the main thread, so its messages run there and may
     * touch views.
     */
    private CountdownHandler countdownHandler = new CountdownHandler();
    /**
     * Set to true by the Glide target once the ad drawable is in place; routeAfterSplash reads it
     * once, so an ad that finishes loading after the 1200 ms tick is never shown.
     */
    private boolean advImageLoaded = false;

    class CountdownHandler extends Handler {
        /**
         * Message code checked in handleMessage so that only this handler's own ticks act.
         */
        private static final int MSG_WHAT_TIMER_COUNTDOWN = 50002;
        /**
         * Used both as the delay in milliseconds and as the arg1 tag that selects
         * routeAfterSplash.
         */
        private static final int COUNTDOWN_TIME = 1200;
        /**
         * arg1 tag that sends the splash straight to MainActivity.
         */
        private static final int COUNTDOWN_TIMEOUT = 3000;

        @Override
        public void handleMessage(Message msg) {
            if (msg.what != MSG_WHAT_TIMER_COUNTDOWN) {
                return;
            }

            switch (msg.arg1) {
                case COUNTDOWN_TIMEOUT:
                    openMain();
                    break;

                case COUNTDOWN_TIME:
                    routeAfterSplash();
                    break;

                default:
                    // do nothing
                    break;
            }
        }

        /**
         * Removing any pending tick first keeps repeated onResume calls from queueing two routes;
         * the new tick fires 1200 ms later.
         */
        public void scheduleCountdownTick() {
            removeMessages(MSG_WHAT_TIMER_COUNTDOWN);

            Message tickMessage = obtainMessage(MSG_WHAT_TIMER_COUNTDOWN);
            tickMessage.arg1 = COUNTDOWN_TIME;
            sendMessageDelayed(tickMessage, COUNTDOWN_TIME);
        }

        public void cancelCountdownTick() {
            removeMessages(MSG_WHAT_TIMER_COUNTDOWN);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        activity = this;

        initLocation();
        clearZipCache();
        fetchActivation();
        checkUpdate();
        fetchUserProfile();
        loadFlashAdv();
        initKnowledgeData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scheduled on each resume, so coming back to the splash restarts the full 1200 ms wait.
        countdownHandler.scheduleCountdownTick();
    }

    @Override
    protected void onPause() {
        countdownHandler.cancelCountdownTick();
        cancelCountdown();
        if (locationClient != null) {
            locationClient.stop();
            locationClient.unRegisterLocationListener(locationListener);
        }
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // finish this activity
        openMain();
    }

    @OnClick(R.id.welcome_skip)
    public void skipAdv() {
        openMain();
    }

    /**
     * 应用激活
     */
    private void fetchActivation() {
        if (!isActivated()) {
            TaskCallback<ActiveResult> taskCallback = new TaskCallback<ActiveResult>() {
                @Override
                public void onTaskStart(TaskCallback<ActiveResult> taskCallback) {

                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onTaskComplete(TaskCallback<ActiveResult> taskCallback, ActiveResult result, Exception e) {
                    if (result != null) {
                        saveActive(result);
                    }
                }

                private void saveActive(ActiveResult result) {
                    Active active = result.getActive();
                    if (active != null) {
                        saveActive(active);
                    }
                }

                // The two saveActive overloads unwrap the result in two steps, each skipping null,
                // before the client id and secret are written.
                private void saveActive(Active active) {
                    // save client id and secret
                    SettingsManager settingsManager = SettingsManager.getInstance();
                    settingsManager.setClientId(active.getClientId());
                    settingsManager.setSecrete(active.getSecret());
                }
            };

            ActivityTask task = new ActivityTask(this, taskCallback);
            task.execute(false);
        }
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        CheckForUpdateTask task = new CheckForUpdateTask(this, new TaskCallback<VersionResult>() {
            @Override
            public void onTaskStart(TaskCallback<VersionResult> taskCallback) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onTaskComplete(TaskCallback<VersionResult> taskCallback, VersionResult result, Exception e) {
                if (result != null && !TextUtils.isEmpty(result.getStatus())) {
                    // 判断是否有新版本
                    if (result.getNewest() != null
                            && !TextUtils.isEmpty(result.getNewest().getUrl())) {
                        // 有新版本
                        handleVersion(result.convertToVersion());
                    } else {
                        // 没有新版本
                        handleNoVersion();
                    }
                }
            }

            private void handleVersion(Version version) {
                PrefsCache.saveNewVersion(version);
            }

            private void handleNoVersion() {
                PrefsCache.clearNewVersion();
            }
        });
        task.execute();
    }

    /**
     * 获取APP启动页广告
     */
    private void loadFlashAdv() {
        TaskCallback<HRFlashAdv> taskCallback = new TaskCallback<HRFlashAdv>() {
            @Override
            public void onTaskStart(TaskCallback<HRFlashAdv> taskCallback) {
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onTaskComplete(TaskCallback<HRFlashAdv> taskCallback, HRFlashAdv flashAdv, Exception e) {
                if (flashAdv != null && flashAdv.isSuccess()) {
                    Image image = flashAdv.convertToImage();
                    // Stored even when the image has no URL, in which case nothing is loaded and
                    // advImageLoaded stays false.
                    advImage = image;
                    // load image from network
                    GlideDrawableImageViewTarget target = new GlideDrawableImageViewTarget(welcomeAdv) {
                        @Override
                        public void onResourceReady(GlideDrawable resource,
                                GlideAnimation<? super GlideDrawable> transition) {
                            super.onResourceReady(resource, transition);
                            advImageLoaded = true;
                        }
                    };
                    if (image != null && !TextUtils.isEmpty(image.getImgUrl())) {
                        ImageLoader.loadWithTarget(activity, image.getImgUrl(), target);
                    }
                }
            }
        };

        GetFlashAdv task = new GetFlashAdv(this, taskCallback);
        task.execute(false);
    }

    /**
     * 只执行一次：打开知识点数据库并读取一次数据，之后记录已处理的标记
     */
    private void initKnowledgeData() {
        if (!PrefsCache.hasFixedSubjectBug(this)) {
            Context context = HQApplication.getAppContext();
            try {
                // 不检测返回的结果
                DbUtils db = DbUtils.create(context, "auto_knowledge_data");
                db.deleteAll(KnowledgeParameter.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            PrefsCache.markSubjectBugFixed(this);
        }
    }

    /**
     * 闪屏倒计时结束后跳转条件判断
     */
    private void routeAfterSplash() {
        // Covers the tick that fires after onActivityResult has already called openMain and
        // finish.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        // 引导页逻辑,需要首次展示,并且带有版本判断
        SettingsManager settingsManager = SettingsManager.getInstance();
        // Guidance shows on first use or when the stored guidance page version is below 12; a
        // stored 11 still routes there, a stored 12 does not.
        if (PrefsCache.isFirstUse(this) || 12 > PrefsCache.getGuidancePageVersion(activity)) {
            openGuidance();
        } else if (settingsManager.isLogin() && !settingsManager.getUser().isBaseProfileComplete()) {
            // 跳转到完善个人信息页
            openEditProfile();
        } else {
            if (advImageLoaded) {
                welcomeAdvContent.setVisibility(View.VISIBLE);
                welcomeAdv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click on an ad without a link does nothing and the countdown keeps
                        // running.
                        if (advImage != null && !TextUtils.isEmpty(advImage.getLinkUrl())) {
                            WebViewActivity.startForResult(WelcomeActivity.this, advImage.getLinkUrl(), 1001);
                            // Stops the countdown so the splash waits for the ad page's result
                            // instead of jumping to MainActivity.
                            cancelCountdown();
                        }
                    }
                });
                startCountdown();
            } else {
                // No loaded ad means no countdown: the splash goes straight to MainActivity.
                openMain();
            }
        }
    }

    /**
     * 打开引导页
     */
    private void openGuidance() {
        Intent intent = new Intent(WelcomeActivity.this, GuidanceActivity.class);
        overridePendingTransition(0, R.anim.slide_in_left);
        startActivity(intent);
        finish();
    }

    /**
     * 跳转到完善个人信息页
     */
    private void openEditProfile() {
        Intent intent = new Intent(this, EditProfileActivity.class);
        startActivityForResult(intent, 1000);
    }

    /**
     * 跳转到首页
     */
    final void openMain() {
        Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
        overridePendingTransition(0, R.anim.slide_in_left);
        startActivity(intent);
        finish();
    }

    /**
     * 清除 hqyx_zip 缓存目录
     */
    private void clearZipCache() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String pathPrefix = StorageUtil.getStoragePath(activity);
                String pathPostfix = File.separator + "hqyx_zip";
                CacheImageUtils.deleteRecursively(new File(pathPrefix + pathPostfix));
            }
        }).start();
    }

    /**
     * 应用激活判断
     */
    private boolean isActivated() {
        SettingsManager settingsManager = SettingsManager.getInstance();
        return settingsManager.hasActivated();
    }

    ValueAnimator countdownAnimator;

    /**
     * Cancels any previous countdown, then runs 3 down to 1 linearly over 3000 ms. The int value
     * is 3 − 2 × fraction, truncated: 3 only on the first frame, 2 up to 1500 ms, then 1.
     */
    private void startCountdown() {
        cancelCountdown();
        countdownAnimator = ValueAnimator.ofInt(3, 1);
        countdownAnimator.setInterpolator(new LinearInterpolator());
        countdownAnimator.setDuration(3000L);
        countdownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int second = (Integer) animation.getAnimatedValue();
                advCountdownTv.setText(String.valueOf(second));

                // The frame whose play time reaches the 3000 ms duration opens MainActivity.
                long currentTime = countdownAnimator.getCurrentPlayTime();
                if (currentTime >= 3000) {
                    // countdown time out
                    openMain();
                }
            }
        });
        countdownAnimator.start();
    }

    /**
     * Does nothing when no countdown is running; nulling the field lets startCountdown and onPause
     * call it repeatedly.
     */
    final void cancelCountdown() {
        if (countdownAnimator != null) {
            countdownAnimator.cancel();
            countdownAnimator = null;
        }
    }

    //定位相关--------------start
    private void initLocation() {
        setupLocationClient();
        locationClient.start();//请求定位
    }

    private void setupLocationClient() {
        //获取百度定位SDK中的定位服务
        locationClient = HQApplication.getLocationClient();
        //注册定位事件监听
        locationClient.registerLocationListener(locationListener);
    }

    /**
     * Handles one callback, then stops the client and unregisters itself, so only the first
     * reported location is used; loc types other than 161, 61 and 65 save nothing.
     */
    public class AddressLocationListener extends ALocationListener {
        @Override
        public void getLocation(BDLocation bdLocation) {//接口回调得到定位信息
            Address addressModel = new Address();

            switch (bdLocation.getLocType()) {
                case 161://定位结果：网络定位结果
                    saveLocation(bdLocation, addressModel);
                    break;
                case 61://GPS定位结果
                    saveLocation(bdLocation, addressModel);
                    break;
                case 65://缓存定位结果
                    saveLocation(bdLocation, addressModel);
                    break;
                default:
                    addressModel.setSummary("");
                    break;
            }

            Log.e("WelcomeActivity", "BDLocationClient.stop()");
            locationClient.stop();
            locationClient.unRegisterLocationListener(this);
        }

        /**
         * Overwrites the current address on every save, but stores the open-course address only
         * when none is saved yet.
         */
        private void saveLocation(BDLocation bdLocation, Address address) {
            address.setSummary(bdLocation.getAddrStr());//得到地址
            address.setDetail(bdLocation.getAddress().address);
            address.setLatitude(bdLocation.getLatitude());
            address.setLongitude(bdLocation.getLongitude());
            // save address
            PrefsCache.saveAddressModel(WelcomeActivity.this, address);
            if (!PrefsCache.hasOpenCourseAddress(activity)) {
                PrefsCache.saveOpenCourseAddress(WelcomeActivity.this, address);
            }
            // save location
            String city = bdLocation.getCity();
            // Every 市 character is removed from city and province, e.g. 杭州市 becomes 杭州; a null
            // name reaches CityModel unchanged.
            if (city != null) {
                city = city.replace("市", "");
            }
            String province = bdLocation.getProvince();
            if (province != null) {
                province = province.replace("市", "");
            }
            PrefsCache.saveLocation(WelcomeActivity.this, new CityModel(city, province));
        }

    }

    /**
     * 在welcomePage显示时获取个人信息，数据回来后更新本地用户信息
     */
    private void fetchUserProfile() {
        SettingsManager settingsManager = SettingsManager.getInstance();
        // Not logged in means no cached user to update, so no request is made.
        if (!settingsManager.isLogin()) {
            // don't fetch user profile
            return;
        }

        TaskCallback<UserInfoHttpResult> taskCallback = new TaskCallback<UserInfoHttpResult>() {
            @Override
            public void onTaskStart(TaskCallback<UserInfoHttpResult> taskCallback) {

            }

            @Override
            public void onCancel() {

            }


            @Override
            public void onTaskComplete(TaskCallback<UserInfoHttpResult> taskCallback, UserInfoHttpResult result, Exception exception) {
                updateUserProfile(result);
            }
        };

        GetUserProfileTask task = new GetUserProfileTask(this, taskCallback);
        task.execute(false);
    }

    /**
     * Copies the profile fields from the server onto the cached user rather than replacing it, so
     * fields not listed here keep their cached values; a null or failed result changes nothing.
     */
    private void updateUserProfile(UserInfoHttpResult result) {
        if (result != null && result.isSuccess()) {
            User user = result.convertToUserModel();
            // save current user
            User currentUser = SettingsManager.getInstance().getUser();
            currentUser.name = user.name;
            currentUser.imageId = user.imageId;
            currentUser.imageUrl = user.imageUrl;
            currentUser.address = user.address;
            currentUser.gender = user.gender;
            currentUser.birthday = user.birthday;
            currentUser.teachAge = user.teachAge;
            currentUser.teacherType = user.teacherType;
            currentUser.introduction = user.introduction;

            currentUser.education = user.education;
            currentUser.graduateSchool = user.graduateSchool;
            currentUser.major = user.major;
            currentUser.stars = user.stars;
            SettingsManager.getInstance().setUser(currentUser);
        }
    }
}
