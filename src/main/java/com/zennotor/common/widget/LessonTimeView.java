/*
 * Draws one node of a vertical lesson timeline: an axis line above, a point, an axis line below,
 * plus a title, time, optional tag and a clickable reason link. The data constructor runs the
 * steps in a fixed order: line visibility, then point/title style, then text. setAppendDemand runs
 * last and may override the earlier style and detail choices based on the node's description.
 * getTimeViewStateArray builds the per-row flags a caller can feed in when stacking several nodes.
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
import com.zennotor.common.model.lesson.LessonNodeTime;
import com.zennotor.common.utils.DateUtils;

public class LessonTimeView extends LinearLayout {

    private Context context;

    private View view;
    private View topLine;
    private ImageView middlePoint;
    private View bottomLine;
    private TextView titleTv;
    private TextView tagTv;
    private TextView timeTv;
    private TextView checkoutReasonTv;

    public LessonTimeView(Context context) {
        super(context);
        initView(context);
    }

    public LessonTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.view_lesson_time, this, true);
        topLine = findViewById(R.id.top_line);
        middlePoint = (ImageView) findViewById(R.id.middle_point);
        bottomLine = findViewById(R.id.bottom_line);
        titleTv = (TextView) findViewById(R.id.title_tv);
        tagTv = (TextView) findViewById(R.id.tag_tv);
        timeTv = (TextView) findViewById(R.id.time_tv);
        checkoutReasonTv = (TextView) findViewById(R.id.checkout_reason_tv);
    }

    /**
     * initView must run before setViewData, because every setter below writes to the views it
     * looks up.
     */
    public LessonTimeView(Context context, LessonNodeTime lessonNodeTime, boolean showDetail, boolean hasTopLine, boolean hasBottomLine, boolean appendDemand) {
        super(context);
        initView(context);
        setViewData(lessonNodeTime, showDetail, hasTopLine, hasBottomLine, appendDemand);
    }

    /**
     * @param size 条数
     * @return 3个LineView状态，true显示轴线
     */
    public static boolean[][] getTimeViewStateArray(int size) {
        // Size must be at least 1, since index 0 and size-1 are written unconditionally. Every
        // flag starts true; then row 0 loses slot 0 and the last row loses slots 1 and 2. For size
        // 3, the result is [F,T,T], [T,T,T], [T,F,F]; for size 1, it is [F,F,F].
        boolean[][] array = new boolean[size][3];
        for (int i = 0; i < size; i++) {
            array[i] = new boolean[]{true, true, true};
        }
        array[0][0] = false;
        array[size - 1][1] = false;
        array[size - 1][2] = false;
        return array;
    }

    private void setViewData(LessonNodeTime lessonNodeTime, boolean showDetail, boolean hasTopLine, boolean hasBottomLine, boolean appendDemand) {
        // The order matters: setData calls setAppendDemand last, which can replace the style
        // chosen here.
        setLineState(hasTopLine, hasBottomLine);
        setStyle(appendDemand);
        setData(lessonNodeTime, showDetail);
    }

    /**
     * 设置两根线的显示状态
     *
     * @param hasTopLine    顶部轴线
     * @param hasBottomLine 底部轴线
     */
    private void setLineState(boolean hasTopLine, boolean hasBottomLine) {
        // INVISIBLE rather than GONE keeps the line's space, so the point stays aligned with nodes
        // that do show the line.
        topLine.setVisibility(hasTopLine ? VISIBLE : INVISIBLE);
        bottomLine.setVisibility(hasBottomLine ? VISIBLE : INVISIBLE);
    }

    private void setStyle(boolean appendDemand) {
        // true selects the "past" point and the c2_2 title colour; false selects the "ing" point
        // and c2_1.
        middlePoint.setImageResource(appendDemand ? R.drawable.ic_lesson_time_point_past : R.drawable.ic_lesson_time_point_ing);
        titleTv.setTextColor(appendDemand ? getResources().getColor(R.color.c2_2) : getResources().getColor(R.color.c2_1));
    }

    private void setData(LessonNodeTime lessonNodeTime, boolean showDetail) {
        setTitleView(lessonNodeTime);
        setTimeView(lessonNodeTime);
        if (showDetail) {
            setTagView(lessonNodeTime);
            setReasonDetailView(lessonNodeTime);
        }
        // This runs regardless of showDetail. A node with a description therefore still gets its
        // tag and reason shown when showDetail is false.
        setAppendDemand(lessonNodeTime);
    }

    /**
     * 没有描述时使用已过样式，否则显示标签与原因
     */
    private void setAppendDemand(LessonNodeTime lessonNodeTime) {
        // With an empty description, the past style is forced even if appendDemand was false.
        if (TextUtils.isEmpty(lessonNodeTime.getDescription())) {
            setStyle(true);
        } else {
            setTagView(lessonNodeTime);
            setReasonDetailView(lessonNodeTime);
        }
    }

    private void setTitleView(LessonNodeTime lessonNodeTime) {
        titleTv.setText(lessonNodeTime.getTitle());
    }

    private void setTagView(LessonNodeTime lessonNodeTime) {
        // This only ever turns the tag on. An empty tag name leaves tagTv as the layout inflated
        // it.
        if (!TextUtils.isEmpty(lessonNodeTime.getTagName())) {
            tagTv.setVisibility(View.VISIBLE);
            tagTv.setText(lessonNodeTime.getTagName());
        }
    }

    /**
     * 没有创建时间时显示描述
     */
    private void setTimeView(LessonNodeTime lessonNodeTime) {
        // Without a creation time, the description takes the time slot; otherwise the creation
        // time is formatted by DateUtils.formatDateTime.
        if (TextUtils.isEmpty(lessonNodeTime.getCreatedTime())) {
            timeTv.setText(lessonNodeTime.getDescription());
        } else {
            timeTv.setText(DateUtils.formatDateTime(lessonNodeTime.getCreatedTime()));
        }
    }

    private void setReasonDetailView(final LessonNodeTime lessonNodeTime) {
        // The link appears if either the free-text reason or the reason tag is present.
        if (!TextUtils.isEmpty(lessonNodeTime.getReason()) || !TextUtils.isEmpty(lessonNodeTime.getReasonTag())) {
            checkoutReasonTv.setVisibility(View.VISIBLE);
            String title = "";
            int resId = -1;
            String subtitle = "";
            // Type 5 gets the delay-reason title, icon and subtitle, and type 3 the late-reason
            // ones. Any other type leaves the title and subtitle empty and resId at -1.
            switch (lessonNodeTime.getType()) {
                case 5:
                    title = "查看延时原因";
                    resId = R.drawable.ic_lesson_timeout_feedback;
                    subtitle = "延时原因:";
                    break;
                case 3:
                    title = "查看迟到原因";
                    resId = R.drawable.ic_lesson_timeout_begin_class;
                    subtitle = "迟到原因:";
                    break;
            }
            checkoutReasonTv.setText(title);
            // Final copies are needed so the anonymous listener can capture values that the switch
            // assigned.
            final int finalResId = resId;
            final String finalSubtitle = subtitle;
            checkoutReasonTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reason and tag are read from the node when clicked, not when the view was
                    // built.
                    ConfirmDialog.createLessonTimeoutReasonDialog(context, finalResId, finalSubtitle, lessonNodeTime.getReasonTag(), lessonNodeTime.getReason());
                }
            });
        }
    }
}
