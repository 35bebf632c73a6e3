/*
 * Builds four stacked text rows in code, with no layout file, in the order title, state, hours and
 * description. setData fills them all from one StudentDetailItem.
 */
package com.peltaren.teacher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltaren.teacher.model.studentdetial.StudentDetailItem;

/**
 * One course row of the student detail page: title, state, lesson hours and what is still to book.
 */
public class StudentDetailItemView extends LinearLayout {
    private final TextView titleView;
    private final TextView typeView;
    private final TextView hoursView;
    private final TextView describeView;

    public StudentDetailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical orientation plus the add order below puts the rows top to bottom.
        setOrientation(VERTICAL);
        titleView = addText(context);
        typeView = addText(context);
        hoursView = addText(context);
        describeView = addText(context);
    }

    /**
     * Creates a TextView, appends it as the next row and returns it so the constructor can keep a
     * reference.
     */
    private TextView addText(Context context) {
        TextView view = new TextView(context);
        addView(view);
        return view;
    }

    public void setData(StudentDetailItem item) {
        titleView.setText(item.getItemTitle());
        typeView.setText(item.getLessonType());
        // Joins the total, remaining and returned hour counts into one line, each after its fixed
        // label and separated by two spaces.
        hoursView.setText("总课时" + item.getAllHours() + "  剩余" + item.getLeftHours() + "  已退" + item.getReturnedHours());
        // The description is built by the item itself from the context.
        describeView.setText(item.getLessonDescribe(getContext()));
    }
}
