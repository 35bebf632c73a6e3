/*
 * Runs the teacher's base-profile form: avatar, name, gender, birthday, region, teacher type and
 * teaching age. On create it either fetches the profile and certification status in one request,
 * restores the form from saved state, or binds the cached user. Each bind method fills one field
 * and, depending on the ID card status in `certification`, locks it behind a touch listener that
 * only shows a toast. Picker screens report back through `onActivityResult` by request code.
 * Saving validates the form, optionally uploads the cropped avatar, sends the change, then merges
 * the result into the stored user and either finishes or opens the course process on first login.
 */
package com.peltaren.teacher.activity.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.DisplayUtils;
import com.hq.hqlib.util.PathBuilder;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.activtiy.selectpicture.SelectPictureActivity;
import com.zennotor.common.model.BaseAddress;
import com.zennotor.common.model.Image;
import com.zennotor.common.model.e.Gender;
import com.zennotor.common.model.e.TeacherType;
import com.zennotor.common.utils.ImageLoader;
import com.zennotor.common.utils.LogUtils;
import com.zennotor.common.utils.ScreenUtils;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.ConfirmDialog;
import com.peltaren.teacher.HQApplication;
import com.peltaren.teacher.R;
import com.peltaren.teacher.api.ApiRequest;
import com.peltaren.teacher.api.SimpleApiRequest;
import com.peltaren.teacher.activity.location.alreadyopencity.AlreadyOpenCityActivity;
import com.peltaren.teacher.activity.opencourseprocess.OpenCourseProcessActivity;
import com.peltaren.teacher.activity.pickers.BirthdayPickerActivity;
import com.peltaren.teacher.activity.pickers.ProfessionalTitlePickerActivity;
import com.peltaren.teacher.activity.pickers.TeachAgePickerActivity;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.model.certification.Certification;
import com.peltaren.teacher.model.user.User;
import com.peltaren.teacher.task.common.image.upload.UploadImageResult;
import com.peltaren.teacher.task.common.image.upload.UploadImageTask;
import com.peltaren.teacher.task.teacher.certification.summary.CertificationInfo;
import com.peltaren.teacher.task.teacher.certification.summary.CertificationInfoTask;
import com.peltaren.teacher.task.teacher.info.profile.GetUserProfileTask;
import com.peltaren.teacher.task.teacher.info.profile.UserInfoHttpResult;
import com.peltaren.teacher.task.teacher.info.updateprofile.ChangeProfileTask;
import com.peltaren.teacher.utils.ClickThrottle;
import com.peltaren.teacher.utils.UriPathResolver;
import com.umeng.analytics.MobclickAgent;
import com.ralsanix.cropimage.CropImageActivity;

public class EditProfileActivity extends BaseAdaptActivity {

    @BindView(R.id.base_profile_status_bar)
    View baseProfileStatusBar;

    @BindView(R.id.save_profile_btn)
    View saveProfile;

    @BindView(R.id.error_view)
    LinearLayout errorView;

    @BindView(R.id.profile_name_et)
    EditText nameTv;

    @BindView(R.id.favicon_profile_rciv)
    ImageView faviconProfileRciv;

    @BindView(R.id.profile_gender_rg)
    RadioGroup genderRg;

    @BindView(R.id.image_back)
    View goBackBtn;

    @BindView(R.id.profile_birthday_tv)
    TextView birthdayTv;

    @BindView(R.id.profile_region_tv)
    TextView regionTv;

    @BindView(R.id.root_layout_sv)
    View rootLayoutSv;

    @BindView(R.id.profile_teach_age_tv)
    TextView teachAgeTv;

    @BindView(R.id.hint_profile_placate_ll)
    View hintProfilePlacateView;

    @BindView(R.id.profile_title_tv)
    TextView profileTitleTv;

    @BindView(R.id.favicon_profile_parent_layout)
    FrameLayout faviconProfileParentLayout;

    /**
     * Stays true until a profile fetch succeeds. While true, a recreated activity fetches again
     * instead of restoring the form, and `hasUnsavedChanges` reports no changes.
     */
    boolean needRefresh = true;
    /**
     * Form values captured in `onSaveInstanceState`, read back in `onCreate` only when
     * `needRefresh` is false.
     */
    private User savedUser;
    /**
     * Region chosen in the picker or taken from a bound address that has both city and district;
     * `buildUserFromForm` copies it into the user it builds.
     */
    private BaseAddress selectedAddress;
    private boolean firstLogin;
    /**
     * Local path of the cropped avatar, set only by the crop result (request 1002); a non-empty
     * value makes saving upload it first and counts as an unsaved change.
     */
    private String selectImagePath;
    /**
     * Read by every bind method that checks the ID card, so it has to be assigned before
     * `bindUser` runs; the fetch path sets it in the certification task callback.
     */
    private Certification certification;

    /**
     * Lock used when the ID card status is 2. Returning true consumes every touch, so the view
     * never gets a click or focus, and the toast fires only on ACTION_UP, giving one message per
     * tap.
     */
    private View.OnTouchListener verifiedTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    ToastUtils.showToast(EditProfileActivity.this, "身份认证已通过，请联系助教修改");
                    break;
                default:
                    break;
            }
            return true;
        }
    };

    /**
     * Same locking as `verifiedTouchListener`, used for ID card status 0, with a message that
     * verification is in progress.
     */
    private View.OnTouchListener certifyingTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    ToastUtils.showToast(EditProfileActivity.this, "身份认证中，请联系助教修改");
                    break;
                default:
                    break;
            }
            return true;
        }
    };

    /**
     * Installed on the avatar when the teacher has stars, so the avatar can no longer be replaced
     * from this screen.
     */
    private View.OnTouchListener ratingTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    ToastUtils.showToast(EditProfileActivity.this, "星级评定成功，请联系助教修改");
                    break;
                default:
                    break;
            }
            return true;
        }
    };

    /**
     * Opens the region picker; the chosen region comes back under request code 1005.
     */
    private View.OnClickListener regionClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            MobclickAgent.onEvent(EditProfileActivity.this, "16085");
            Intent intent = new Intent(EditProfileActivity.this, AlreadyOpenCityActivity.class);
            startActivityForResult(intent, 1005);

        }
    };

    /**
     * Plain launch with no result expected; `firstLogin` then stays false, so a successful save
     * finishes with RESULT_OK.
     */
    public static void start(Context context) {
        MobclickAgent.onEvent(context, "16080");
        Intent intent = new Intent(context, EditProfileActivity.class);
        context.startActivity(intent);
    }

    /**
     * `isFirstLogin` decides whether a successful save opens the course process screen or just
     * finishes with RESULT_OK.
     */
    public static void startForResult(Activity context, int requestCode, boolean isFirstLogin) {
        MobclickAgent.onEvent(context, "16080");
        Intent intent = new Intent(context, EditProfileActivity.class);
        intent.putExtra("isFirstLogin", isFirstLogin);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Uses the fragment's `startActivityForResult`, so the result is delivered to that fragment
     * rather than to its activity.
     */
    public static void startFromFragment(Fragment fragment, int requestCode) {
        MobclickAgent.onEvent(fragment.getActivity(), "16080");
        Intent intent = new Intent(fragment.getActivity(), EditProfileActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a translucent status bar the layout draws under the bar, which is why
        // `adjustStatusBarHeight` sizes a spacer view to the bar height.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        adjustStatusBarHeight();

        // The saved-state value below overrides this intent extra after recreation.
        firstLogin = getIntent().getBooleanExtra("isFirstLogin", false);
        if (savedInstanceState != null) {
            selectedAddress = savedInstanceState.getParcelable("selectedAddress");
            needRefresh = savedInstanceState.getBoolean("needRefresh", true);
            savedUser = savedInstanceState.getParcelable("onSaveInstanceUser");
            certification = savedInstanceState.getParcelable("certifications");
            selectImagePath = savedInstanceState.getString("selectImagePath");
            firstLogin = savedInstanceState.getBoolean("isFirstLogin");
        }
        // Three paths: fetch from the server while no fetch has succeeded yet; otherwise rebuild
        // the form from saved values; otherwise, with no saved form, show the cached user if
        // logged in.
        if (needRefresh) {
            getTeacherProfileAndCertificationInfo();
        } else if (savedUser != null) {
            // savedUser holds the form as it was, not the server copy. Putting the cropped local
            // path back as imageUrl shows the unsaved avatar again. Without one, the cached
            // avatar is shown. Stars always come from the cached user.
            User cachedUser = SettingsManager.getInstance().getUser();
            savedUser.imageUrl = TextUtils.isEmpty(selectImagePath) ? cachedUser.imageUrl : selectImagePath;
            savedUser.stars = cachedUser.stars;
            bindUser(savedUser);
        } else {
            if (SettingsManager.getInstance().isLogin()) {
                User user = SettingsManager.getInstance().getUser();
                if (user != null) {
                    bindUser(user);
                }
            }
        }
    }

    /**
     * 调整顶部状态栏的高度
     */
    private void adjustStatusBarHeight() {
        // The translucent flag only has an effect from API 19 on, so older devices keep the
        // spacer's layout height. The cast assumes the spacer sits in a LinearLayout.
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) baseProfileStatusBar.getLayoutParams();
            ll.height = ScreenUtils.getStatusBarHeight(this);
            baseProfileStatusBar.setLayoutParams(ll);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("selectedAddress", selectedAddress);
        outState.putBoolean("needRefresh", needRefresh);
        // Stores the live form contents rather than the cached user, so edits that have not been
        // saved survive recreation.
        outState.putParcelable("onSaveInstanceUser", buildUserFromForm());
        outState.putParcelable("certifications", certification);
        outState.putString("selectImagePath", selectImagePath);
        outState.putBoolean("isFirstLogin", firstLogin);

    }

    /**
     * Form errors are raised as exceptions by `validateForm` and land in the catch below as a
     * toast. The request is only built once every check has passed.
     */
    @OnClick(R.id.save_profile_btn)
    public void saveProfile() {
        MobclickAgent.onEvent(this, "16088");
        try {
            validateForm();
            // A single `Image` is shared by the upload callback, the change task and the success
            // handler. Values the upload writes into it are the ones the success handler stores as
            // the new avatar.
            final Image image = new Image();
            final TaskCallback<HttpResult> callback = new TaskCallback<HttpResult>() {

                @Override
                public void onTaskStart(TaskCallback<HttpResult> task) {
                    showLoadingDialog();
                }

                @Override
                public void onTaskComplete(TaskCallback<HttpResult> task, HttpResult result, Exception error) {
                    hideLoadingDialog();
                    showError(error);
                    // On success the stored user is replaced. If this is a first login, the course
                    // process screen opens and its result (1007) later finishes this screen.
                    if (HttpResult.isSuccess(result)) {
                        User oldUser = SettingsManager.getInstance().getUser();
                        // The form only builds the editable fields, so phone, image and the other
                        // stored fields are copied in before the result replaces the stored user.
                        User newUser = buildUserFromForm();
                        newUser.phone = oldUser.phone;
                        newUser.introduction = oldUser.introduction;
                        newUser.education = oldUser.education;
                        newUser.graduateSchool = oldUser.graduateSchool;
                        newUser.major = oldUser.major;
                        newUser.stars = oldUser.stars;
                        newUser.imageId = image.getId();
                        newUser.imageUrl = image.getImgUrl();
                        SettingsManager.getInstance().setUser(newUser);
                        if (firstLogin) {
                            openCourseProcess();
                        } else {
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    }
                }

                @Override
                public void onCancel() {
                    hideLoadingDialog();
                }
            };
            // With no new avatar, the stored image id and URL are put into the shared `Image`, so
            // the change request and the merged user keep the current avatar.
            if (TextUtils.isEmpty(selectImagePath)) {
                User user = SettingsManager.getInstance().getUser();
                image.setId(user.imageId);
                image.setImgUrl(user.imageUrl);
                new SimpleApiRequest(EditProfileActivity.this, callback)
                        .addTasks(buildChangeProfileTask(image))
                        .execute();
            } else {
                // With a new avatar, the upload task is added ahead of the change task in the same
                // request. Its success callback fills the shared `Image`.
                new SimpleApiRequest(EditProfileActivity.this, callback)
                        .addTasks(uploadImage(selectImagePath, image), buildChangeProfileTask(image))
                        .execute();
            }
        } catch (Exception e) {
            // Also catches anything else thrown while building the request and shows its message.
            ToastUtils.showToast(this, e.getMessage());
        }
    }

    /**
     * 获取老师基本信息
     */
    @OnClick(R.id.error_view)
    public void getTeacherProfileAndCertificationInfo() {
        // The profile and certification task callbacks update the cached user and `certification`
        // themselves; this outer callback only switches between the form and the error view and
        // binds the cached user.
        TaskCallback<HttpResult> callback = new TaskCallback<HttpResult>() {
            @Override
            public void onTaskStart(TaskCallback<HttpResult> task) {
                showLoadingDialog();
                // Both views stay hidden while loading, so a stale form is never shown during a
                // retry.
                errorView.setVisibility(View.GONE);
                rootLayoutSv.setVisibility(View.GONE);
            }

            @Override
            public void onTaskComplete(TaskCallback<HttpResult> task, HttpResult result, Exception error) {
                hideLoadingDialog();
                showError(error);
                if (HttpResult.isSuccess(result)) {
                    // Clearing `needRefresh` here means later recreations restore the form instead
                    // of fetching again, and enables the change checks in `hasUnsavedChanges`.
                    needRefresh = false;
                    errorView.setVisibility(View.GONE);
                    rootLayoutSv.setVisibility(View.VISIBLE);
                    User user = SettingsManager.getInstance().getUser();
                    bindUser(user);
                } else {
                    // The error view is bound to this same method by `@OnClick`, so tapping it
                    // retries both tasks.
                    errorView.setVisibility(View.VISIBLE);
                    rootLayoutSv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancel() {
                hideLoadingDialog();
            }
        };
        SimpleApiRequest request = new SimpleApiRequest(this, callback);
        GetUserProfileTask profileTask = createProfileTask();
        CertificationInfoTask certificationInfoTask = createCertificationTask();
        request.addTasks(profileTask, certificationInfoTask).execute();
    }

    @OnClick(R.id.image_back)
    @Override
    public void onBack() {
        // Leaves at once when nothing has changed; otherwise a confirm dialog asks whether to
        // discard the edit, and only its second button finishes the screen.
        if (!hasUnsavedChanges()) {
            finish();
        } else {
            ConfirmDialog.create(this, "是否放弃本次编辑", "取消", "确定", null, new ConfirmDialog.OnSecondButtonClickListener() {
                @Override
                public void onSecondClick() {
                    finish();
                }
            });
        }
    }

    /**
     * The result comes back as request 1007, which finishes this screen with RESULT_OK whatever
     * that screen returned.
     */
    private void openCourseProcess() {
        Intent intent = new Intent(this, OpenCourseProcessActivity.class);
        startActivityForResult(intent, 1007);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // While any request of this activity is running, Back only cancels it, and the cancel
            // callbacks hide the loading dialog.
            if (ApiRequest.isActivityHasRequesting(this)) {
                ApiRequest.cancelActivityAllRequests(this);
            } else {
                User user = SettingsManager.getInstance().getUser();
                // With an incomplete base profile, Back cannot return to the app. The first press
                // shows a warning, and a press that `ClickThrottle` reports as fast logs out and
                // closes every activity.
                if (!user.isBaseProfileComplete()) {
                    if (!ClickThrottle.isFastClick()) {
                        ToastUtils.showToast(this, getString(R.string.warn_exit_app));
                    } else {
                        SettingsManager.getInstance().logout();
                        HQApplication.finishAllActivities();
                    }
                } else {
                    onBack();
                }
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The first radio child maps to MALE and the second to FEMALE; with neither checked, UNKNOWN
     * is returned, which `validateForm` rejects.
     */
    private Gender getSelectedGender() {
        if (((RadioButton) genderRg.getChildAt(0)).isChecked()) {
            return Gender.MALE;
        } else if (((RadioButton) genderRg.getChildAt(1)).isChecked()) {
            return Gender.FEMALE;
        }
        return Gender.UNKNOWN;
    }

    /**
     * Every bind call below except the back-button and margin updates reads `certification` for
     * the lock state, so `bindUser` is only valid once it is set.
     */
    private void bindUser(User user) {
        updateBackButton(user);
        updateFaviconMargin(user);
        showFavicon(user.imageUrl, user.stars);
        bindName(user.name);
        bindGender(user.gender);
        bindBirthday(user.birthday);
        bindRegion(user.address);
        bindTeacherType(user.teacherType);
        bindTeachAge(user.teachAge);
    }

    /**
     * A complete base profile shows the back button; an incomplete one hides it and shows the hint
     * view instead, matching the Back key logic in `onKeyDown`.
     */
    private void updateBackButton(User user) {
        if (user.isBaseProfileComplete()) {
            goBackBtn.setVisibility(View.VISIBLE);
            hintProfilePlacateView.setVisibility(View.GONE);
        } else {
            goBackBtn.setVisibility(View.GONE);
            hintProfilePlacateView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The avatar's top margin is 54 dp with a complete profile and 48 dp without, set in pixels
     * through the parent FrameLayout's params.
     */
    private void updateFaviconMargin(User user) {
        int topMargin = 0;
        if (user.isBaseProfileComplete()) {
            topMargin = DisplayUtils.dp2px(this, 54);
        } else {
            topMargin = DisplayUtils.dp2px(this, 48);
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) faviconProfileParentLayout.getLayoutParams();
        params.setMargins(0, topMargin, 0, 0);
        faviconProfileParentLayout.setLayoutParams(params);
    }

    /**
     * An empty URL shows the default portrait drawable. Avatar picking is only attached when an ID
     * card record exists and stars is 0; with stars above 0 the rating lock is installed, and
     * without an ID card record no listener is set here.
     */
    private void showFavicon(String photoUrl, int stars) {
        if (!TextUtils.isEmpty(photoUrl)) {
            ImageLoader.loadCenterCropped(this, photoUrl, R.drawable.my_basicdata_head_portrait, faviconProfileRciv);
        } else {
            faviconProfileRciv.setImageResource(R.drawable.my_basicdata_head_portrait);
        }

        // The picked image returns as request 1001, is resolved to a path and passed to the crop
        // screen.
        if (null != certification.getIdCard()) {
            if (stars > 0) {
                faviconProfileRciv.setOnTouchListener(ratingTouchListener);
            } else {
                faviconProfileRciv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(EditProfileActivity.this, "16081");
                        Intent intent = new Intent(EditProfileActivity.this, SelectPictureActivity.class);
                        startActivityForResult(intent, 1001);
                        vHelper.hideSoftInput();
                    }
                });
            }
        }
    }

    /**
     * The focus listener only logs an analytics event. The name becomes read-only and grey for ID
     * card status 0 or 2; any other status, or no ID card record, leaves it editable.
     */
    private void bindName(String name) {
        nameTv.setText(name);
        nameTv.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    MobclickAgent.onEvent(EditProfileActivity.this, "16082");
                }

            }
        });
        // Clearing focusability stops the keyboard from opening, and the touch listener turns the
        // tap into an explanatory toast.
        if (null == certification.getIdCard()) {
        } else {
            // 0: certifying, 2: certified
            switch (certification.getIdCard().getStatus()) {
                case 0:
                    nameTv.setTextColor(getResources().getColor(R.color.c2_1));
                    nameTv.setFocusable(false);
                    nameTv.setOnTouchListener(certifyingTouchListener);
                    break;
                case 2:
                    nameTv.setTextColor(getResources().getColor(R.color.c2_1));
                    nameTv.setFocusable(false);
                    nameTv.setOnTouchListener(verifiedTouchListener);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * For UNKNOWN both buttons are unchecked, so `getSelectedGender` keeps returning UNKNOWN until
     * the user picks one.
     */
    private void bindGender(Gender gender) {
        switch (gender) {
            case MALE:
                ((RadioButton) genderRg.getChildAt(0)).setChecked(true);
                break;
            case FEMALE:
                ((RadioButton) genderRg.getChildAt(1)).setChecked(true);
                break;
            default:
                ((RadioButton) genderRg.getChildAt(0)).setChecked(false);
                ((RadioButton) genderRg.getChildAt(1)).setChecked(false);
                break;
        }
        genderRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                MobclickAgent.onEvent(EditProfileActivity.this, "16083");

            }
        });
        // The lock is put on the group and on each child, and the children's click listeners are
        // cleared, so a tap on either button shows the toast instead of changing the selection.
        if (null == certification.getIdCard()) {
        } else {
            switch (certification.getIdCard().getStatus()) {
                case 0:
                    genderRg.setOnTouchListener(certifyingTouchListener);
                    for (int i = 0; i < genderRg.getChildCount(); i++) {
                        genderRg.getChildAt(i).setOnClickListener(null);
                        genderRg.getChildAt(i).setOnTouchListener(certifyingTouchListener);
                    }
                    break;
                case 2:
                    genderRg.setOnTouchListener(verifiedTouchListener);
                    for (int i = 0; i < genderRg.getChildCount(); i++) {
                        genderRg.getChildAt(i).setOnClickListener(null);
                        genderRg.getChildAt(i).setOnTouchListener(verifiedTouchListener);
                    }
                    // Once verified, only the stored gender is shown: MALE hides the second
                    // button, and any other value hides the first. For example, FEMALE hides the
                    // first button and keeps the second visible.
                    if (gender == Gender.MALE) {
                        genderRg.getChildAt(1).setVisibility(View.GONE);
                    } else {
                        genderRg.getChildAt(0).setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The value "0000-00-00" is treated as no birthday and shown as empty, the same as a null or
     * empty string.
     */
    private void bindBirthday(String birthdayText) {
        if (!TextUtils.isEmpty(birthdayText) && !"0000-00-00".equals(birthdayText)) {
            birthdayTv.setText(birthdayText);
        } else {
            birthdayTv.setText("");
        }
        // The birthday picker is reachable only when an ID card record exists with a status other
        // than 0 or 2. Status 0 locks the field, status 2 locks it and hides the row's last child.
        if (null == certification.getIdCard()) {
        } else {
            switch (certification.getIdCard().getStatus()) {
                case 0:
                    birthdayTv.setOnTouchListener(certifyingTouchListener);
                    break;
                case 2:
                    birthdayTv.setOnTouchListener(verifiedTouchListener);
                    ViewGroup viewGroup = (ViewGroup) birthdayTv.getParent();
                    // hide the trailing arrow
                    viewGroup.getChildAt(viewGroup.getChildCount() - 1).setVisibility(View.GONE);
                    break;
                default:
                    birthdayTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MobclickAgent.onEvent(EditProfileActivity.this, "16084");
                            Intent intent = new Intent(EditProfileActivity.this, BirthdayPickerActivity.class);
                            String birthday = birthdayTv.getText().toString();
                            // An empty field opens the picker at "2000-01-01"; the chosen date
                            // comes back under request code 1003.
                            intent.putExtra("birthdayDay", TextUtils.isEmpty(birthday) ? "2000-01-01" : birthday);

                            overridePendingTransition(R.anim.dialog_enter, 0);
                            startActivityForResult(intent, 1003);
                            overridePendingTransition(R.anim.ysf_dialog_enter_animation, R.anim.hold_static);
                        }
                    });
                    break;
            }
        }
    }

    /**
     * A null address is replaced by an empty one, so the checks below shown an empty region
     * instead of failing.
     */
    private void bindRegion(BaseAddress baseAddress) {
        if (baseAddress == null) {
            baseAddress = new BaseAddress();
        }
        // Both city and district are needed for the text, for example "CityA DistrictB"; only then
        // is `selectedAddress` taken from the bound address.
        if (TextUtils.isEmpty(baseAddress.getCity()) || TextUtils.isEmpty(baseAddress.getDistrict())) {
            regionTv.setText("");
        } else {
            regionTv.setText(baseAddress.getCity() + " " + baseAddress.getDistrict());
            selectedAddress = baseAddress;
        }
        // An empty region stays selectable whatever the certification state. A filled one is
        // locked for status 0 or 2 and otherwise opens the picker.
        if (TextUtils.isEmpty(regionTv.getText())) {
            regionTv.setOnClickListener(regionClickListener);
        } else {

            if (null == certification.getIdCard()) {
                regionTv.setOnClickListener(regionClickListener);
            } else {
                switch (certification.getIdCard().getStatus()) {
                    case 0:
                        regionTv.setOnTouchListener(certifyingTouchListener);
                        break;
                    case 2:
                        regionTv.setOnTouchListener(verifiedTouchListener);
                        ViewGroup viewGroup = (ViewGroup) regionTv.getParent();
                        // hide the trailing arrow
                        viewGroup.getChildAt(viewGroup.getChildCount() - 1).setVisibility(View.GONE);
                        break;
                    default:
                        regionTv.setOnClickListener(regionClickListener);
                        break;
                }
            }

        }
    }

    /**
     * The teacher type is never locked by certification. The current UI name goes to the picker as
     * "identity" and the choice returns under request code 1004.
     */
    private void bindTeacherType(TeacherType teacherType) {
        profileTitleTv.setText(teacherType.getUIName());
        profileTitleTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EditProfileActivity.this, ProfessionalTitlePickerActivity.class);
                intent.putExtra("identity", profileTitleTv.getText());
                startActivityForResult(intent, 1004);
                MobclickAgent.onEvent(EditProfileActivity.this, "16086");
            }
        });
    }

    private void bindTeachAge(int teachAge) {
        // Values are clamped for display: -5 shows as empty, 120 shows as "99", and 7 shows as
        // "7".
        String teachAgeStr = teachAge < 0 ? "" : teachAge > 99 ? "99" : teachAge + "";
        teachAgeTv.setText(teachAgeStr);
        teachAgeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EditProfileActivity.this, TeachAgePickerActivity.class);
                // The current text is parsed with 3 as the second argument before going to the
                // picker; the picked age returns as a string under request code 1006.
                intent.putExtra("teachAge", PathBuilder.parseInt(teachAgeTv.getText().toString(), 3));

                EditProfileActivity.this.overridePendingTransition(R.anim.dialog_enter, 0);
                startActivityForResult(intent, 1006);
                MobclickAgent.onEvent(EditProfileActivity.this, "16087");
            }
        });
    }

    /**
     * Every request code except 1007 is ignored unless the result is RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1007) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    case 1001:
                        // The picked image's URI is resolved to a file path and handed to the crop
                        // screen, which answers under 1002.
                        String imagePath = UriPathResolver.getPathFromUri(this, data.getData());
                        cropImage(imagePath);
                        break;
                    case 1002:
                        // Keeping the cropped path marks the avatar as changed and makes the next
                        // save upload it; the preview loads straight from that local path.
                        selectImagePath = data.getStringExtra("crop_image_path");
                        ImageLoader.loadWithDefaultPlaceholder(EditProfileActivity.this, selectImagePath, faviconProfileRciv);
                        break;
                    case 1003:
                        String birthdayDay = data.getStringExtra("birthdayDay");
                        birthdayTv.setText(birthdayDay);
                        break;
                    case 1004:
                        String identity = data.getStringExtra("identity");
                        profileTitleTv.setText(identity);
                        break;
                    case 1005:
                        // The picker's address replaces `selectedAddress`, and the label is
                        // written as city and district joined by a space.
                        BaseAddress region = data.getParcelableExtra("region");
                        selectedAddress = region;
                        regionTv.setText(region.getCity() + " " + region.getDistrict());
                        break;
                    case 1006:
                        String teachAge = data.getStringExtra("teachAge");
                        teachAgeTv.setText(teachAge);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Compares the form with the cached user field by field and returns at the first difference.
     * Before any fetch has succeeded it always returns false.
     */
    private boolean hasUnsavedChanges() {
        if (!needRefresh) {
            // 选择了新的本地图片，则有改变
            if (!TextUtils.isEmpty(selectImagePath)) {
                return true;
            }

            User user = SettingsManager.getInstance().getUser();
            User formUser = buildUserFromForm();
            if (!user.name.equals(formUser.name)) {
                return true;
            } else if (user.gender != formUser.gender) {
                return true;
            } else {
                if (user.birthday.equals("0000-00-00")) {
                    if (!formUser.birthday.equals("")) {
                        return true;
                    }
                } else if (!user.birthday.equals(formUser.birthday)) {
                    return true;
                }
                // The address is compared only when the form holds one, province then city then
                // district.
                if (formUser.address != null) {
                    if (!user.address.getProvince().equals(formUser.address.getProvince())) {
                        return true;
                    }
                    if (!user.address.getCity().equals(formUser.address.getCity())) {
                        return true;
                    }
                    if (!user.address.getDistrict().equals(formUser.address.getDistrict())) {
                        return true;
                    }
                }
                if (!user.teacherType.equals(formUser.teacherType)) {
                    return true;
                } else if (user.teachAge != formUser.teachAge) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only the editable fields are filled; the save handler copies phone, the other stored fields
     * and the image in before storing the result.
     */
    private User buildUserFromForm() {
        User result = new User();
        result.name = nameTv.getText().toString();
        result.gender = getSelectedGender();
        String birthday = birthdayTv.getText().toString();
        // An empty birthday field becomes "2000-01-01" in the built user.
        result.birthday = TextUtils.isEmpty(birthday) ? "2000-01-01" : birthday;
        result.address = selectedAddress;
        result.teacherType = TeacherType.getEnumByUIName(profileTitleTv.getText().toString());
        // Parsed with -1 as the second argument; a negative age is what `bindTeachAge` displays as
        // empty.
        result.teachAge = PathBuilder.parseInt(teachAgeTv.getText().toString(), -1);
        return result;
    }

    /**
     * The checks run in order — name, gender, region, teacher type, teaching age, then changes —
     * and the first failure's message becomes the toast in `saveProfile`. Birthday is not
     * required, because `buildUserFromForm` supplies a default.
     */
    private void validateForm() throws Exception {
        if (TextUtils.isEmpty(nameTv.getText())) {
            throw new Exception("请输入姓名");
        }
        if (getSelectedGender() == Gender.UNKNOWN) {
            throw new Exception("请设置性别");
        }
        if (TextUtils.isEmpty(regionTv.getText())) {
            throw new Exception("请设置地区");
        }
        if (TextUtils.isEmpty(profileTitleTv.getText())) {
            throw new Exception("请设置身份");
        }
        if (TextUtils.isEmpty(teachAgeTv.getText())) {
            throw new Exception("请设置教龄");
        }
        if (!hasUnsavedChanges()) {
            throw new Exception("尚未进行内容编辑");
        }
    }

    /**
     * On success the server's editable fields are written into the cached user, and fields not
     * listed, such as phone, keep their local values. The outer callback in
     * `getTeacherProfileAndCertificationInfo` then binds that cached user.
     */
    private GetUserProfileTask createProfileTask() {
        TaskCallback<UserInfoHttpResult> callback = new TaskCallback<UserInfoHttpResult>() {

            @Override
            public void onTaskStart(TaskCallback<UserInfoHttpResult> task) {
            }

            @Override
            public void onTaskComplete(TaskCallback<UserInfoHttpResult> task,
                                       UserInfoHttpResult result, Exception error) {
                if (UserInfoHttpResult.isSuccess(result)) {
                    User serverUser = result.convertToUserModel();
                    User localUser = SettingsManager.getInstance().getUser();
                    localUser.name = serverUser.name;
                    localUser.imageId = serverUser.imageId;
                    localUser.imageUrl = serverUser.imageUrl;
                    localUser.gender = serverUser.gender;
                    localUser.birthday = serverUser.birthday;
                    localUser.teachAge = serverUser.teachAge;
                    localUser.address = serverUser.address;
                    localUser.teacherType = serverUser.teacherType;
                    localUser.introduction = serverUser.introduction;
                    localUser.education = serverUser.education;
                    localUser.graduateSchool = serverUser.graduateSchool;
                    localUser.major = serverUser.major;
                    localUser.stars = serverUser.stars;
                    SettingsManager.getInstance().setUser(localUser);
                }
            }

            @Override
            public void onCancel() {

            }
        };

        return new GetUserProfileTask(this, callback);
    }

    /**
     * On success this replaces `certification`, which the bind methods read for the lock state; on
     * failure the previous value is kept.
     */
    private CertificationInfoTask createCertificationTask() {
        TaskCallback<CertificationInfo> callback = new TaskCallback<CertificationInfo>() {

            @Override
            public void onTaskStart(TaskCallback<CertificationInfo> task) {
            }

            @Override
            public void onTaskComplete(TaskCallback<CertificationInfo> task, CertificationInfo result, Exception error) {
                if (CertificationInfo.isSuccess(result)) {
                    certification = result.convertToModel();
                }
            }

            @Override
            public void onCancel() {

            }
        };

        return new CertificationInfoTask(this, callback);
    }

    /**
     * On success the server's image id and URL are written into the shared `Image` passed in by
     * `saveProfile`.
     */
    private UploadImageTask uploadImage(String path, final Image image) {
        TaskCallback<UploadImageResult> callback = new TaskCallback<UploadImageResult>() {

            @Override
            public void onTaskStart(TaskCallback<UploadImageResult> task) {
            }

            @Override
            public void onTaskComplete(TaskCallback<UploadImageResult> task,
                                       UploadImageResult result, Exception error) {
                if (UploadImageResult.isSuccess(result)) {
                    image.setId(result.image_id);
                    image.setImgUrl(result.image_url);
                }
            }

            @Override
            public void onCancel() {

            }
        };

        return new UploadImageTask(this, path, callback);
    }

    /**
     * The form is read at the moment of building, so the task carries the values present when save
     * was pressed.
     */
    private ChangeProfileTask buildChangeProfileTask(Image image) {
        User user = buildUserFromForm();
        return new ChangeProfileTask(this, null, user, image);
    }

    /**
     * An empty path, from a URI that could not be resolved, is only logged and the crop screen is
     * not opened; a valid path returns under request code 1002.
     */
    private void cropImage(String path) {
        if (TextUtils.isEmpty(path)) {
            LogUtils.logError("裁剪图片", "选择图片获取到了空值", new Throwable("选择图片获取到了空值"));
        } else {
            CropImageActivity.start(EditProfileActivity.this, path, 1002);
        }
    }
}
