/*
 * Adapter for a horizontal strip of week thumbnails: each week's lessons become colored cells
 * drawn in a miniature table. The weeks list holds whichever year is showing. currentWeeks keeps
 * the weeks of the year the adapter was built in, and selectedIndex picks the calendar's current
 * week inside that copy. The flag set through setCurrentWeek marks the single week the user has
 * picked; selectedWeek follows that flag, and selectWeek reports each change to the listener
 * before redrawing.
 */
package com.peltaren.teacher.activity.weeklycourseschedule;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.activtiy.weeklytable.LessonStyles;
import com.zennotor.common.activtiy.weeklytable.LessonTableData;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.utils.DateUtils;
import com.zennotor.common.utils.ListUtils;
import com.zennotor.common.widget.tableview.TableItem;
import com.zennotor.common.widget.tableview.TableLayout;
import com.peltaren.teacher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 缩略周课程表
 */
public class ThumbScheduleAdapter extends RecyclerView.Adapter {
    /**
     * Text color for the label of weeks that have no lessons.
     */
    public static final int emptyColor = Color.parseColor("#73D8FA");

    private Context context;
    /**
     * Stays -1 until the current year first loads, then takes the calendar week index and is never
     * reassigned; it is a list position in currentWeeks, not the picked week.
     */
    private int selectedIndex = -1;
    private List<LessonTableData> weeks = new ArrayList<>();
    /**
     * Refreshed every time the current year is applied, so showCurrentYear can restore it after
     * another year has been shown.
     */
    private List<LessonTableData> currentWeeks = new ArrayList<>();
    private int currentYear;

    private OnFocusedWeekChangeListener weekChangeListener;
    /**
     * The week whose flag is set; kept in step by selectWeek and by onBindViewHolder.
     */
    private LessonTableData selectedWeek;

    /**
     * Keeps the caller's list object itself; setWeeks later clears and refills it in place. The
     * initial list is treated as the current year.
     */
    public ThumbScheduleAdapter(Context context, List<LessonTableData> weeks) {
        this.context = context;
        this.weeks = weeks;
        currentYear = DateUtils.getCurrentYear();

        applyWeeks(currentYear);
    }

    /**
     * Builds table items for every week and flags one week as picked: the calendar week for the
     * current year, week 0 for any other year. An empty list changes nothing, not even the flags.
     */
    private void applyWeeks(int year) {
        if (!ListUtils.isEmptyList(weeks)) {
            for (LessonTableData week : weeks) {
                convertLessons(week);
            }
            int select;
            if (year == currentYear) {
                currentWeeks.clear();
                currentWeeks.addAll(weeks);
                if (selectedIndex == -1) {
                    selectedIndex = DateUtils.getCurrentWeekIndex();
                }
                select = selectedIndex;
            } else {
                select = 0;
            }

            // Clears the previously picked week so only the newly flagged one is highlighted.
            if (selectedWeek != null) {
                selectedWeek.setCurrentWeek(false);
            }
            weeks.get(select).setCurrentWeek(true);
        }
    }

    public void setOnFocusedWeekChangeListener(OnFocusedWeekChangeListener listener) {
        weekChangeListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_schedule_week_thumb,
                parent, false);
        return new WeekItemVH(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WeekItemVH vh = (WeekItemVH) holder;
        // Final so the click lambda selects the week bound to this row.
        final LessonTableData week = weeks.get(position);
        // Clicking a week that is not selected yet selects it
        vh.itemView.setOnClickListener(view -> {
            if (!week.isCurrentWeek()) {
                selectWeek(week);
            }
        });
        // Concatenation turns the int into text; passing the int alone would be read as a string
        // resource id.
        vh.weekTitle.setText("" + week.getWeekIndex());
        if (ListUtils.isEmptyList(week.getItems())) {
            vh.emptyImage.setVisibility(View.VISIBLE);
            vh.thumbTableLayout.setVisibility(View.GONE);
        } else {
            vh.emptyImage.setVisibility(View.GONE);
            vh.thumbTableLayout.setVisibility(View.VISIBLE);
            vh.thumbTableLayout.resetItems(week.getItems());
        }
        // Marks the calendar's current week with "本周" (this week). Other weeks show "空" when they
        // have no lessons and nothing otherwise. No week is marked until the current year has
        // loaded.
        if (week == getCurrentWeek()) {
            vh.bottomText.setText("本周");
            vh.bottomText.setTextColor(context.getResources().getColor(R.color.c1_1));
        } else {
            if (ListUtils.isEmptyList(week.getLessons())) {
                vh.bottomText.setText("空");
                vh.bottomText.setTextColor(emptyColor);
            } else {
                vh.bottomText.setText("");
            }
        }

        // The picked week gets a white background, the calendar's current week light blue, and all
        // others none. Recording selectedWeek here lets a flag set by applyWeeks catch up once its
        // row is bound.
        if (week.isCurrentWeek()) {
            selectedWeek = week;
            vh.itemContainer.setBackground(context.getResources().getDrawable(R
                    .drawable.bg_white_4dp_rect_corner));
        } else if (week == getCurrentWeek()) {
            vh.itemContainer.setBackground(context.getResources().getDrawable(R
                    .drawable.bg_very_light_blue_4dp_rect_corner));
        } else {
            vh.itemContainer.setBackground(null);
        }
    }

    /**
     * Turns each lesson into one colored cell, using LessonStyles.getColumnIndex minus one as the
     * column (3 becomes column 2). A null or empty lesson list yields an empty item list, so the
     * row shows the empty image.
     */
    private void convertLessons(LessonTableData week) {
        List<TableItem> tableItems = new ArrayList<>();
        List<Lesson> lessons = week.getLessons();
        if (!ListUtils.isEmptyList(lessons)) {

            for (Lesson lesson : lessons) {
                LessonColorItem item = new LessonColorItem();
                item.setColumnIndex(LessonStyles.getColumnIndex(lesson) - 1);
                item.setInterval(LessonStyles.getLessonInterval(lesson, 102));
                item.setValue(lesson);

                tableItems.add(item);
            }
        }
        week.setItems(tableItems);
    }

    /**
     * Null is ignored. The listener gets the previous week, which is null the first time, before
     * selectedWeek is replaced. A full refresh redraws both the old and the new row.
     */
    public void selectWeek(LessonTableData week) {
        if (week != null) {
            if (selectedWeek != null) {
                selectedWeek.setCurrentWeek(false);
            }
            week.setCurrentWeek(true);
            if (weekChangeListener != null) {
                weekChangeListener.onWeekFocused(selectedWeek, week);
            }
            selectedWeek = week;
            notifyDataSetChanged();
        }

    }

    /**
     * Compares by identity, so it holds only when the picked week is the very object stored in
     * currentWeeks.
     */
    public boolean isCurrentWeekSelected() {
        return selectedWeek != null && selectedWeek == getCurrentWeek();
    }

    /**
     * Replaces the contents without swapping the list object, then re-flags the weeks for the
     * given year.
     */
    public void setWeeks(int year, List<LessonTableData> weeks) {
        this.weeks.clear();
        this.weeks.addAll(weeks);
        applyWeeks(year);
        notifyDataSetChanged();
    }

    public void showCurrentYear() {
        setWeeks(currentYear, currentWeeks);
    }

    /**
     * Returns null before the current year has loaded or when the calendar index falls outside the
     * list.
     */
    public LessonTableData getCurrentWeek() {
        if (selectedIndex < 0 || selectedIndex >= currentWeeks.size()) {
            return null;
        }
        return currentWeeks.get(selectedIndex);
    }

    @Override
    public int getItemCount() {
        return weeks.size();
    }

    public int getCurrentYear() {
        return currentYear;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Finds the lesson with the same id in the picked week, swaps in the new one at the end of the
     * list, rebuilds the cells and redraws only that row. Returning right after the removal keeps
     * the loop from continuing over the changed list. No match or no picked week leaves everything
     * unchanged.
     */
    public void updateLesson(Lesson item) {
        if (selectedWeek != null) {
            List<Lesson> lessons = selectedWeek.getLessons();
            for (Lesson lesson : lessons) {
                if (lesson.getLessonId().equals(item.getLessonId())) {
                    lessons.remove(lesson);
                    lessons.add(item);
                    convertLessons(selectedWeek);

                    notifyItemChanged(weeks.indexOf(selectedWeek));
                    return;
                }
            }
        }
    }

    public LessonTableData getSelectedWeek() {
        return selectedWeek;
    }

    /**
     * Cell whose view is a rectangle filled with the color for its lesson's status.
     */
    public class LessonColorItem extends TableItem {

        @Override
        public View initView() {
            Lesson lesson = (Lesson) getValue();
            View view = LayoutInflater.from(context).inflate(R.layout.item_rectangle, null);
            view.setBackgroundColor(context.getResources().getColor(getLessonColor(lesson)));
            return view;
        }
    }

    /**
     * Finished lessons and lessons in progress get their own colors; every other status falls to
     * the pink default.
     */
    private int getLessonColor(Lesson lesson) {
        int resColor;
        switch (LessonStyles.getLessonStatus(lesson)) {
            case FINISHED:
                resColor = R.color.c3_2;
                break;
            case PROCESSING:
                resColor = R.color.light_blue_73d8fa;
                break;
            default:
                resColor = R.color.light_pink_ffaeb6;
                break;
        }
        return resColor;
    }

    /**
     * Row holder whose fields are filled by the bind call in its constructor.
     */
    public static class WeekItemVH extends RecyclerView.ViewHolder {
        @BindView(R.id.item_container)
        RelativeLayout itemContainer;
        @BindView(R.id.week_title)
        TextView weekTitle;
        @BindView(R.id.empty_image)
        ImageView emptyImage;
        @BindView(R.id.thumb_table_layout)
        TableLayout thumbTableLayout;
        @BindView(R.id.bottom_text)
        TextView bottomText;

        public WeekItemVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * oldWeek is null on the first selection.
     */
    public interface OnFocusedWeekChangeListener {
        void onWeekFocused(LessonTableData oldWeek, LessonTableData newWeek);
    }
}
