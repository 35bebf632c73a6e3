/*
 * Shows a calendar (MonthPager) above a list of lessons for one selected date, and keeps the two
 * in step through a presenter. The presenter is created in onCreate and reports back through the
 * LessonListView callbacks. showLessonMarks supplies the map of dates that have lessons: it marks
 * the calendar and decides whether picking a day asks the presenter for data. selectedDate is
 * shared state; the calendar delegate, page swipes, the month picker result, the back-to-today
 * button and EventBus events all change it through calendarListener.onSelectDate. String events
 * only set pending flags, and onResume acts on them, so reloads run when the fragment is shown
 * again.
 */
package com.peltaren.teacher.activity.main.course.syllabus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.constants.EventKeys;
import com.zennotor.common.model.CurrentLesson;
import com.zennotor.common.widget.VpSwipeRefreshLayout;
import com.zennotor.ldf.calendar.CalendarMarks;
import com.zennotor.ldf.calendar.component.CalendarState;
import com.zennotor.ldf.calendar.component.CalendarViewAdapter;
import com.zennotor.ldf.calendar.listener.CalendarDelegate;
import com.zennotor.ldf.calendar.model.CalendarDay;
import com.zennotor.ldf.calendar.view.Calendar;
import com.zennotor.ldf.calendar.view.MonthPager;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.guide.GuideOverlay;
import com.peltaren.teacher.manager.SettingsManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 排课页
 */
public class SyllabusFragment extends Fragment implements SyllabusContract.LessonListView {

    @BindView(R.id.content_container)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.current_lesson_container)
    LinearLayout currentLessonContainer;
    @BindView(R.id.calendar_view)
    MonthPager monthPager;
    @BindView(R.id.show_year_view)
    TextView textViewYearDisplay;
    @BindView(R.id.show_month_view)
    TextView textViewMonthDisplay;
    @BindView(R.id.back_today_button)
    TextView backTodayButton;
    @BindView(R.id.choose_date_view)
    LinearLayout chooseDateView;
    @BindView(R.id.syllabus_lesson_list)
    CustomRecyclerView eventListView;
    @BindView(R.id.normal_view)
    LinearLayout normalView;
    @BindView(R.id.error_view)
    LinearLayout errorView;
    @BindView(R.id.refresh_layout)
    VpSwipeRefreshLayout refreshLayout;
    @BindView(R.id.reload_btn)
    TextView reloadBtn;
    @BindView(R.id.syllabus_switcher)
    ImageView syllabusSwitcher;
    @BindView(R.id.syllabus_switcher_container)
    RelativeLayout syllabusSwitcherContainer;
    // 上下文环境.
    private Context context;
    // 日历adapter.
    private CalendarViewAdapter calendarAdapter;
    // 日历监听.
    private CalendarDelegate calendarListener;
    // 日历.
    private ArrayList<Calendar> calendars = new ArrayList<>();
    // 今天.
    private CalendarDay today = new CalendarDay();
    // 选中的日期.
    private CalendarDay selectedDate;
    // 有课的日期.
    private HashMap<String, String> lessonDates;
    // 日期缓存.
    private HashMap<String, String> dateCache = new HashMap<>();
    // 刷新通知
    private boolean pendingReload = false;
    /**
     * Set by the "login_success" event and cleared only in onResume once SettingsManager reports a
     * login; if the user is still logged out at resume, the flag stays set and is checked again on
     * the next resume.
     */
    private boolean pendingLoginReload = false;
    // MVP相关.
    private SyllabusContract.SyllabusView presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events are received for the fragment's whole
        // lifetime, including while its view is gone.
        EventBus.getDefault().register(this);
        context = getActivity();
        // The presenter gets this fragment as its view and answers requests through the
        // LessonListView methods below.
        presenter = new SyllabusPresenterImpl(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View currentView = inflater.inflate(R.layout.fragment_curriculum, container, false);
        // Binding must come before initViews, because every @BindView field used there is null
        // until this call.
        ButterKnife.bind(this, currentView);
        GuideOverlay.showSyllabusGuide(getActivity());
        // selectedDate must be set before initViews, since updateHeader reads its year and month
        // and would fail on null.
        resetSelectedDate();
        initViews();
        loadLessons();
        return currentView;
    }

    private void loadLessons() {
        // The initial or full load goes through showCalendarDay, while swipe-to-refresh uses
        // showSelectedDay; results come back through the LessonListView callbacks.
        presenter.showCalendarDay(selectedDate);
    }

    /**
     * 刷新日历和列表.
     */
    final void refreshLessons() {
        // Used as the swipe-refresh listener and re-requests data for the current selectedDate.
        presenter.showSelectedDay(selectedDate);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Events only set this flag, so one reload runs here for any number of matching events
        // received while the fragment was away.
        if (pendingReload) {
            loadLessons();
            pendingReload = false;
        }
        if (pendingLoginReload && SettingsManager.getInstance().isLogin()) {
            resetSelectedDate();
            updateHeader();
            loadLessons();
            pendingLoginReload = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String str) {
        // The three checks are independent, so one string can set both flags.
        if (str.equals("login_success")) {
            pendingLoginReload = true;
        }
        if (EventKeys.KeyChecker.matches(str)) {
            pendingReload = true;
        }
        if ("HOMEWORK_EVALUATED_SUCCESS".equals(str)) {
            pendingReload = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CalendarDay calendarDay) {
        // calendarListener exists only after setupListeners has run, so a date event that arrives
        // before the views are built is dropped.
        if (calendarDay != null && calendarListener != null) {
            calendarListener.onSelectDate(calendarDay);
            // When the shared marks in CalendarMarks are empty, a full load is also requested so
            // the presenter can supply marks again.
            if (CalendarMarks.getMarks().size() == 0) {
                loadLessons();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Hands dateCache to CalendarMarks as the shared marks; the size check in
        // onEvent(CalendarDay) reads those marks.
        CalendarMarks.setMarks(dateCache);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // This also runs after onCreateView on a first creation, so the views are set up twice and
        // a second load is requested, which replaces the listeners and the adapters.
        initViews();
        loadLessons();
    }

    /**
     * 初始化刷新控件.
     */
    private void initRefreshLayout() {
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.c1_1));
        // A pull gesture reloads the selected day through refreshLessons.
        refreshLayout.setOnRefreshListener(this::refreshLessons);
    }

    private void resetSelectedDate() {
        selectedDate = new CalendarDay();
    }

    /**
     * 设置选中日期.
     *
     * @param calendarDay 包含某年某月某日的CalendarDay对象
     */
    private void setSelectedDate(CalendarDay calendarDay) {
        selectedDate = calendarDay;
    }

    private void initViews() {
        initRefreshLayout();
        initEventList();
        setupCalendar();
        updateHeader();
    }

    private void updateHeader() {
        // The year gets the "年" suffix and the month is shown as a bare number, for example month
        // 3 shows "3".
        textViewYearDisplay.setText(selectedDate.getYear() + "年");
        textViewMonthDisplay.setText(selectedDate.getMonth() + "");
    }


    /**
     * 初始化课表列表.
     */
    private void initEventList() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        eventListView.setLayoutManager(manager);
        // Nested scrolling lets the list take part in the CoordinatorLayout's scrolling; the list
        // is not focusable, so it does not take focus.
        eventListView.setNestedScrollingEnabled(true);
        eventListView.setFocusable(false);
        eventListView.setHasFixedSize(true);
    }

    /**
     * 展示课表.
     *
     * @param currentLessons 课节列表
     */
    private void showLessons(ArrayList<CurrentLesson> currentLessons) {
        // A new adapter is built on each update, and it captures selectedDate as it is at this
        // moment.
        EventAdapter adapter = new EventAdapter(context, selectedDate, currentLessons);
        eventListView.setAdapter(adapter);
    }

    /**
     * 初始化日历控件.
     */
    private void setupCalendar() {
        // Listeners must exist first, because calendarListener is passed into the
        // CalendarViewAdapter constructor below and would otherwise be null.
        setupListeners();
        CustomDayView dayView = new CustomDayView(context, R.layout.view_syllabus_custom_day);
        calendarAdapter = new CalendarViewAdapter(context, calendarListener, CalendarState.Mode.MONTH, dayView);
        calendarAdapter.setOnCalendarTypeChangedListener(CalendarDateSelectListener.create(this));
        setupMonthPager();
    }

    /**
     * In MONTH mode, swipe-to-refresh is enabled and the switcher shows the up arrow. In any other
     * mode, refresh is disabled and the arrow points down. Both branches scroll the list back to
     * the top.
     */
    final void onDateSelected(CalendarState.Mode type) {
            if (type == CalendarState.Mode.MONTH) {
                eventListView.scrollToPosition(0);
                syllabusSwitcher.setImageResource(R.drawable.icon_syllabus_switcher_up);
                refreshLayout.setEnabled(true);
            } else {
                eventListView.scrollToPosition(0);
                refreshLayout.setEnabled(false);
                syllabusSwitcher.setImageResource(R.drawable.icon_syllabus_switcher_down);
            }
    }

    /**
     * 初始化监听器.
     */
    private void setupListeners() {
        // 空监听, 拦截点击事件.
        syllabusSwitcherContainer.setOnClickListener(view -> {
        });
        currentLessonContainer.setOnClickListener(view -> {
        });

        // Every way of choosing a date ends here. The order matters: the field is updated first,
        // so showDateLessons builds its empty adapter with the new date.
        calendarListener = new CalendarDelegate() {
            @Override
            public void onSelectDate(CalendarDay calendarDay) {
                MobclickAgent.onEvent(getActivity(), "16030");
                setSelectedDate(calendarDay);
                showDateHeader(calendarDay);
                showDateLessons(calendarDay);
            }

            @Override
            public void onSelectOtherMonth(int index) {
                // Moving to another month is left to the pager itself.
                monthPager.selectOtherMonth(index);
            }
        };
    }

    /**
     * 前端的自定义日历按钮
     */
    @OnClick(R.id.syllabus_switcher)
    public void customSwitch() {
        // Week to month: the container is scrolled using the pager's full view height and the
        // adapter switches to month. Month to week: the cell height and the pager's current row
        // index are used. Both reset the list and flip the arrow icon.
        if (calendarAdapter.getCalendarType() == CalendarState.Mode.WEEK) {
            CalendarMarks.scrollTo(coordinatorLayout, currentLessonContainer, monthPager.getViewHeight(), 300);
            calendarAdapter.switchToMonth();
            eventListView.scrollToPosition(0);
            syllabusSwitcher.setImageResource(R.drawable.icon_syllabus_switcher_up);
        } else {
            CalendarMarks.scrollTo(coordinatorLayout, currentLessonContainer, monthPager.getCellHeight(), 300);
            calendarAdapter.switchToWeek(monthPager.getRowIndex());
            eventListView.scrollToPosition(0);
            syllabusSwitcher.setImageResource(R.drawable.icon_syllabus_switcher_down);
        }
    }

    /**
     * 日历翻页
     */
    private void setupMonthPager() {
        monthPager.setAdapter(calendarAdapter);
        // The pager starts at CURRENT_INDEX.
        monthPager.setCurrentItem(MonthPager.CURRENT_INDEX);
        monthPager.setPageTransformer(false,
                (page, position) -> page.setAlpha((float) Math.sqrt(1.0F - Math.abs(position))));
        monthPager.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The adapter's calendar list is re-read on each page change. The pager position
                // is reduced modulo to pick a page, e.g. position 7 over three calendars gives
                // index 1. That page's seed date becomes the selection and is passed to
                // onSelectDate, which also loads its lessons.
                calendars = calendarAdapter.getCalendars();
                if (calendars.get(position % calendars.size()) instanceof Calendar) {
                    CalendarDay seedDate = calendars.get(position % 3).getSeedDate();
                    selectedDate = seedDate;
                    calendarListener.onSelectDate(selectedDate);
                    textViewYearDisplay.setText(seedDate.getYear() + "年");
                    textViewMonthDisplay.setText(seedDate.getMonth() + "");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 显示选中日期的课表列表.
     *
     * @param calendarDay 包含某年某月某日的CalendarDay对象
     */
    private void showDateLessons(CalendarDay calendarDay) {
        // Only dates present in lessonDates reach the presenter; any other date gets an empty list
        // without a request, including every date before showLessonMarks has delivered a map.
        if (hasLessonsFor(calendarDay)) {
            presenter.showRefreshedDay(calendarDay);
        } else {
            EventAdapter adapter = new EventAdapter(context, selectedDate, new ArrayList<CurrentLesson>());
            eventListView.setAdapter(adapter);
        }
    }

    // 检查给定日期是否有课表数据.
    private boolean hasLessonsFor(CalendarDay calendarDay) {
        // The lookup key is calendarDay.toString(), so the presenter's map keys must use exactly
        // that format. A null or empty map means no date has lessons.
        return lessonDates != null && lessonDates.size() > 0 && lessonDates.containsKey(calendarDay
                .toString());
    }

    /**
     * 处理课表数据mark
     */
    @Override
    public void showLessonMarks(HashMap<String, String> lessonList) {
        // The map is stored for hasLessonsFor and also given to the adapter as calendar marks. If
        // the adapter reports no pages, it is attached to the pager again so the marks can be
        // shown.
        lessonDates = lessonList;
        calendarAdapter.setMarkData(lessonList);
        if (calendarAdapter.getPageCount() == 0) {
            monthPager.setAdapter(calendarAdapter);
        }
    }

    /**
     * 显示日历顶部日期信息.
     *
     * @param calendarDay 包含某年某月某日的calendarDay对象
     */
    private void showDateHeader(CalendarDay calendarDay) {
        textViewYearDisplay.setText(calendarDay.getYear() + "年");
        textViewMonthDisplay.setText(calendarDay.getMonth() + "");
    }

    /**
     * 年月选择回调使用
     *
     * @param yearMonth 年月, 格式为"年-月"
     */
    public void goToMonth(String yearMonth) {
        // The input is expected as year-month, the same form onClickChooseDateView sends. The
        // first four characters are the year and everything after index 5 is the month, so "07"
        // and "7" both parse to 7. A shorter or non-numeric string throws.
        int year = Integer.parseInt(yearMonth.substring(0, 4));
        int month = Integer.parseInt(yearMonth.substring(5, yearMonth.length()));
        // Choosing a month always selects its first day.
        CalendarDay calendarDay = new CalendarDay(year, month, 1);
        selectedDate = calendarDay;
        showDateHeader(calendarDay);
        // Both branches notify the adapter and select the date; the else branch first re-attaches
        // the adapter to a pager that has no pages.
        if (calendarAdapter.getPageCount() != 0) {
            calendarAdapter.notifyMonthChanged(calendarDay);
            if (calendarListener != null) {
                calendarListener.onSelectDate(calendarDay);
            }
        } else {
            monthPager.setAdapter(calendarAdapter);
            calendarAdapter.notifyMonthChanged(calendarDay);
            if (calendarListener != null) {
                calendarListener.onSelectDate(calendarDay);
            }

        }
    }

    /**
     * 选择年月
     */
    @OnClick(R.id.choose_date_view)
    public void onClickChooseDateView() {
        MobclickAgent.onEvent(getActivity(), "16030");
        Intent intent = new Intent(context, YearMonthPickerActivity.class);
        // The current selection is sent in the same year-month form that goToMonth parses. The
        // activity starts the picker, so the result goes to the activity's onActivityResult, not
        // to this fragment.
        intent.putExtra("EXTRA_YEAR_MONTH", selectedDate.getYear() + "-" + selectedDate
                .getMonth());
        getActivity().overridePendingTransition(R.anim.dialog_enter, R.anim.hold_static);
        getActivity().startActivityForResult(intent, 9001);
    }

    /**
     * 回到今天
     */
    @OnClick(R.id.back_today_button)
    public void onClickBackToDayBtn() {
        MobclickAgent.onEvent(getActivity(), "16028");
        // The selection is updated first (header and list), and then the adapter is told to move
        // the calendar to that day, re-attaching it if it has no pages.
        CalendarDay calendarDay = new CalendarDay();
        calendarListener.onSelectDate(calendarDay);

        if (calendarAdapter.getPageCount() != 0) {
            calendarAdapter.notifyDateChanged(calendarDay);
        } else {
            monthPager.setAdapter(calendarAdapter);
            calendarAdapter.notifyDateChanged(calendarDay);
        }
    }

    /**
     * 重新加载
     */
    @OnClick(R.id.reload_btn)
    public void onClickReloadBtn() {
        loadLessons();
    }

    // 课表选项.
    @Override
    public void showLessonList(ArrayList<CurrentLesson> currentLessonArrayList) {
        showLessons(currentLessonArrayList);
    }

    @Override
    public void clearLessons() {
        eventListView.setAdapter(new EventAdapter(context, selectedDate));
    }

    @Override
    public void setLessonCount(int count) {
        // count is used as a status code: 0 shows the normal view, 1 or 2 show the error view, and
        // any other value leaves visibility unchanged.
        switch (count) {
        case 0:
            errorView.setVisibility(View.GONE);
            normalView.setVisibility(View.VISIBLE);
            break;
        case 1:
            errorView.setVisibility(View.VISIBLE);
            normalView.setVisibility(View.GONE);
            break;
        case 2:
            errorView.setVisibility(View.VISIBLE);
            normalView.setVisibility(View.GONE);
            break;
        default:
            break;
        }
    }

    @Override
    public void hideLessonList() {
        eventListView.setAdapter(new EventAdapter(context, selectedDate, new ArrayList<CurrentLesson>()));
    }

    @Override
    public void showLessonEmpty() {
        // The refreshing spinner is turned on after a 200 ms delay; the error callback below turns
        // it off after 700 ms. Both run later on the refresh layout's message queue.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        }, 200);
    }

    @Override
    public void showLessonError() {
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        }, 700);
    }
}
