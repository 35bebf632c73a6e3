/*
 * Builds a seven-day timetable. The constructor adds hour labels from 7:00 to 24:00 and seven day
 * headers, then registers divider generators that call the subclass hooks. setData turns each
 * Lesson into a TableItem from createItem, placed by LessonStyles in a column and a vertical
 * interval, hands the items to the table, and labels each header with its weekday and date.
 * Subclasses decide the cell views and the divider values.
 */
package com.zennotor.common.activtiy.weeklytable;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hq.hqlib.util.DisplayUtils;
import com.zennotor.common.R;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.utils.DateUtils;
import com.zennotor.common.utils.ListUtils;
import com.zennotor.common.widget.tableview.DividerGenerator;
import com.zennotor.common.widget.tableview.TableItem;
import com.zennotor.common.widget.tableview.TableLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class WeeklyTableBase {
    protected Context context;

    private TableLayout table;
    private LinearLayout timeLabels;
    private LinearLayout weekHeader;

    public WeeklyTableBase(Context context, TableLayout table, LinearLayout timeLabels, LinearLayout weekHeader) {
        this.table = table;
        this.context = context;
        this.timeLabels = timeLabels;
        this.weekHeader = weekHeader;

        // Order matters here: fillWeekDays later looks up header children 0 to 6, so the seven
        // headers must exist before setData is called.
        addTimeLabels();
        addWeekHeaders();
        bindDividers();
    }

    public void bindDividers() {
        table.setRowDividerGenerator(new DividerGenerator() {
            @Override
            public int[] generateDivider(int position) {
                // The subclass hooks are called from inside the generator when the table invokes
                // it, not at registration.
                return new int[]{getRowDividerStart(position), getRowDividerEnd(position)};
            }
        });
        table.setColumnDividerGenerator(new DividerGenerator() {
            @Override
            public int[] generateDivider(int position) {
                return new int[]{getColumnDividerStart(position), getColumnDividerEnd(position)};
            }
        });
    }

    public void addWeekHeaders() {
        // Inflated with attachToRoot false and added by hand; fillWeekDays finds the name and date
        // views inside each one.
        for (int i=1; i<=7; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_weekly_course_table_week_index, weekHeader, false);
            weekHeader.addView(view);
        }
    }

    public void addTimeLabels() {
        for (int i=7; i<=24; i++) {
            TextView time = new TextView(context);
            time.setText(i + ":00");
            // Zero height with weight 1 splits the column evenly among the 18 labels, 7 through
            // 24.
            time.setHeight(0);
            time.setTextColor(context.getResources().getColor(R.color.c2_2));
            time.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.t9));
            timeLabels.addView(time);
            // The cast works only after addView, which gives the view LinearLayout.LayoutParams.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) time.getLayoutParams();
            params.weight = 1;
            params.gravity = Gravity.CENTER;
            params.leftMargin = DisplayUtils.dpToPx(context, 5);
            time.setLayoutParams(params);
        }
    }

    public void setData(LessonTableData data) {
        // Null data leaves the current items and headers untouched.
        if (data != null) {
            table.resetItems(buildItems(data.getLessons()));
            fillWeekDays(data);
        }
    }

    private void fillWeekDays(LessonTableData data) {
        for (int i=0; i<7; i++) {
            View weekIndex = weekHeader.getChildAt(i);
            TextView 星期 = (TextView) weekIndex.findViewById(R.id.week_index_name);
            TextView date = (TextView) weekIndex.findViewById(R.id.week_date_text);
            // One day in seconds: with startTime in the same unit, column i gets startTime + i *
            // 86400.
            int 一天 = 24 * 3600;
            long r = data.getStartTime() + i * 一天;
            星期.setText(DateUtils.getWeekdayName(i+1));
            date.setText(DateUtils.formatDate(r + ""));
            // Today's column is drawn in the theme color, and other days use c2_6 and c2_3.
            if (DateUtils.isToday(r)) {
                星期.setTextColor(context.getResources().getColor(R.color.themeContentTextColor));
                date.setTextColor(context.getResources().getColor(R.color.themeContentTextColor));
            } else {
                星期.setTextColor(context.getResources().getColor(R.color.c2_6));
                date.setTextColor(context.getResources().getColor(R.color.c2_3));
            }
        }
    }

    private List<TableItem> buildItems(List<Lesson> lessons) {
        List<TableItem> items = new ArrayList<>();
        // When ListUtils reports the list empty, no items are built and an empty list is passed
        // on.
        if (!ListUtils.isEmptyList(lessons))
            for (Lesson lesson : lessons) {
                TableItem item = createItem();
                // LessonStyles.getColumnIndex is shifted down by 1 before it becomes the column.
                item.setColumnIndex(LessonStyles.getColumnIndex(lesson) - 1);
                // Intervals are laid out on a 102-unit height, 6 units per hour over the 17 hours
                // from 7:00, so a lesson from 8:00 to 9:00 gets 6 to 12.
                item.setInterval(LessonStyles.getLessonInterval(lesson, 102));
                item.setValue(lesson);
                items.add(item);
            }
        return items;
    }

    protected abstract int getRowDividerStart (int position);
    protected abstract int getRowDividerEnd (int position);
    protected abstract int getColumnDividerStart(int position);
    protected abstract int getColumnDividerEnd(int position);
    protected abstract TableItem createItem();
}
