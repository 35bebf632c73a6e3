/*
 * Weekly table whose cells each show a slot's start and end time as hours and minutes on a
 * theme-colored background, with no click handling. Its divider hooks return the same values as
 * StudentCourseTable's.
 */
package com.zennotor.common.activtiy.weeklytable;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hq.hqlib.util.DisplayUtils;
import com.zennotor.common.R;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.utils.DateUtils;
import com.zennotor.common.widget.tableview.TableItem;
import com.zennotor.common.widget.tableview.TableLayout;

public class TeacherAvailableTable extends WeeklyTableBase {
    private static final int highlightColor = Color.parseColor("#70CCCCCC");
    private static final int plainColor = Color.parseColor("#89E8E8E8");

    public TeacherAvailableTable(Context context, TableLayout table, LinearLayout timeLabels, LinearLayout weekHeader) {
        super(context, table, timeLabels, weekHeader);
    }

    @Override
    protected int getRowDividerStart(int position) {
        return DisplayUtils.dpToPx(context, 0.5);
    }

    @Override
    protected int getRowDividerEnd(int position) {
        // Positions 0, 6, 12 and so on get the highlight color, and all others get the plain
        // color.
        if (position % 6 == 0) {
            return highlightColor;
        }
        return plainColor;
    }

    @Override
    protected int getColumnDividerStart(int position) {
        // Column 0 gets zero width, and the rest get 0.67dp converted to pixels.
        return DisplayUtils.dpToPx(context, position == 0 ? 0 : 0.67);
    }

    @Override
    protected int getColumnDividerEnd(int position) {
        return 0;
    }

    @Override
    protected TableItem createItem() {
        return new TeacherSlotItem();
    }

    private class TeacherSlotItem extends TableItem {

        @Override
        public View initView() {
            // The slot is a Lesson whose teachAt and breakAt bound the available time.
            Lesson slot = (Lesson) getValue();
            View view = LayoutInflater.from(context).inflate(R.layout.item_teacher_available_schedule, null);
            TextView startText = (TextView) view.findViewById(R.id.start_date_text);
            TextView endTime = (TextView) view.findViewById(R.id.end_date_text);
            view.setBackground(context.getResources().getDrawable(R.drawable.bg_theme_color_4dp_rect_corner));
            startText.setText(DateUtils.formatHourMinute(slot.getTeachAt()));
            String end = DateUtils.formatHourMinute(slot.getBreakAt());
            // An end formatted as "00:00" is shown as "24:00" so it reads as the close of the day
            // rather than a time before the start.
            if (end.equals("00:00")) {
                end = "24:00";
            }
            endTime.setText(end);
            return view;
        }
    }
}
