/*
 * Hosts the screen where a teacher moves one lesson to another date, time range, length or
 * community venue, and then submits the request. Loading runs as a chain: the lesson id comes from
 * the launching intent, and ChangeLessonModel calls back into showLesson, showSelectedTime and
 * showProgress. Each callback fills more state: the original time range, the allowed lesson
 * lengths, and the dates read from the shared SessionCache. Date, time and venue pickers return
 * through onActivityResult, and each result updates the selection fields and the modified flag. On
 * confirm, the inputs are checked, the model checks the monthly adjustment count, and the lesson
 * is submitted; the server state code decides whether to finish or reload the free times.
 */
package com.peltaren.teacher.activity.lessondetail.changelessonactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.model.Address;
import com.zennotor.common.model.Classroom;
import com.zennotor.common.model.Duration;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.utils.AppUtils;
import com.zennotor.common.utils.DateUtils;
import com.zennotor.common.utils.DisplayFormatUtils;
import com.zennotor.common.utils.NetworkUtils;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.utils.parser.DurationParser;
import com.zennotor.common.widget.ChangeLessonBoardTitleView;
import com.zennotor.common.widget.ConfirmDialog;
import com.zennotor.common.widget.HQEditTextArea;
import com.zennotor.common.widget.SelectSchoolAddressView;
import com.zennotor.common.widget.SingleSelectorView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.arrangcommunityschool.SelectCommunitySchoolActivity;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.model.reversecourse.SelectCommunityModel;
import com.peltaren.teacher.task.teacher.course.lesson.adjust.AdjustLessonOutput;
import com.peltaren.teacher.task.teacher.course.lesson.adjust.AdjustLessonResult;
import com.peltaren.teacher.task.teacher.course.lesson.checkadjust.AdjustSituation;
import com.peltaren.teacher.utils.PrefsCache;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发起调课页面
 */
public class ChangeLessonActivity extends BaseAdaptActivity implements ChangeLessonView {
    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.result_title_view)
    ChangeLessonBoardTitleView changeLessonReason;
    @BindView(R.id.error_view)
    LinearLayout errorView;
    @BindView(R.id.reason_edit_view)
    HQEditTextArea reasonEditView;
    @BindView(R.id.time_title_view)
    ChangeLessonBoardTitleView teachTimeTitle;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.date_view)
    TextView dateView;
    @BindView(R.id.time_view)
    TextView timeView;
    @BindView(R.id.confirm_button)
    Button confirmButton;
    /**
     * 单位时长spinner组件
     */
    @BindView(R.id.unit_duration_single_selector)
    SingleSelectorView unitDurationSingleSelector;
    /**
     * 学校地址选择view
     */
    @BindView(R.id.address_view)
    SelectSchoolAddressView addressView;
    @BindView(R.id.select_date_view)
    RelativeLayout selectDateView;
    @BindView(R.id.select_time_view)
    RelativeLayout selectTimeView;
    /**
     * 软键盘是否弹出标志
     */
    boolean keyboardShowing;
    /**
     * 激励规则父容器LinearLayout
     */
    @BindView(R.id.change_lesson_rule_container)
    LinearLayout changLessonRuleContainer;
    @BindView(R.id.change_lesson_text)
    LinearLayout changeLessonText;
    /**
     * 课次数据model实体
     */
    Lesson lesson;
    /**
     * 缓存数据保存对象
     */
    private SessionCache durationCache;
    /**
     * 可用时间集合缓存
     */
    private LinkedHashMap<String, Object> dateDurations = new LinkedHashMap<>();
    /**
     * 可用日期集合列表
     */
    private ArrayList<String> selectableDates = new ArrayList<>();
    /**
     * 原始时间段对象
     */
    private Duration originalDuration = new Duration();
    /**
     * 地址实体对象
     */
    private Address address = new Address();
    /**
     * 选中日期
     */
    private String selectedDate;
    /**
     * 原时间
     */
    private String originalDate = "";
    /**
     * 最后勾选日期
     */
    private String lastDate = "";
    /**
     * 教室id
     */
    private String classroomId = "";
    /**
     * 教学学校id
     */
    private String schoolId = "";
    /**
     * 时间文本
     */
    private String timeText = "";
    /**
     * 日期文本
     */
    private String dateText = "";
    /**
     * 是否修改标志
     */
    boolean modified = false;
    /**
     * 上课时长
     */
    long lessonDuration = 120L;
    /**
     * 该日最大时长
     */
    private long maxDuration = 720L;
    /**
     * 最小时间段
     */
    long minDuration = 120L;
    /**
     * 默认时长为2h
     */
    private long baseDuration = 120L;
    /**
     * 是否有可用时间段，根据该标志跳入时间选择页面
     */
    private boolean hasAvailableTime = false;
    /**
     * 选中时间段
     */
    private Duration selectedDuration = new Duration();
    @BindView(R.id.content_container)
    RelativeLayout contentContainer;
    @BindView(R.id.header_container)
    LinearLayout changeLessonMsgContainer;
    private String lessonId;
    private String courseId;
    private ChangeLessonModel lessonModel;
    /** 软键盘显示状态监听 */
    private KeyboardVisibilityListener keyboardListener;
    /**
     * Kept as a field so onDestroy can remove the same listener instance that
     * registerKeyboardListener added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    private Classroom classroom;
    /** 调课原因 */
    private String reason;
    /** 单位时长标签列表 */
    private ArrayList<String> durationLabels = new ArrayList<>();
    /** 时间间距 */
    private int timeInterval;

    /**
     * Refers to this activity. It is used as the context for toasts and picker intents.
     */
    private Context context;

    /**
     * 开始调课,通过其他activity直接点击跳到调课界面
     *
     * @param activity         发起activity对象
     * @param lessonId         调课id
     */
    public static void start(Activity activity, String lessonId) {
        // 判断课次id不为空
        if (lessonId != null) {
            // A null lessonId opens nothing, because onCreate reads this "lesson_id" extra and
            // starts loading from it.
            Intent intent = new Intent(activity, ChangeLessonActivity.class);
            intent.putExtra("lesson_id", lessonId);
            activity.startActivity(intent);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_lesson);
        ButterKnife.bind(this);

        // Needed for onEvent to receive address-change strings. It is undone in onDestroy.
        EventBus.getDefault().register(this);
        context = this;
        // The model must exist before initData runs, because requestLessonInfo calls it straight
        // away.
        lessonModel = new ChangeLessonModel(this, context, vHelper);
        initViews();
        initData();
    }

    /**
     * onRootLayout notifies this only when the keyboard changes from hidden to shown, never when
     * it hides.
     */
    public interface KeyboardVisibilityListener {
        void onKeyboardVisibilityChanged(boolean visibility, int keyboardHeight);
    }

    /**
     * 接收修改地址事件，更新地址
     *
     * @param s 调课地址修改
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String s) {
        if (s.equals("CHANGE_TEACHER_ADDRESS")) {
            // 更新地址方法
            updateAddress();
        }
    }

    @Override
    protected void onDestroy() {
        // API 16 renamed the removal method, so older devices use the deprecated name.
        if (Build.VERSION.SDK_INT >= 16) {
            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        } else {
            getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化布局控件
     */
    private void initViews() {
        initTitle();
        initBoardTitles();
        setupKeyboardListener();
        // setupKeyboardListener must run first, because it creates the keyboardListener passed
        // here.
        registerKeyboardListener(contentContainer, keyboardListener);

        // 动态设置隐藏软键盘
        AppUtils.setupHideKeyboard(changeLessonMsgContainer, this);
        AppUtils.setupHideKeyboard(changLessonRuleContainer, this);
    }

    /** 初始化标题 */
    private void initTitle() {
        // A fixed page title given as escaped text.
        titleView.setText("\u53d1\u8d77\u8c03\u8bfe");
    }

    /**
     * 初始化标题对象
     */
    private void initBoardTitles() {
        // Sets the two section headers, each with its own icon and flag pair.
        teachTimeTitle.setImageTitleData("\u4e0a\u8bfe\u65f6\u95f4", false, false, R.drawable.change_lesson_time);
        changeLessonReason.setImageTitleData("\u8c03\u8bfe\u539f\u56e0", false, true, R.drawable.change_lesson_result);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // 获取单例时间对象
        durationCache = SessionCache.getInstance();
        // lessonId has to be read from the intent before the request that uses it.
        readLessonId();
        requestLessonInfo();
    }

    /** 获取课次id */
    private void readLessonId() {
        Intent i = getIntent();
        lessonId = i.getStringExtra("lesson_id");
    }

    /** 请求课次信息 */
    private void requestLessonInfo() {
        // Starts the loading chain that continues in showLesson.
        lessonModel.loadLessonInfo(lessonId);
    }

    /** 显示课次数据 */
    @Override
    public void showLesson(Lesson lesson) {
        this.lesson = lesson;
        courseId = lesson.getCourseId();
        // The difference of these two values is divided by 60 to get minutes, so both are in
        // seconds. For example, 36000 to 43200 gives 120 minutes.
        long start = DurationParser.toTime(lesson.getTeachAt());
        long end = DurationParser.toTime(lesson.getBreakAt());
        originalDuration.setStart(start);
        originalDuration.setEnd(end);
        timeText = originalDuration.convertToFormateDuration();
        // The selection is a clone, so the selection can be edited while originalDuration stays
        // the baseline for the equals checks in handleTimeResult and isChanged.
        selectedDuration = originalDuration.clone();
        setBaseDuration(start, end);

        // Next step of the chain: the reserve condition for this course leads to showSelectedTime.
        lessonModel.loadReserveCondition(courseId);
    }

    /** 设置基准时间段 */
    private void setBaseDuration(long start, long end) {
        // For example, a range of 7200 seconds gives lessonDuration = baseDuration = 120.
        // baseDuration is kept so a 60002 result can restore the length.
        lessonDuration = (end - start) / 60;
        baseDuration = lessonDuration;
    }

    /** 显示下一个选择时间段 */
    @Override
    public void showSelectedTime(long nextAvailableTime, int min) {
        // The max length must be set before the options are rebuilt, and only then are the free
        // ranges for the lesson's classroom requested.
        updateMaxDuration(nextAvailableTime, min);
        refreshDurationOptions();
        lessonModel.loadEnabledDuration(lessonId, lesson.getClassroom().getId());
    }

    /** 显示候选备注时间段 */
    @Override
    public void showSelectedTimeNote(long nextAnotherAvailableTime, int min, String reason) {
        // Reload path after a rejected submission. The server message is passed on to the model
        // with the classroom's free ranges.
        updateMaxDuration(nextAnotherAvailableTime, timeInterval);
        refreshDurationOptions();
        lessonModel.reloadEnabledDuration(lessonId, lesson.getClassroom().getId(), reason);
    }

    /** 更新最大时长 */
    private void updateMaxDuration(long nextAvailableTime, int min) {
        // The length is capped between 120 and 720 minutes. Examples: base 120 + next 180 = 300;
        // 600 + 300 = 900 becomes 720; 60 + 0 = 60 becomes 120.
        maxDuration = baseDuration + nextAvailableTime;
        if (maxDuration > 720) {
            maxDuration = 720;
        }
        if (maxDuration <= 120) {
            maxDuration = 120;
        }
        timeInterval = min;
    }

    /** 刷新时长选项 */
    private void refreshDurationOptions() {
        durationLabels.clear();
        // One option per 30 minutes from minDuration to maxDuration. With max 300 there are
        // (300-120)/30+1 = 7 labels, from 2 to 5 hours.
        for (int i = 0; i < (maxDuration - minDuration) / 30 + 1; i++) {
            durationLabels.add(AppUtils.formatFloat((minDuration + i * 30) / 60f) + "\u5c0f\u65f6");
        }

        unitDurationSingleSelector.setAdapter(new SingleSelectorView.Adapter() {
            @Override
            public int getCount() {
                return durationLabels.size();
            }

            @Override
            public String getString(int index) {
                return durationLabels.get(index);
            }
        });
        // Preselects the current length. For example, 180 minutes gives index (180-120)/30 = 2.
        unitDurationSingleSelector.setCurrentSelectIndex((int) (lessonDuration - minDuration) / 30);
        // 选择单位时长后，重新筛选可选日期并重置已选时间
        unitDurationSingleSelector.setOnSelectedIndexChangedListener(SelectedIndexListener.create(this));
    }

    final void onDurationIndexChanged(int index) {
            // Turns the index back into minutes (index 3 gives 210). The date and time are then
            // cleared, because the old choices may not fit the new length.
            lessonDuration = minDuration + index * 30;
            filterSelectableDates();
            resetSelection();
            modified = true;
    }

    /** 激励reload */
    @Override
    public void refresh() {
        // Asks the model for the incentive rules again. Their text arrives in showWeekList.
        lessonModel.loadIncentiveRule();
    }

    /** 显示激励 */
    @Override
    public void showWeekList(ArrayList<String> weekList) {
        addRuleViews(weekList);
    }

    /** 添加规则view */
    private void addRuleViews(ArrayList<String> weekList) {
        // An empty list hides the rule container. Otherwise each entry becomes one TextView.
        if (weekList.size() > 0) {
            for (int i = 0; i < weekList.size(); i++) {
                addRuleView(weekList.get(i));
            }
            changLessonRuleContainer.setVisibility(View.VISIBLE);
        } else {
            changLessonRuleContainer.setVisibility(View.GONE);
        }
    }

    /** 添加规则tv */
    private void addRuleView(String text) {
        // Builds a wrap-content 13sp text line and appends it under changeLessonText.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);

        TextView tv = new TextView(this);
        tv.setLayoutParams(lp);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setTextColor(getResources().getColor(R.color.c2_3));
        tv.setLineSpacing(8f, 1);
        tv.setText(text);

        changeLessonText.addView(tv);
    }

    /**
     * 显示课次相关进度的信息
     */
    @Override
    public void showProgress() {
        // The order matters: dates come from the cache, then the lesson's original values, then
        // the visible labels, then the venue.
        setupDates();
        fillFromLesson();
        refreshDisplay();
        updateAddress();
    }

    /** 设置日期 */
    private void setupDates() {
        loadSelectableDates();
    }

    /**
     * 加载可上课日期
     */
    public void loadSelectableDates() {
        // Points dateDurations at the shared primary cache, which maps each date key to a list of
        // Duration. Only keys with at least one range are added to selectableDates.
        dateDurations = durationCache.getPrimaryCache();
        for (String k : dateDurations.keySet()) {
            if (((ArrayList<Duration>) dateDurations.get(k)).size() > 0) {
                selectableDates.add(k);
            }
        }
    }

    /** 填充课次信息 */
    private void fillFromLesson() {
        String timef = "";
        try {
            // If formatting fails, the time part stays empty, but the date part is still used.
            timef = DateUtils.formatTimeOfDay(String.valueOf(originalDuration.getStart()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The date and time are joined into one string. originalDate and lastDate start equal to
        // it, so nothing counts as changed yet.
        selectedDate = originalDuration.convertToDate() + " " + timef;
        dateText = formatSelectedDate();
        originalDate = selectedDate;
        lastDate = selectedDate;
        classroom = lesson.getClassroom();
        classroomId = classroom.getId();
        // schoolId starts equal to the classroom id, so the first venue pick with a different id
        // clears the date and time.
        schoolId = classroomId;
        loadSchoolAddress();
    }

    /** 更新日期和时间 */
    private void refreshDisplay() {
        // A null date is normalised to "" so the later equals checks cannot fail on null.
        if (!TextUtils.isEmpty(selectedDate)) {
            showDate();
        } else {
            selectedDate = "";
            showDatePlaceholder();
        }

        if (!TextUtils.isEmpty(timeText)) {
            showTime();
        } else {
            showTimePlaceholder();
        }
    }

    /**
     * 显示日期
     */
    private void showDate() {
        dateView.setText(dateText);
        // Chosen values are shown in a blue accent at 16sp. Placeholders use a grey resource
        // colour at 15sp.
        dateView.setTextColor(Color.parseColor("#3dacef"));
        dateView.setTextSize(16);
    }

    /**
     * 显示时间
     */
    private void showTime() {
        timeView.setText(timeText);
        timeView.setTextColor(Color.parseColor("#3dacef"));
        timeView.setTextSize(16);
    }

    /**
     * 显示日期占位文字
     */
    private void showDatePlaceholder() {
        dateView.setText("\u9009\u62e9\u4e0a\u8bfe\u65e5\u671f");
        dateView.setTextColor(getResources().getColor(R.color.c2_4));
        dateView.setTextSize(15);
    }

    /**
     * 显示时间占位文字
     */
    private void showTimePlaceholder() {
        timeView.setText("\u9009\u62e9\u4e0a\u8bfe\u65f6\u95f4\u6bb5");
        timeView.setTextColor(getResources().getColor(R.color.c2_4));
        timeView.setTextSize(15);
    }

    /** 更新学校地址 */
    private void updateAddress() {
        // Re-reads the stored address each time, so the CHANGE_TEACHER_ADDRESS event and venue
        // picks show current data.
        loadSchoolAddress();
        addressView.setViewDataAtTeacher(lesson.getClassroom(), address, ClickListener.create(this));
        addressView.setInnerStyle();
    }

    final void onAddressClick(View view) {
            // 跳转选择社区上课场所
            if (lesson != null) {
                // Only runs once the lesson has loaded. The pick returns with request code 1901.
                Intent intent = new Intent(this, SelectCommunitySchoolActivity.class);
                intent.putExtra("school_id", lesson.getClassroom().getId());
                intent.putExtra("student_id", SettingsManager.getInstance().getUId());
                startActivityForResult(intent, 1901);
            }
    }

    /** 加载学校地址 */
    private void loadSchoolAddress() {
        // A stored open-course address takes priority over the general address model.
        if (PrefsCache.hasOpenCourseAddress(this)) {
            address = PrefsCache.getOpenCourseAddress(this);
        } else {
            address = PrefsCache.getAddressModel(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request codes match the three pickers: 1901 is the venue, 1902 the date and 1903 the
        // time range.
        if (requestCode == 1901) {
            handleCommunityResult(resultCode, data);
        } else if (requestCode == 1902) {
            handleDateResult(resultCode, data);
        } else if (requestCode == 1903) {
            handleTimeResult(resultCode, data);
        }
    }

    /**
     * 处理社区上课场所返回结果
     *
     * @param resultCode 返回结果码
     * @param data       返回的数据
     */
    private void handleCommunityResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            SelectCommunityModel community = data.getParcelableExtra("school_detail");
            // Any id other than the original classroom's marks the form as modified.
            if (!community.getId().equals(classroomId)) {
                modified = true;
            }

            // Compared with the last picked venue, so picking the same venue again keeps the
            // current date and time.
            if (!community.getId().equals(schoolId)) {
                schoolId = community.getId();
                resetSelection();
            }
            Address newAddress = new Address();
            // A coordinate that cannot be parsed becomes -1.
            newAddress.setLatitude(DurationParser.parseDoubleOrDefault(community.getLatitude(), -1d));
            newAddress.setLongitude(DurationParser.parseDoubleOrDefault(community.getLongitude(), -1d));
            newAddress.setDetail(community.getAddress());
            lesson.getClassroom().setAddress(newAddress);
            lesson.getClassroom().setId(community.getId());
            lesson.getClassroom().setName(community.getName());

            updateAddress();
            // Asks for the free ranges of the newly chosen venue id.
            lessonModel.refreshEnabledDuration(lessonId, lesson.getClassroom().getId());
        }
    }

    /**
     * 处理日期返回结果
     *
     * @param resultCode 返回值码
     * @param data       返回对应数据
     */
    private void handleDateResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            selectedDate = data.getStringExtra("PICK_DAY");
            dateText = formatSelectedDate();
            // Compared with the starting date, this decides whether the form counts as modified.
            // Compared with the last pick, it decides whether the time range must be cleared,
            // because that range belonged to another day.
            if (!originalDate.equals(selectedDate)) {
                modified = true;
            }

            if (!lastDate.equals(selectedDate)) {
                lastDate = selectedDate;
                resetDuration();
            }
            refreshDisplay();
        }
    }

    /** 格式化时间 */
    private String formatSelectedDate() {
        // Drops the last three characters before parsing. selectedDate must therefore hold at
        // least three characters, or substring throws.
        return DateUtils.formatDate(
                DateUtils.parseDate(selectedDate.substring(0, selectedDate.length() - 3)));
    }

    /**
     * 处理时间返回结果
     *
     * @param resultCode 返回值码
     * @param data       返回对应数据
     */
    private void handleTimeResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            Duration selectedDuration = data.getParcelableExtra("PICK_DURATION");
            this.selectedDuration = selectedDuration;
            // Any range other than the original one marks the form as modified. The label only
            // changes when the period is positive.
            if (!selectedDuration.equals(originalDuration)) {
                modified = true;
            }
            if (selectedDuration.getPeriod() > 0) {
                timeText = selectedDuration.convertToFormateDuration();
            }
            refreshDisplay();
        }
    }

    /** click返回 */
    @OnClick(R.id.back_btn_view)
    public void back() {
        onBack();
    }

    @Override
    protected void onSafeBack() {
        // Leaving asks for confirmation when any field changed or a reason has been typed.
        // Otherwise the activity just finishes.
        readReason();
        if (modified || !TextUtils.isEmpty(reason)) {
            showAbandonDialog();
        } else {
            finish();
        }
    }

    /**
     * 显示是否放弃本次发起调课对话框
     */
    private void showAbandonDialog() {
        // Only the first button has an action, which finishes the activity. The second button only
        // closes the dialog.
        ConfirmDialog.create(this, "\u8981\u653e\u5f03\u672c\u6b21\u8c03\u8bfe\u5417\uff1f",
                "\u653e\u5f03", "\u7ee7\u7eed\u8c03\u8bfe",
                new ConfirmDialog.OnFirstButtonClickListener() {
                    @Override
                    public void onFirstClick() {
                        finish();
                    }
                }, null);
    }

    @OnClick(R.id.confirm_button)
    public void confirm() {
        // The checks run in order: date, time range, real change, then reason. Only the first
        // failing check shows a toast.
        if (!hasDate()) {
            ToastUtils.showToast(context, "\u8bf7\u8bbe\u7f6e\u4e0a\u8bfe\u65e5\u671f");
        } else if (!hasDuration()) {
            ToastUtils.showToast(context, "\u8bf7\u8bbe\u7f6e\u4e0a\u8bfe\u65f6\u95f4\u6bb5");
        } else if (!isChanged()) {
            ToastUtils.showToast(this, "\u8bfe\u6b21\u4fe1\u606f\u672a\u66f4\u6539");
        } else {
            readReason();
            if (!TextUtils.isEmpty(reason)) {
                // The monthly check result comes back through showAdjustSituation.
                lessonModel.checkAdjustSituation();
            } else {
                ToastUtils.showToast(this, "\u8bf7\u586b\u5199\u8c03\u8bfe\u539f\u56e0");
            }
        }
    }

    /** 上课日期是否为空 */
    private boolean hasDate() {
        return !TextUtils.isEmpty(selectedDate);
    }

    /** 上课时长段是否为空 */
    private boolean hasDuration() {
        return !selectedDuration.isNosense();
    }

    /** 课程信息是否被修改 */
    private boolean isChanged() {
        // The lesson counts as changed when the classroom id, the date or the time range differs
        // from the values captured at load.
        return !(classroom.getId().equals(classroomId) &&
                selectedDate.equals(originalDate) &&
                selectedDuration.equals(originalDuration));

    }

    /** 读取调课原因 */
    private void readReason() {
        reason = reasonEditView.getText().toString();
    }

    /** 根据本月调课次数及罚款情况提示确认 */
    @Override
    public void showAdjustSituation(AdjustSituation situation) {
        // A max of -1 skips both dialogs and submits at once.
        int max = DurationParser.parseIntSafe(situation.getMaxCount());
        if (max == -1) {
            onAdjustFinished();
        } else {
            int count = DurationParser.parseIntSafe(situation.getCurrentCount());
            // A fine takes priority: the dialog shows the count and the trimmed fine amount.
            // Without a fine, a known max shows a frequency warning, for example count 2 with max
            // 3. Otherwise the request is submitted directly.
            if (situation.getFine() != null && !TextUtils.isEmpty(situation.getFine())) {
                String fineText = DisplayFormatUtils.formatPriceTrimmed(situation.getFine());
                ConfirmDialog.createFineDialog(this,
                        String.format("\u8fd9\u662f\u60a8\u672c\u6708\u7b2c%s\u6b21\u8c03\u8bfe\uff0c\u5c06", count),
                        String.format("\u7f5a\u6b3e%s\u5143", fineText),
                        "\u53d6\u6d88", "\u786e\u5b9a", null,
                        ConfirmSecondClickListener.create(this));
            } else if (situation.getMaxCount() != null && !TextUtils.isEmpty(situation.getMaxCount())) {
                ConfirmDialog.create(this,
                        String.format("\u8fd9\u662f\u60a8\u672c\u6708\u7b2c%s\u6b21\u8c03\u8bfe\uff0c\u8d85\u8fc7%s\u6b21\u4e3a\u8fdd\u89c4\u884c\u4e3a\uff0c\u8bf7\u52ff\u9891\u7e41\u8c03\u8bfe",
                                count + "", max + ""),
                        "\u53d6\u6d88", "\u786e\u5b9a", null,
                        CancelSecondClickListener.create(this));
            } else {
                onAdjustFinished();
            }
        }
    }

    /** 检查完毕，提交调课 */
    @Override
    public void onAdjustFinished() {
        // Submits using the current classroom id, which reflects any venue picked.
        lessonModel.adjustLesson(lessonId, classroom.getId(), selectedDuration, reason);
    }

    final void onConfirmDialogSecondClick() {
        onAdjustFinished();
    }

    /** 筛选可选日期 */
    final void filterSelectableDates() {
        // Rebuilds the list from scratch. A date is kept when any of its ranges lasts at least the
        // lesson length. For example, 150 minutes needs a period of 9000 seconds or more.
        selectableDates.clear();
        for (String k : dateDurations.keySet()) {
            for (Duration d : (ArrayList<Duration>) dateDurations.get(k)) {
                if (d.getPeriod() >= lessonDuration * 60) {
                    selectableDates.add(k);
                    break;
                }
            }
        }
    }

    /** 重置选择 */
    final void resetSelection() {
        // Clears both date and time and resets lastDate. resetDuration below clears only the time.
        selectedDate = "";
        lastDate = "";
        timeText = "";
        selectedDuration.clear();
        refreshDisplay();
    }

    /** 重置时长 */
    private void resetDuration() {
        timeText = "";
        selectedDuration.clear();
        refreshDisplay();
    }

    /**
     * 选择需要调整课次日期，可选日期
     */
    @OnClick(R.id.select_date_view)
    public void selectDate() {
        filterSelectableDates(); // the free times may have been reloaded for another classroom
        // With no date long enough for the current length, a toast is shown instead of the picker.
        if (selectableDates != null && selectableDates.size() > 0) {
            Intent intent = new Intent(context, DatePickerActivity.class);
            Bundle bundle = new Bundle();
            // The picker gets the current date and the filtered list. The answer returns under
            // code 1902.
            bundle.putString("CURRENT_DATE", selectedDate);
            bundle.putStringArrayList("DATE_LIST", selectableDates);
            intent.putExtras(bundle);
            startActivityForResult(intent, 1902);
            overridePendingTransition(R.anim.dialog_enter, R.anim.hold_static);
        } else {
            ToastUtils.showToast(context, "\u65e0\u53ef\u7528\u4e0a\u8bfe\u65e5\u671f");
        }
    }

    /**
     * 选择需要上课的时间段
     */
    @OnClick(R.id.select_time_view)
    public void selectTime() {
        if (!TextUtils.isEmpty(selectedDate)) {
            // A one-element set, so the loader below handles only the chosen date.
            Set<String> dates = new LinkedHashSet<>();
            dates.add(selectedDate);
            loadDurationsForDates(dates);
            openTimePicker();
        } else {
            ToastUtils.showToast(context, "\u8bf7\u8bbe\u7f6e\u4e0a\u8bfe\u65e5\u671f");
        }
    }

    /** 加载日期的时间段 */
    protected void loadDurationsForDates(Set<String> selectedDateSet) {
        // The secondary cache is cleared and refilled for each opening, so it only holds ranges
        // for the current date and length.
        durationCache.clearSecondary();
        for (String s : selectedDateSet) {
            if (durationCache.getPrimaryCache().containsKey(s)) {
                // Uses an empty exclusion list and the lesson length in seconds. Only non-empty
                // results are stored, and those set hasAvailableTime.
                ArrayList<Duration> excludedDurations = AppUtils.excludeDurations(
                        (ArrayList<Duration>) durationCache.getPrimaryCache().get(s),
                        new ArrayList<Duration>(),
                        lessonDuration * 60);
                if (excludedDurations.size() > 0) {
                    hasAvailableTime = true;
                    durationCache.putSecondary(s, excludedDurations);
                }
            }
        }
    }

    /** 打开时间选择器 */
    protected void openTimePicker() {
        // The flag is used up here and reset, so each opening depends on the loadDurationsForDates
        // call just before it.
        if (hasAvailableTime) {
            Intent intent = new Intent(context, TimePickerActivity.class);
            intent.putExtra("LESSON_DURATION", lessonDuration);
            intent.putExtra("LESSON_TIME_INTERVAL", timeInterval);
            intent.putExtra("SELECT_DURATION", selectedDuration);
            startActivityForResult(intent, 1903);
            overridePendingTransition(R.anim.dialog_enter, R.anim.hold_static);
            hasAvailableTime = false;
        } else {
            ToastUtils.showToast(context, "\u60a8\u9009\u62e9\u7684\u65e5\u671f\u5df2\u65e0\u53ef\u7528\u4e0a\u8bfe\u65f6\u95f4");
        }
    }

    @OnClick(R.id.reload_btn)
    public void onReloadClick() {
        // Without a network the button does nothing. Otherwise the whole loading chain restarts
        // from the lesson info.
        if (NetworkUtils.isNetworkAvailable(this)) {
            lessonModel.loadLessonInfo(lessonId);
        }
    }

    /** 显示错误页，隐藏内容 */
    @Override
    public void hideProgress() {
        // Hides the content and shows the error layout.
        contentContainer.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    /** 显示内容，隐藏错误页 */
    @Override
    public void showError() {
        // Shows the content again and hides the error layout.
        contentContainer.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    /** 显示调课详情 */
    @Override
    public void showAdjustOutput(AdjustLessonOutput output) {
        // Status "1" first shows the tip dialog. Any other status, or none, reports success at
        // once.
        if (output.getStatus() != null) {
            if (output.getStatus().equals("1")) {
                showTipDialog(output);
            } else {
                showSuccessAndFinish();
            }
        } else {
            showSuccessAndFinish();
        }
    }

    /** 修改调课结果 */
    @Override
    public void showAdjustResult(AdjustLessonResult result) {
        // 60001 and 60004 show the message, but only 60001 finishes the screen. 60002 also
        // restores the original length. 60002 and 60005 to 60007 clear the selection and reload
        // the free times. Any other state shows the message, or empty text.
        if (result.getState() == 60001) {
            hideLoadingDialog();
            ToastUtils.showToast(context, result.getMessage());
            finishWithSuccess();
        } else if (result.getState() == 60002) {
            lessonDuration = baseDuration;
            reloadReserveCondition(result.getMessage());
        } else if (result.getState() == 60004) {
            hideLoadingDialog();
            ToastUtils.showToast(context, result.getMessage());

        } else if (result.getState() == 60005) {
            reloadReserveCondition(result.getMessage());
        } else if (result.getState() == 60006) {
            reloadReserveCondition(result.getMessage());
        } else if (result.getState() == 60007) {
            reloadReserveCondition(result.getMessage());

        } else {
            hideLoadingDialog();
            ToastUtils.showToast(context, DurationParser.emptyIfNull(result.getMessage()));
        }
    }

    /**
     * 重新加载可预约时间
     *
     * @param message 提示信息
     */
    private void reloadReserveCondition(String message) {
        // The selection is cleared before reloading, so no stale date or range remains for the new
        // data.
        resetSelection();
        lessonModel.reloadReserveCondition(courseId, message);
    }

    private void finishWithSuccess() {
        // Other subscribers receive this string event before the screen closes.
        EventBus.getDefault().post("ADJUST_LESSON_SUCCESS");
        finish();
    }

    private void showTipDialog(final AdjustLessonOutput output) {
        if (output.getTip() != null) {
            // The dialog has a single button, and success is only reported after it is tapped.
            ConfirmDialog.createUnCancelSingleOptionDialog(this, output.getTip(),
                    "\u6211\u77e5\u9053\u4e86", new ConfirmDialog
                            .OnSecondButtonClickListener() {
                        @Override
                        public void onSecondClick() {
                            showSuccessAndFinish();
                        }
                    });
        }
    }

    private void showSuccessAndFinish() {
        ToastUtils.showToast(this, "\u63d0\u4ea4\u6210\u529f");
        finishWithSuccess();
    }

    /**
     * 监听根布局变化，判断软键盘是否弹出
     */
    public void registerKeyboardListener(View root, KeyboardVisibilityListener listener) {
        // Listens on the given root, which initViews passes as contentContainer.
        globalLayoutListener = GlobalLayoutListener.create(this, root, listener);
        root.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    final void onRootLayout(View root, KeyboardVisibilityListener listener) {
            Rect rect = new Rect();
            root.getWindowVisibleDisplayFrame(rect);
            int height = root.getRootView().getHeight();
            // The keyboard height is the root height minus the visible frame. For example, 1920 -
            // 1000 = 920, which is more than 1920/3 = 640, so it counts as shown.
            int keyboardHeight = height - (rect.bottom - rect.top);
            boolean visible = keyboardHeight > height / 3;
            // keyboardShowing stores the last state, so repeated layouts with the same state do
            // not fire again.
            if (keyboardShowing != visible) {
                keyboardShowing = visible;
                if (listener != null && visible) {
                    listener.onKeyboardVisibilityChanged(visible, keyboardHeight);
                }
            }
    }

    /**
     * 软键盘弹出时滚动内容区域
     */
    private void setupKeyboardListener() {
        // Must run before registerKeyboardListener, which reads this field.
        keyboardListener = StateChangeListener.create(this);
    }

    final void onKeyboardShown(boolean visibility, int keyboardHeight) {
        // The posted runnable runs after the current layout pass of the scroll view.
        scrollView.post(DelayedRunnable.create(this));
    }

    final void scrollToReason() {
        // Scrolls to just past the header container, 10dp short of its full height.
        scrollView.smoothScrollTo(0, changeLessonMsgContainer.getHeight() - ScreenUtil.dip2px(10.0F));
    }
}
