/*
 * Weekly table whose cells each show one lesson's student name, grade and status text, colored and
 * backgrounded by LessonStyles, and forward clicks to an optional OnLessonClickListener. It
 * supplies the divider hooks that WeeklyTableBase registers with the table.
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
import com.zennotor.common.widget.tableview.TableItem;
import com.zennotor.common.widget.tableview.TableLayout;

public class StudentCourseTable extends WeeklyTableBase {
    private static final int highlightColor = Color.parseColor("#70CCCCCC");
    private static final int plainColor = Color.parseColor("#89E8E8E8");
    /**
     * Read at click time, so it may be set or replaced after cells are built; null means clicks do
     * nothing.
     */
    private OnLessonClickListener onLessonClickListener;

    public void setOnLessonItemClickListener(OnLessonClickListener onLessonClickListener) {
        this.onLessonClickListener = onLessonClickListener;
    }

    /**
     * Takes the table before the context, the reverse of the base constructor's order.
     */
    public StudentCourseTable(TableLayout table, Context context, LinearLayout timeLabels, LinearLayout weekHeader) {
        super(context, table, timeLabels, weekHeader);
    }

    @Override
    protected int getRowDividerStart(int position) {
        return DisplayUtils.dpToPx(context, 0.5);
    }

    @Override
    protected int getRowDividerEnd(int position) {
        // Every sixth row position, starting at 0, gets the highlight color, and the rest get the
        // plain color.
        if (position % 6 == 0) {
            return highlightColor;
        }
        return plainColor;
    }

    @Override
    protected int getColumnDividerStart(int position) {
        // The first column gets zero width, and the others get 0.67dp converted to pixels.
        return DisplayUtils.dpToPx(context, position == 0 ? 0 : 0.67);
    }

    @Override
    protected int getColumnDividerEnd(int position) {
        return 0;
    }

    @Override
    protected TableItem createItem() {
        return new LessonItem();
    }

    private class LessonItem extends TableItem {

        @Override
        public View initView() {
            // Declared final so the click listener below can capture it; getValue holds the Lesson
            // that buildItems stored.
            final Lesson lesson = (Lesson) getValue();
            View view = LayoutInflater.from(context).inflate(R.layout.item_weekly_course_schedule, null);
            TextView nameView = (TextView) view.findViewById(R.id.name_view);
            TextView gradeView = (TextView) view.findViewById(R.id.grade_view);
            TextView statusView = (TextView) view.findViewById(R.id.status_view);

            view.setBackground(LessonStyles.getLessonBackground(context, lesson));

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onLessonClickListener != null) {
                        onLessonClickListener.onLessonClick(lesson);
                    }
                }
            });

            int color = LessonStyles.getLessonTextColor(context, lesson);
            nameView.setTextColor(color);
            gradeView.setTextColor(color);
            statusView.setTextColor(color);

            String name = lesson.getStudent().getNameOrNumber();
            // Names longer than 6 characters are cut to 5 plus "...". A 7-character name shows its
            // first 5 characters and the dots, while a 6-character name stays whole.
            nameView.setText(name.length() > 6 ? (name.substring(0, 5) + "...") : name);
            gradeView.setText(lesson.getGrade().gradeName);
            statusView.setText(lesson.getStatusText());
            return view;
        }
    }

    public static interface OnLessonClickListener {
        public void onLessonClick(Lesson lesson);
    }
}
