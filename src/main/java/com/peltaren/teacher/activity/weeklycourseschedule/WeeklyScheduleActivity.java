/*
 * Shows one week's lessons in a large table, under a collapsible strip of week thumbnails.
 * onCreate registers for lesson update events, builds the table helper and the thumbnail adapter,
 * then asks WeeklyScheduleLoader for the current year. The loader reports back through the loading
 * and error callbacks and onSchedulesLoaded. currentYear is the year on screen; comparing it with
 * the adapter's year decides between jumping to the calendar week and showing week 0. Thumbnail
 * clicks, update events and the return to the current week all end in showWeek, which fills the
 * table.
 */
package com.peltaren.teacher.activity.weeklycourseschedule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.activtiy.weeklytable.LessonStyles;
import com.zennotor.common.activtiy.weeklytable.LessonTableData;
import com.zennotor.common.activtiy.weeklytable.StudentCourseTable;
import com.zennotor.common.event.lesson.detail.LessonUpdateEvent;
import com.zennotor.common.utils.DateUtils;
import com.zennotor.common.utils.ListUtils;
import com.zennotor.common.widget.tableview.TableLayout;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.lessondetail.lessondetail.LessonDetailActivity;
import com.peltaren.teacher.activity.pickers.YearPickActivity;
import com.peltaren.teacher.basemodule.BaseActivity;
import com.peltaren.teacher.widget.ExpandableLinearLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程表
 */
public class WeeklyScheduleActivity extends BaseActivity implements
        WeeklyScheduleLoader.ScheduleLoadCallback {
    @BindView(R.id.error_view)
    LinearLayout errorView;
    @BindView(R.id.week_index_container)
    LinearLayout weekIndexContainer;
    @BindView(R.id.table_layout)
    TableLayout tableLayout;
    @BindView(R.id.right_top_text)
    TextView rightTopText;
    @BindView(R.id.image_back)
    FrameLayout imageBack;
    @BindView(R.id.week_text_view)
    TextView weekTextView;
    @BindView(R.id.week_switch_icon)
    ImageView weekSwitchIcon;
    @BindView(R.id.week_list)
    RecyclerView thumbRecyclerView;
    @BindView(R.id.expandable_layout)
    ExpandableLinearLayout expandableLayout;
    @BindView(R.id.scroll_view)
    ScrollView scrollTableView;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.hours_indicator_container)
    LinearLayout hoursIndicatorContainer;
    @BindView(R.id.year_view)
    TextView yearView;
    @BindView(R.id.week_switch_view)
    LinearLayout weekSwitchView;
    @BindView(R.id.switch_year_view)
    LinearLayout switchYearView;
    @BindView(R.id.return_current_hint_view)
    TextView returnCurWeekHintView;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    private Context context;
    private StudentCourseTable tableHelper;
    private WeeklyScheduleLoader presenter;
    private ThumbScheduleAdapter weekAdapter;
    @BindView(R.id.week_list_container)
    LinearLayout weekListContainer;

    /**
     * Starts as the calendar year and changes to each year whose schedules load.
     */
    private int currentYear;

    @Override
    protected CharSequence getTitleText() {
        return getSubtitle();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weekly_schedule);
        ButterKnife.bind(this);
        context = this;
        presenter = new WeeklyScheduleLoader(context);
        currentYear = DateUtils.getCurrentYear();

        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        // The table helper and the adapter are created before loadYear, so the callbacks that use
        // them find them set.
        showCurrentWeek();
        initTable();
        initWeekList();
        loadYear(currentYear);
    }

    @Override
    protected int getContentView() {
        return 0;
    }

    @Override
    protected boolean showStandardToolBar() {
        return false;
    }

    protected String getSubtitle() {
        return null;
    }

    /**
     * Runs on the main thread: replaces the lesson inside the picked week, then redraws the large
     * table for that week.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LessonUpdateEvent event) {
        if (event.lesson != null) {
            weekAdapter.updateLesson(event.lesson);
            showWeek(weekAdapter.getSelectedWeek());
        }
    }

    private void initTable() {
        tableHelper = new StudentCourseTable(tableLayout, context, hoursIndicatorContainer,
                weekIndexContainer);
        // Logs an analytics event, then opens the lesson's detail screen by its id.
        tableHelper.setOnLessonItemClickListener(lesson -> {
            MobclickAgent.onEvent(this, "16027");
            LessonDetailActivity.start(this, LessonDetailActivity.class, lesson.getLessonId());
        });
    }

    private void initWeekList() {
        weekAdapter = new ThumbScheduleAdapter(context, new ArrayList<LessonTableData>());
        // Every selection change redraws the large table with the newly picked week.
        weekAdapter.setOnFocusedWeekChangeListener((oldWeek, newWeek) -> showWeek(newWeek));
        thumbRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager
                .HORIZONTAL, false));
        thumbRecyclerView.setAdapter(weekAdapter);
    }

    /**
     * 第?周
     */
    private void showCurrentWeek() {
        // Adds one to the list position for display, so index 0 reads as 第1周.
        weekTextView.setText("第" + (DateUtils.getCurrentWeekIndex() + 1) + "周");
    }

    private void loadYear(int year) {
        presenter.loadWeeklySchedules(year, this);
    }

    /**
     * If another year is showing, first restores the current year's weeks. It then selects and
     * shows the calendar week, resets the year title and scrolls the strip toward it. selectWeek
     * already triggers showWeek through the listener, so the week is drawn twice.
     */
    private void selectCurrentWeek() {
        if (!isSameYear()) {
            weekAdapter.showCurrentYear();
        }
        currentYear = weekAdapter.getCurrentYear();
        final LessonTableData week = weekAdapter.getCurrentWeek();
        weekAdapter.selectWeek(week);
        showWeek(week);
        updateYearTitle();
        thumbRecyclerView.scrollToPosition(getScrollPosition());
    }

    /**
     * Null is ignored. A week without lessons hides the table with INVISIBLE, which keeps its
     * space, and shows the empty view. The hint to return appears whenever the shown week is not
     * the calendar's current week.
     */
    void showWeek(LessonTableData week) {
        if (week != null) {
            if (week != null && !ListUtils.isEmptyList(week.getLessons())) {
                tableLayout.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                tableLayout.setVisibility(View.INVISIBLE);
                emptyView.setVisibility(View.VISIBLE);
            }

            scrollTableView.scrollTo(0, 0);
            tableHelper.setData(week);
            returnCurWeekHintView.setVisibility(week != weekAdapter
                    .getCurrentWeek() ? View.VISIBLE : View.GONE);
            weekTextView.setText("第" + week.getWeekIndex() + "周");
        }
    }

    /**
     * Picks the position to scroll to around the calendar week. With 52 weeks: index 2 gives 0,
     * index 50 (above 48) gives 51. Index 20 with first fully visible row 5 gives 23, overshooting
     * so later weeks show too; with first visible 30 it gives 18.
     */
    private int getScrollPosition() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) thumbRecyclerView
                .getLayoutManager();
        int firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        int currentWeekIndex = weekAdapter.getSelectedIndex();
        int flag;
        if (currentWeekIndex <= 2) {
            flag = 0;
        } else if (currentWeekIndex > layoutManager.getItemCount() - 4) {
            flag = layoutManager.getItemCount() - 1;
        } else {
            if (currentWeekIndex > firstVisiblePosition && firstVisiblePosition != -1) {
                flag = currentWeekIndex + 3;
            } else {
                flag = currentWeekIndex - 2;
            }
        }
        return flag;
    }

    @OnClick({R.id.reload_btn, R.id.right_top_text, R.id.week_switch_view, R.id
            .switch_year_view})
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the year picker with the allowed range and the year on screen.
            case R.id.switch_year_view:
                MobclickAgent.onEvent(this, "16026");
                YearPickActivity.launch(this, LessonStyles.getYearRange(), currentYear);
                break;
            case R.id.week_switch_view:
                MobclickAgent.onEvent(this, "16025");
                // The switch does nothing while the icon is hidden, which setErrorVisible does on
                // a load error. Collapsing first jumps back to the calendar week if another week
                // is picked.
                if (weekSwitchIcon.getVisibility() == View.VISIBLE) {
                    if (expandableLayout.isExpanded()) {
                        if (!weekAdapter.isCurrentWeekSelected()) {
                            selectCurrentWeek();
                        }
                        expandableLayout.collapse();
                        weekSwitchIcon.animate().rotation(0f).setDuration(200).start();
                    } else {
                        expandableLayout.expand();
                        weekSwitchIcon.animate().rotation(-180f).setDuration(200).start();
                    }
                }
                break;
            case R.id.right_top_text:
                MobclickAgent.onEvent(this, "16024");
                finish();
                break;
            case R.id.reload_btn:
                // Retries the year that is on screen.
                loadYear(currentYear);
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Closes without a transition animation.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On success, loads the picked year, falling back to the year on screen if the extra is
        // absent.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                loadYear(data.getIntExtra("EXTRA_PICK_YEAR_RESULT", currentYear));
            }
        }
    }

    @Override
    public void onSchedulesLoaded(int year, List<LessonTableData> schedules) {
        weekAdapter.setWeeks(year, schedules);
        currentYear = year;
        updateYearTitle();
        if (isSameYear()) {
            selectCurrentWeek();
        } else {
            showWeek(schedules.get(0));
            thumbRecyclerView.scrollToPosition(0);
        }
    }

    private void updateYearTitle() {
        yearView.setText(currentYear + "年");
    }


    private boolean isSameYear() {
        return weekAdapter.getCurrentYear() == currentYear;
    }

    @Override
    public void setErrorVisible(boolean visibility) {
        if (visibility) {
            errorView.setVisibility(View.VISIBLE);
            weekIndexContainer.setVisibility(View.GONE);
            weekSwitchIcon.setVisibility(View.GONE);
            returnCurWeekHintView.setVisibility(View.GONE);
        } else {
            errorView.setVisibility(View.GONE);
            weekIndexContainer.setVisibility(View.VISIBLE);
            weekSwitchIcon.setVisibility(View.VISIBLE);
            returnCurWeekHintView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setLoadingVisible(boolean visibility) {
        // Delegates to the vHelper loading indicator.
        if (visibility) {
            vHelper.showLoading();
        } else {
            vHelper.hideLoading();
        }
    }

    @OnClick(R.id.image_back)
    public void onClick() {
        onBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
