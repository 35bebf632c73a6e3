/*
 * Shows one week of a teacher's bookable time slots and lets the user step between weeks. On
 * creation it starts at the current week and asks AvailableScheduleRequester for it. The requester
 * answers through onSchedule, showError and showLoading. Stepping moves the selected week by one
 * week in seconds. The selected state of the previous and next buttons marks the ends of the
 * allowed range, from the current week to about 25 weeks ahead. A TeacherAvailableTable built over
 * the bound views draws each week's data.
 */
package com.peltaren.teacher.activity.teacherhomepage.fragment.availableschedule;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.activtiy.basemodule.helper.ActivityViewHelper;
import com.zennotor.common.activtiy.weeklytable.LessonTableData;
import com.zennotor.common.activtiy.weeklytable.TeacherAvailableTable;
import com.zennotor.common.utils.DateUtils;
import com.zennotor.common.utils.ListUtils;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.suspendedlayout.MultiScrollableViewHelper;
import com.zennotor.common.widget.tableview.TableLayout;
import com.peltaren.teacher.R;
import com.peltaren.teacher.basemodule.BaseActivity;
import com.peltaren.teacher.manager.SettingsManager;
import com.umeng.analytics.MobclickAgent;

/**
 * 可预约时间的Tab页.
 */

@SuppressLint("ValidFragment")
public class AvailableScheduleFragment extends Fragment implements MultiScrollableViewHelper.ScrollableContainer,
        AvailableScheduleRequester.ScheduleCallback {

    @BindView( R.id.hours_indicator_container )
    LinearLayout hoursIndicatorContainer;
    @BindView( R.id.week_index_container )
    LinearLayout weekIndexContainer;
    @BindView( R.id.empty_view )
    LinearLayout emptyView;
    @BindView( R.id.error_view )
    LinearLayout errorView;
    @BindView( R.id.pre_week_btn )
    TextView preWeekBtn;
    @BindView( R.id.next_week_btn )
    TextView nextWeekBtn;
    @BindView( R.id.table_layout )
    TableLayout tableLayout;
    @BindView( R.id.scroll_view )
    ScrollView scrollView;

    /**
     * Set in onAttach, which runs before onCreateView, so the table built in initScheduleTable and
     * the toasts get the host as context.
     */
    private Activity activity;
    private AvailableScheduleRequester scheduleRequester;

    // 当前周
    private long currentWeekTime;
    // 选中周
    private long selectedWeekTime;
    // 排课课程管理类
    private TeacherAvailableTable scheduleTable;

    public AvailableScheduleFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        scheduleRequester = new AvailableScheduleRequester(getActivity());
        currentWeekTime = DateUtils.getCurrentTime();
        selectedWeekTime = currentWeekTime;
        View v = inflater.inflate(R.layout.fragment_available_schedule, container, false);
        ButterKnife.bind(this, v);

        scrollView.setOverScrollMode(scrollView.OVER_SCROLL_NEVER);

        // The view opens on the current week, so going back is blocked from the start; onSchedule
        // re-marks both buttons after every successful load.
        preWeekBtn.setSelected(true);
        initScheduleTable();
        requestSchedule(currentWeekTime);
        return v;
    }

    @OnClick( {R.id.pre_week_btn, R.id.next_week_btn, R.id.reload_btn} )
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pre_week_btn:
                // A selected button means that end of the range is reached: the click only shows a
                // toast and sends no request.
                if (!view.isSelected()) {
                    //点击前一周（一周的秒数）
                    requestSchedule(selectedWeekTime - 604800L);
                    MobclickAgent.onEvent(getContext(), "16077");
                } else {
                    ToastUtils.showToast(activity, "已处于当前周");
                }
                break;
            case R.id.next_week_btn:
                if (!view.isSelected()) {
                    //点击下一周（一周的秒数）
                    requestSchedule(selectedWeekTime + 604800L);
                    MobclickAgent.onEvent(getContext(), "16076");
                } else {
                    ToastUtils.showToast(activity, "已经是最后一周");
                }
                break;
            // Asks again for the week already shown.
            case R.id.reload_btn:
                requestSchedule(selectedWeekTime);
            default:
                break;
        }
    }

    /**
     * The new week is not stored here; onSchedule stores it only when data arrives, so a failed
     * load keeps the previous week and its button states.
     */
    private void requestSchedule(final long weekTime) {
        scheduleRequester.loadSchedule(SettingsManager.getInstance().getUId(), weekTime, this);
    }

    /**
     * 初始化表格管理类.
     */
    private void initScheduleTable() {
        // Needs activity from onAttach and the views bound just before in onCreateView.
        scheduleTable = new TeacherAvailableTable(activity,
                tableLayout, hoursIndicatorContainer, weekIndexContainer);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // 赋值Activity
        activity = (Activity) context;
    }

    @Override
    public View getScrollableView() {
        // Hands the scroll view to MultiScrollableViewHelper so it can work with this tab's
        // scrolling.
        return scrollView;
    }

    @Override
    public void onSchedule(long selectedWeekTime, LessonTableData tableData) {
        if (tableData != null) {
            this.selectedWeekTime = selectedWeekTime;

            preWeekBtn.setSelected(false);
            nextWeekBtn.setSelected(false);
            if (this.selectedWeekTime - this.currentWeekTime <= 0) {
                preWeekBtn.setSelected(true);
            } else if (this.selectedWeekTime - this.currentWeekTime > 15120000L) {
                // 25周的秒数
                nextWeekBtn.setSelected(true);
            }

            if (tableData == null || ListUtils.isEmptyList(tableData.getLessons())) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            // Jumps back to the top before filling, so a new week starts at its top.
            scrollView.scrollTo(0, 0);
            scheduleTable.setData(tableData);
        }
    }

    @Override
    public void showError(boolean show) {
        errorView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoading(boolean show) {
        // The loading indicator goes through the host's view helper only when the host is a
        // BaseActivity; any other host shows nothing.
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ActivityViewHelper viewHelper = ((BaseActivity) activity).getViewHelper();
            if (show) {
                viewHelper.showLoading();
            } else {
                viewHelper.hideLoading();
            }
        }
    }
}
