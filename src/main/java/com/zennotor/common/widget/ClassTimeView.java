/*
 * Shows a class's time in one of two looks, chosen by whether an end time is given. setViewData
 * formats both raw strings through DateUtils.formatTime and hands them to setClassStartTime or
 * setClassOverTime. Those two only choose a visibility, an icon and colours, and pass them to
 * setClassTime, which is the one method that writes to the child views. The child views are looked
 * up once in initView, so both constructors run it before any data can be set.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennotor.common.R;
import com.zennotor.common.utils.DateUtils;

public class ClassTimeView extends LinearLayout {

    private LinearLayout middleView;
    private ImageView classStartImageView;
    private TextView classStartTimeTitleView;
    private TextView classStartTimeView;
    private TextView classOverTimeView;
    private LinearLayout classOverContainer;
    private View bottomLine;

    private Context context;
    private View view;

    public ClassTimeView(Context context) {
        super(context);
        initView(context);
    }

    public ClassTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Because the layout is attached to this view, its children become this layout's own
        // children, and inflate returns this layout itself.
        view = LayoutInflater.from(context).inflate(R.layout.view_class_time, this, true);

        bottomLine = view.findViewById(R.id.bottom_line);
        classStartImageView = (ImageView) view.findViewById(R.id.class_start_image_view);
        classStartTimeTitleView = (TextView) view.findViewById(R.id.class_start_time_title_view);
        classStartTimeView = (TextView) view.findViewById(R.id.class_start_time_view);
        middleView = (LinearLayout) view.findViewById(R.id.middle_view);
        classOverTimeView = (TextView) view.findViewById(R.id.class_over_time_view);
        classOverContainer = (LinearLayout) view.findViewById(R.id.class_over_container);
    }

    public void setViewData(String start, String over) {
        // A null or empty end time selects the start-only look; any other value shows both times.
        if (TextUtils.isEmpty(over)) {
            setClassStartTime(DateUtils.formatTime(start));
        } else {
            setClassOverTime(DateUtils.formatTime(start), DateUtils.formatTime(over));
        }
    }

    private void setClassStartTime(String start) {
        // GONE hides the middle section, the end-time container and the bottom line, so only the
        // start row is left.
        int visiable = View.GONE;
        int colorResId = R.drawable.ic_class_start_blue;
        int color = getResources().getColor(R.color.c2_1);
        setClassTime(visiable, colorResId, color, color, start, "");
    }

    private void setClassOverTime(String start, String over) {
        int visiable = View.VISIBLE;
        int colorResId = R.drawable.ic_class_start_gray;
        int startColor = getResources().getColor(R.color.c2_3);
        int overColor = getResources().getColor(R.color.c2_5);
        setClassTime(visiable, colorResId, startColor, overColor, start, over);
    }

    private void setClassTime(int visiable, int colorResId, int startColor, int overColor, String start, String over) {
        middleView.setVisibility(visiable);
        classOverContainer.setVisibility(visiable);
        bottomLine.setVisibility(visiable);
        classStartImageView.setImageResource(colorResId);
        // The title takes startColor and the start-time text takes overColor; in the start-only
        // look both are the same colour.
        classStartTimeTitleView.setTextColor(startColor);
        classStartTimeView.setTextColor(overColor);
        classStartTimeView.setText(start);
        // The end text is written only when present, so in the start-only look the end view keeps
        // its earlier text behind the hidden container.
        if (!TextUtils.isEmpty(over)) {
            classOverTimeView.setText(over);
        }
    }
}
