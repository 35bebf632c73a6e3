/*
 * Screen where a teacher confirms the start of a lesson. It reads the Lesson from the launching
 * intent, shows the student, date and time, and asks the presenter for late rules. It also follows
 * the location callbacks of its base class, moving the location row through failed, locating and
 * succeeded states, each with its own text, icon and tap behaviour. The radio group sets whether
 * the teacher reports being in the classroom. The sign button sends the lesson id, that flag and
 * the last received address to the presenter, which calls back through the View methods to add
 * rule rows, switch the late-reason layout and close the page.
 */
package com.peltaren.teacher.activity.confirmstartclass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.hq.hqlib.util.DisplayUtils;
import com.zennotor.common.model.Address;
import com.zennotor.common.model.Course;
import com.zennotor.common.model.e.Grade;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.utils.AppUtils;
import com.zennotor.common.utils.DateUtils;
import com.zennotor.common.utils.DisplayFormatUtils;
import com.zennotor.common.utils.GeoUtils;
import com.zennotor.common.utils.ImageLoader;
import com.zennotor.common.widget.ConfirmDialog;
import com.peltaren.teacher.R;
import com.peltaren.teacher.api.ApiRequest;
import com.peltaren.teacher.basemodule.BaseLocationActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 老师确认上课页
 */
public class ConfirmStartClassActivity extends BaseLocationActivity implements
        ConfirmStartClassContract.View {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.sign_location_icon)
    ImageView signLocationIcon;
    @BindView(R.id.sign_location_tv)
    TextView signLocationMsg;
    @BindView(R.id.start_class_location_status_rg)
    RadioGroup startClassLocationRg;
    @BindView(R.id.sign_location_layout)
    LinearLayout signLocationLl;
    @BindView(R.id.student_favicon)
    ImageView studentFavicon;
    @BindView(R.id.student_message_tv)
    TextView studentMessageTv;
    @BindView(R.id.lesson_date_tv)
    TextView classDateTv;
    @BindView(R.id.lesson_time_tv)
    TextView classTimeTv;
    @BindView(R.id.class_sign_btn)
    TextView classSignBtn;
    @BindView(R.id.late_rule_group)
    LinearLayout lateRuleGroup;
    @BindView(R.id.late_reason_introduce_rl)
    RelativeLayout lateReasonIntroduce;

    /**
     * Intent extra key shared by start, startWithCourse and readLessonFromIntent; the lesson is
     * read back with getParcelableExtra.
     */
    private static final String KEY_LESSON_NAME = "STARTCLASS_LESSON";
    /**
     * Shares the value 1 with LOCATION_FAILED, so signLocationState starts out equal to the failed
     * state; showLateReasonLayout also compares the presenter's loading state against it.
     */
    private static final int STATE_UNCONFIRMED = 1;

    private static final int LOCATION_FAILED = 1;
    private static final int LOCATION_ING = 2;
    private static final int LOCATION_SUCCEED = 3;
    /**
     * Left and right margin, in dp, of the location row in both branches of showLateReasonLayout.
     */
    private static final int DISTANCE_INCENTIVE_RULE = 30;
    private static final int CONTENT_MARGIN_ABOVE_DISTANCE_RULE = 65;
    private static final int CONTENT_MARGIN_NOT_DISPLAY_DISTANCE_RULE = 42;
    private static final String MESSAGE_START_CLASS = "CONFIRM_START_CLASS";

    /**
     * Count of trailing characters of the location text at which the icon span and click span
     * start; both spans end one before the text's end, so they cover the two refresh characters
     * and leave the final space unspanned.
     */
    private static final int BOTTOM_LENGTH = 3;
    /**
     * Compared with GeoUtils.distanceKm: above it the text shows the located address detail, at or
     * below it the classroom name.
     */
    private static final double locationThreshold = 0.5;

    private Lesson lesson;
    private Context context;
    private ConfirmStartClassContract.Presenter presenter;
    private boolean isCancelingRequest = false;
    /**
     * Filled field by field in onLocationReceived; until then the sign request sends this fresh,
     * unfilled Address.
     */
    private Address address = new Address();
    /**
     * Defaults to true for the case where the radio group is never touched; only onCheckedChanged
     * changes it.
     */
    private boolean arrivedAtClassroom = true;
    private int signLocationState = STATE_UNCONFIRMED;

    /**
     * 启动此Activity
     */
    public static void start(Context p_context, Lesson p_lesson) {
        Intent intent = new Intent(p_context, ConfirmStartClassActivity.class);
        intent.putExtra(KEY_LESSON_NAME, p_lesson);
        p_context.startActivity(intent);
    }

    /**
     * 启动此Activity,并传递Course
     */
    public static void startWithCourse(Context p_context, Lesson lesson, Course course) {
        // The passed lesson is changed in place before it goes into the intent: student and
        // subject are copied only when each is non-null, and the grade only when both grade and
        // stage are present, each converted with toIntOrZero before the Grade lookup.
        Intent intent = new Intent(p_context, ConfirmStartClassActivity.class);
        if (course != null && course.getStudent() != null) {
            lesson.setStudent(course.getStudent());
        }
        if (course != null && course.getSubject() != null) {
            lesson.setSubject(course.getSubject());
        }
        if (course != null && course.getGrade() != null && course.getStage() != null) {
            lesson.setGrade(Grade.getEnum(DisplayFormatUtils.toIntOrZero(course.getGrade()),
                    DisplayFormatUtils.toIntOrZero(course.getStage())));
        }
        intent.putExtra(KEY_LESSON_NAME, lesson);
        p_context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_class);
        ButterKnife.bind(this);
        this.context = this;
        // The presenter is built before initData because loadLateRules goes straight through it;
        // vHelper comes from the base activity.
        presenter = new ConfirmStartClassPresenter(context, vHelper, this);
        // initData fills lesson, which every header binder in initViews dereferences, so it must
        // run first.
        initData();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 更新签到状态
     */
    private void updateSignLocationState(int p_locationState) {
        //根据状态改变UI
        switch (p_locationState) {
            // The clickable refresh span needs LinkMovementMethod to receive taps; the failure
            // branch removes it again so the plain retry text leaves taps to the row's own click
            // handler.
            case LOCATION_SUCCEED:
                stopLocationAnimation();
                SpannableString textSpan = buildLocationSpan();
                signLocationMsg.setText(textSpan);
                signLocationMsg.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
                signLocationIcon.setImageResource(R.drawable.ic_location_succeed);
                break;
            case LOCATION_FAILED:
                stopLocationAnimation();
                signLocationMsg.setText("定位失败，请点击重试");
                signLocationMsg.setMovementMethod(null);
                signLocationIcon.setImageResource(R.drawable.ic_location_failed);
                break;
            case LOCATION_ING:
                signLocationMsg.setText("正在定位...");
                signLocationIcon.setImageResource(R.drawable.ic_location_ing);
                startLocationAnimation();
                break;
            // Any other value is still stored below, without a UI change.
            default:
                break;
        }
        // Stored after the UI change; both click handlers read it to decide whether a tap restarts
        // the permission check.
        signLocationState = p_locationState;
    }

    @NonNull
    private SpannableString buildLocationSpan() {
        // The icon span and the click span share the same range, so the icon drawn over the
        // refresh characters is what the user taps.
        SpannableString textSpan = new SpannableString(buildLocationText());

        RefreshIconSpan refreshIconSpan = new RefreshIconSpan(context, R.drawable.refresh_sign_location_btn);
        textSpan.setSpan(refreshIconSpan, textSpan.length() - BOTTOM_LENGTH, textSpan.length() - 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        textSpan.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                // A tap acts only while the state is still succeeded, so tapping during a new
                // locating pass does nothing.
                if (signLocationState == LOCATION_SUCCEED) {
                    checkLocationPermission();
                }
            }
        }, textSpan.length() - BOTTOM_LENGTH, textSpan.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return textSpan;
    }

    private String buildLocationText() {
        // Without a classroom address there is nothing to measure against, so the located detail
        // is shown.
        if (lesson.getClassroom() == null || lesson.getClassroom().getAddress() == null) {
            return "当前定位：" + address.getDetail() + "  刷新 ";
        }
        double distance = GeoUtils.distanceKm(lesson.getClassroom().getAddress(), address);
        // Example: a distance of 0.3 is not above 0.5, so the classroom name is shown; 0.8 shows
        // the located address detail.
        boolean distanceAboveThreshold = distance > locationThreshold;
        return distanceAboveThreshold ? "当前定位：" + address.getDetail() + "  刷新 "
                : "当前定位：" + lesson.getClassroom().getName() + "  刷新 ";
    }

    private void initData() {
        readLessonFromIntent();
        loadLateRules();
    }

    private void loadLateRules() {
        presenter.loadLateRules();

    }

    private void readLessonFromIntent() {
        // getParcelableExtra returns null when the intent carries no lesson under the key.
        lesson = getIntent().getParcelableExtra(KEY_LESSON_NAME);
    }

    private void initViews() {
        toolbarTitle.setText("老师上课");
        initHeader();
        setLocationStatusListener();
    }

    private void initHeader() {
        loadStudentAvatar();
        bindStudentInfo();
        bindTimeInfo();
    }

    private void bindTimeInfo() {
        String dateStr = DateUtils.formatDate(lesson.getTeachAt());
        String weekdayStr = DateUtils.formatWeekday(lesson.getTeachAt());
        classDateTv.setText(dateStr + "  " + weekdayStr);
        classTimeTv.setText(DateUtils.formatTimeRange(lesson.getTeachAt(), lesson.getBreakAt()));
    }

    private void bindStudentInfo() {
        // The text is written only when student, grade and subject are all present; otherwise the
        // view keeps its layout text.
        if (lesson.getStudent() != null && lesson.getGrade() != null &&
                lesson.getSubject() != null) {

            studentMessageTv.setText(lesson.getStudent().getName() + "-" +
                    lesson.getGrade().gradeName + lesson.getSubject().getName());
        }
    }

    private void loadStudentAvatar() {
        if (lesson.getStudent() != null && lesson.getStudent().getIconUrl() != null) {
            ImageLoader.load(context, lesson.getStudent().getIconUrl(), studentFavicon);
        }
    }

    private void setLocationStatusListener() {
        startClassLocationRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids other than the two known buttons leave the flag unchanged.
                if (checkedId == R.id.already_arrive_classroom) {
                    arrivedAtClassroom = true;
                } else if (checkedId == R.id.yet_arrive_classroom) {
                    arrivedAtClassroom = false;
                }
            }
        });
    }

    @OnClick(R.id.image_back)
    public void clickBackBtn() {
        showLeaveConfirmDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isConsumed = true;
        // With requests still running for this activity, the first back press cancels them and
        // sets isCancelingRequest; a later press with nothing running and that flag set ends the
        // page through onStartClassFinished(0), which posts the start-class event; otherwise it
        // asks for confirmation like the toolbar back button. The back key is always reported as
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (ApiRequest.isActivityHasRequesting(this)) {
                isCancelingRequest = true;
                ApiRequest.cancelActivityAllRequests(this);
            } else if (isCancelingRequest) {
                onStartClassFinished(0);
            } else {
                clickBackBtn();
            }
        } else {
            isConsumed = super.onKeyDown(keyCode, event);
        }
        return isConsumed;
    }

    private void showLeaveConfirmDialog() {
        // The first button only closes the dialog; only the second finishes the activity.
        ConfirmDialog.create(context, "确定不上课吗？", "取消", "确定", new ConfirmDialog
                .OnFirstButtonClickListener() {

            @Override
            public void onFirstClick() {
            }
        }, new ConfirmDialog.OnSecondButtonClickListener() {

            @Override
            public void onSecondClick() {
                finish();
            }
        });
    }

    @Override
    protected void onLocationFailed() {
        updateSignLocationState(LOCATION_FAILED);
    }

    @Override
    protected void onLocationReceived(BDLocation bdLocation) {
        // The address is filled before the state change because buildLocationText reads
        // address.getDetail() while building the success text.
        address.setProvince(bdLocation.getProvince());
        address.setCity(bdLocation.getCity());
        address.setDistrict(bdLocation.getDistrict());
        address.setSummary(bdLocation.getAddrStr());
        address.setDetail(bdLocation.getAddress().address);
        address.setLatitude(bdLocation.getLatitude());
        address.setLongitude(bdLocation.getLongitude());
        updateSignLocationState(LOCATION_SUCCEED);
    }

    @Override
    protected void onLocationPermissionGranted() {
        // The listener is registered on each grant, then the client is started and the row
        // switched to locating with its spinning icon.
        locationClient.registerLocationListener(locationListener);
        locationClient.start();
        updateSignLocationState(LOCATION_ING);

    }

    @OnClick(R.id.sign_location_layout)
    public void reloadSignLocationMsg() {
        // Row taps retry only after a failure; because signLocationState starts at 1, a tap before
        // any location result also triggers the permission check.
        if (signLocationState == LOCATION_FAILED) {
            checkLocationPermission();
        }
    }


    @OnClick(R.id.class_sign_btn)
    public void startClassSign() {
        // isQuickTap drops rapid repeat taps before the request is sent.
        if (!AppUtils.isQuickTap()) {
            String lessonId = lesson.getLessonId();
            presenter.loadStartClassMessage(lessonId, arrivedAtClassroom, address);
        }
    }

    /**
     * @param lateRules 迟到规则
     */
    @Override
    public void showLateRules(ArrayList<String> lateRules) {
        // Each rule is inserted at its own index, so the rules keep their order and sit ahead of
        // any children already in lateRuleGroup.
        for (int index = 0; index < lateRules.size(); index++) {
            IncentiveRuleTextView incentiveRuleTextView =
                    new IncentiveRuleTextView(context, lateRules.get(index));
            lateRuleGroup.addView(incentiveRuleTextView, index);
        }
    }

    @Override
    public void showLateReasonLayout(int loadingState) {
        // A loading state of 1 hides the late-reason block and gives the location row a 65 dp top
        // margin; any other value shows the block and uses 42 dp. Both branches use 30 dp left and
        // right margins and no bottom margin.
        if (loadingState == STATE_UNCONFIRMED) {
            //隐藏
            lateReasonIntroduce.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            int marginTop = DisplayUtils.dpToPx(context, CONTENT_MARGIN_ABOVE_DISTANCE_RULE);
            int marginLeft = DisplayUtils.dpToPx(context, DISTANCE_INCENTIVE_RULE);
            layoutParams.setMargins(marginLeft, marginTop, marginLeft, 0);
            signLocationLl.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lateReasonIntroduce.setVisibility(View.VISIBLE);
            int marginTop = DisplayUtils.dpToPx(context, CONTENT_MARGIN_NOT_DISPLAY_DISTANCE_RULE);
            int marginLeft = DisplayUtils.dpToPx(context, DISTANCE_INCENTIVE_RULE);
            layoutParams.setMargins(marginLeft, marginTop, marginLeft, 0);
            signLocationLl.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onStartClassFinished(int state) {

        // A state of -1 closes the page without an event; any other value first posts
        // MESSAGE_START_CLASS on the default EventBus, then closes it.
        if (state == -1) {
            finish();
        } else {
            EventBus.getDefault().post(MESSAGE_START_CLASS);
            finish();
        }
    }


    public void startLocationAnimation() {

        // The linear interpolator makes the rotation turn at a steady speed; stopLocationAnimation
        // clears it when a result arrives.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.progress_rotate);
        animation.setInterpolator(new LinearInterpolator());
        if (animation != null) {
            signLocationIcon.startAnimation(animation);
        }
    }

    public void stopLocationAnimation() {
        signLocationIcon.clearAnimation();
    }

}
