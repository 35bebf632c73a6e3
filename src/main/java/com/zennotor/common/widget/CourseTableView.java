/*
 * Builds a weekly timetable grid in code: a time column followed by seven day columns, each a
 * LinearLayout from the inflated layout, kept in mWeekViews in that order. initWeekCourseView
 * fills the time column from SelectCourseDao.getSchoolTimeData and each day column from the
 * matching slice of SelectCourseDao.getCourseData. Every column gets a header cell first and then
 * one cell per slot. Tapping a valid slot toggles its select flag and keeps selectTimes in step,
 * and getSelectWeeklyCourseModels turns the selected valid slots into WeeklyCourseModel entries.
 * reFreshViews swaps in new data and rebuilds every column from scratch.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennotor.common.R;
import com.zennotor.common.model.SelectCourseDao;
import com.zennotor.common.model.SelectSchoolTimeModel;
import com.zennotor.common.model.SelectTimeSpanItem;
import com.zennotor.common.model.WeeklyCourseModel;
import com.zennotor.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseTableView extends LinearLayout {

    private LinearLayout weekPanelOne, weekPanelTwo, weekPanekThird, weekPanelFour;
    private LinearLayout weekPanelFive, weekPanelSix, weekPanelSeven, sections;
    /**
     * Index 0 is the time column and indices 1 to 7 are the day columns; initWeekCourseView
     * depends on this order.
     */
    private List<LinearLayout> mWeekViews = new ArrayList<>();
    private Context context;
    private int itemHeight;
    private int headerHeight;
    private List<SelectSchoolTimeModel.TimeDetail> timeDetails = new ArrayList<>();
    /**
     * Ids of the currently selected slots, each listed at most once.
     */
    private List<String> selectTimes = new ArrayList<>();

    public CourseTableView(Context context) {
        super(context);
        this.context = context;
        initViews(context);
    }

    public CourseTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    public CourseTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
    }

    private void initViews(Context context) {

        initWeekPanel(context);
        // The heights have to be loaded before any cell is built, because getFrameLayoutParams
        // reads them.
        getItemHeight();
        initWeekCourseView(timeDetails);

    }

    private void initWeekPanel(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.course_table_view, this, true);
        sections = (LinearLayout) view.findViewById(R.id.sections);
        weekPanelOne = (LinearLayout) view.findViewById(R.id.weekPanel_1);
        // Lookups on this layout find the same children as lookups on view, because the inflated
        // layout was attached here.
        weekPanelTwo = (LinearLayout) findViewById(R.id.weekPanel_2);
        weekPanekThird = (LinearLayout) findViewById(R.id.weekPanel_3);
        weekPanelFour = (LinearLayout) findViewById(R.id.weekPanel_4);
        weekPanelFive = (LinearLayout) findViewById(R.id.weekPanel_5);
        weekPanelSix = (LinearLayout) findViewById(R.id.weekPanel_6);
        weekPanelSeven = (LinearLayout) findViewById(R.id.weekPanel_7);

        mWeekViews.add(sections);
        mWeekViews.add(weekPanelOne);
        mWeekViews.add(weekPanelTwo);
        mWeekViews.add(weekPanekThird);
        mWeekViews.add(weekPanelFour);
        mWeekViews.add(weekPanelFive);
        mWeekViews.add(weekPanelSix);
        mWeekViews.add(weekPanelSeven);
        //这里从1开始，0是时间轴

    }

    public void initWeekCourseView(List<SelectSchoolTimeModel.TimeDetail> timeDetails) {

        for (int i = 0; i < mWeekViews.size(); i++) {
            if (i == 0) {
                initSectionPanel(mWeekViews.get(0));
            } else {
                // getCourseData is called again for each day column and indexed with i - 1, so it
                // has to return at least seven lists; column 1 takes element 0.
                initWeekPanel(i, mWeekViews.get(i), SelectCourseDao.getCourseData(timeDetails)[i-1]);
            }

        }
    }

    public void initSectionPanel(LinearLayout sectionsPanel) {
        // Reads the timeDetails field, not initWeekCourseView's argument; reFreshViews assigns the
        // field before rebuilding, so on that path the two agree.
        List<SelectTimeSpanItem> selectTimeSpanItems = SelectCourseDao.getSchoolTimeData(timeDetails);

        // Runs one extra time: index 0 is the header cell and index k shows span k - 1, so n spans
        // yield n + 1 cells.
        for (int index = 0; index < selectTimeSpanItems.size() + 1; index++) {
            TextView sectionTextView = getSectionTextView(index);
            if (index == 0) {
                String timeTitle = "\u65f6\u95f4";
                sectionTextView.setText(timeTitle);
            } else {
                SelectTimeSpanItem selectTimeSpanItem = selectTimeSpanItems.get(index - 1);
                // The start and end times are stacked on two lines within the cell.
                String timeSpanContent = selectTimeSpanItem.getStartTime() +
                        "\n" +
                        selectTimeSpanItem.getEndTime();
                sectionTextView.setText(timeSpanContent);
            }
            //设置时间背景
            sectionTextView.setBackgroundColor(getResources().getColor(R.color.white));
            // Time cells are padded only at the top and bottom, while day cells are padded on all
            // four sides.
            sectionsPanel.addView(getTimeFrameLayout(index, sectionTextView));
        }
        LogUtils.logInfo("qp", sectionsPanel.getChildCount() + "");
    }

    public void initWeekPanel(int week, LinearLayout view, List<SelectSchoolTimeModel.TimeDetail> data) {
        // Uses the same header-plus-rows pattern as the time column: cell 0 names the day and cell
        // k shows slot k - 1.
        for (int index = 0; index < data.size() + 1; index++) {

            TextView textView;
            if (index == 0) {
                textView = getWeekTextView(week);
            } else {
                SelectSchoolTimeModel.TimeDetail courseModel = data.get(index - 1);
                textView = getTextView(courseModel);
                // Only valid slots get a click listener; invalid slots stay inert with their own
                // background.
                if (courseModel.isValid()) {
                    setWeekPanelListener(courseModel, textView);
                }
            }
            view.addView(getFrameLayout(index, textView));
        }
    }

    private void setWeekPanelListener(final SelectSchoolTimeModel.TimeDetail courseModel, final TextView textView) {
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                changeWeekPanelState(courseModel, textView);
            }
        });

    }

    /**
     * Flips the slot's select flag and its background together and mirrors the change in
     * selectTimes. The contains checks prevent duplicates, so selecting, deselecting and
     * reselecting the same id leaves it listed once.
     */
    private void changeWeekPanelState(SelectSchoolTimeModel.TimeDetail courseModel, TextView mTextView) {

        if (courseModel.isSelect()) {
            mTextView.setBackgroundResource(R.drawable.school_time_un_select);
            courseModel.setSelect(false);
            if (selectTimes.contains(courseModel.getTimeId())) {
                selectTimes.remove(courseModel.getTimeId());
            }
        } else {
            mTextView.setBackgroundResource(R.drawable.school_time_select);
            courseModel.setSelect(true);
            if (!selectTimes.contains(courseModel.getTimeId())) {
                selectTimes.add(courseModel.getTimeId());
            }
        }
    }



    private void getItemHeight() {

        itemHeight = getResources().getDimensionPixelSize(R.dimen.reserve_sectionHeight);
        headerHeight = getResources().getDimensionPixelSize(R.dimen.reserve_headerHeight);
    }

    @NonNull
    private LayoutParams getFrameLayoutParams(int index) {
        // Row 0 is the header and uses headerHeight; every other row uses itemHeight.
        return index == 0
                ? new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight)
                : new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight);
    }

    @NonNull
    private FrameLayout getFrameLayout(int index, TextView view) {
        LayoutParams params = getFrameLayoutParams(index);
        FrameLayout frameLayout = new FrameLayout(context);//对view进行padding
        frameLayout.setLayoutParams(params);
        frameLayout.addView(view);
        // One pixel of padding on every side leaves a one-pixel gap between neighbouring cells.
        frameLayout.setPadding(1, 1, 1, 1);//间隔
        return frameLayout;
    }

    @NonNull
    private FrameLayout getTimeFrameLayout(int index, TextView view) {
        LayoutParams params = getFrameLayoutParams(index);
        FrameLayout frameLayout = new FrameLayout(context);//对view进行padding
        frameLayout.setLayoutParams(params);
        frameLayout.addView(view);
        frameLayout.setPadding(0, 1, 0, 1);//间隔
        return frameLayout;
    }

    @NonNull
    private TextView getSectionTextView(int index) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER);
        if (index == 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setTextColor(getResources().getColor(R.color.c2_2));
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setTextColor(getResources().getColor(R.color.c1_3));
        }
        return textView;
    }

    @NonNull
    private TextView getWeekTextView(int week) {
        TextView textView = new TextView(context);
        textView.setText(getWeekName(week));
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(getResources().getColor(R.color.c1_3));
        return textView;
    }

    /**
     * Maps 1 to 7 to a fixed day label and any other value to the empty string.
     */
    public static String getWeekName(int dayOfWeek) {
        String str = "";
        switch (dayOfWeek) {
            case 7:
                str = "\u65e5";
                break;
            case 1:
                str = "\u4e00";
                break;
            case 2:
                str = "\u4e8c";
                break;
            case 3:
                str = "\u4e09";
                break;
            case 4:
                str = "\u56db";
                break;
            case 5:
                str = "\u4e94";
                break;
            case 6:
                str = "\u516d";
        }
        return str;
    }

    @NonNull
    private TextView getTextView(SelectSchoolTimeModel.TimeDetail courseModel) {
        // Valid slots show a selected or unselected background based on their current flag;
        // invalid slots get a separate background.
        final TextView textView = new TextView(context);
        if (courseModel.isValid()) {
            if (courseModel.isSelect()) {
                textView.setBackgroundResource(R.drawable.school_time_select);
            } else {
                textView.setBackgroundResource(R.drawable.school_time_un_select);
            }
        } else {
            textView.setBackgroundResource(R.drawable.school_time_un_valid_background);
        }
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    public List<SelectSchoolTimeModel.TimeDetail> getTimeDetails() {
        return timeDetails;
    }

    public void setTimeDetails(List<SelectSchoolTimeModel.TimeDetail> timeDetails) {
        // Only stores the list; the grid is rebuilt from it only when reFreshViews runs.
        this.timeDetails = timeDetails;
    }

    public List<String> getSelectTimes() {
        return selectTimes;
    }

    public void setSelectTimes(List<String> selectTimes) {
        // Replaces the list that changeWeekPanelState updates; it is not checked against the
        // slots' select flags.
        this.selectTimes = selectTimes;
    }

    /**
     * Walks timeDetails in stored order and keeps only entries that are both selected and valid.
     */
    public List<WeeklyCourseModel> getSelectWeeklyCourseModels() {
        List<WeeklyCourseModel> selectedModels = new ArrayList<>();
        for (SelectSchoolTimeModel.TimeDetail courseModel : timeDetails) {
            if (courseModel.isSelect()&&courseModel.isValid()) {
                WeeklyCourseModel weeklyCourseModel = new WeeklyCourseModel();
                //周日由"0"改记为"7"
                if (courseModel.getWeekDay().equals("0")) {
                    weeklyCourseModel.setWeekDay("7");
                } else {
                    weeklyCourseModel.setWeekDay(courseModel.getWeekDay());
                }

                weeklyCourseModel.setBeginTime(courseModel.getStartAt());
                weeklyCourseModel.setEndTime(courseModel.getEndAt());
                selectedModels.add(weeklyCourseModel);
            }
        }

        //统计周日的个数,有周日时把前sundayNum项移到末尾
        int sundayNum = 0;
        boolean isHaveSunday = false;
        for (int i = 0; i < selectedModels.size(); i++) {
            String weekDay = selectedModels.get(i).getWeekDay();
            if (weekDay.equals("7")) {
                sundayNum++;
                isHaveSunday = true;
            }
        }

        // When there are no Sunday entries, the list is returned in its collected order.
        List<WeeklyCourseModel> selectedModels1 = selectedModels;
        if (isHaveSunday) {
            selectedModels1 = new ArrayList<>();
            // Rotates the first sundayNum entries to the end, whatever their day; for example,
            // days [7, 7, 1, 3] give sundayNum 2 and come back as [1, 3, 7, 7].
            for (int i = sundayNum; i < selectedModels.size(); i++) {
                selectedModels1.add(selectedModels.get(i));
            }
            for (int i = 0; i < sundayNum; i++) {
                selectedModels1.add(selectedModels.get(i));
            }

        }
        return selectedModels1;
    }


    /**
     * 刷新视图
     */
    public void reFreshViews(List<SelectSchoolTimeModel.TimeDetail> timeDetails) {
        // selectTimes is not cleared here, so ids selected before a refresh stay listed.
        this.timeDetails = timeDetails;
        // Each column is filled with addView, so rebuilding without clearing first would append a
        // second set of cells.
        for (LinearLayout layout : mWeekViews) {
            //把所有的都清空
            layout.removeAllViews();
        }

        initWeekCourseView(timeDetails);
    }
}
