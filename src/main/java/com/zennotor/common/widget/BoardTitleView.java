/*
 * Title bar for a board section, inflated from view_title_board, that shows a title with either a
 * date and time or an icon. The title can come from the title_name_string XML attribute, and the
 * setters replace it. The setLineTitleData forms fill the date and time and can mark the row as
 * important. setImageTitleData hides the date, time and divider and shows an icon instead. Each
 * setter changes only what it touches, so state left by an earlier call stays in place.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennotor.common.R;
import com.zennotor.common.utils.DateUtils;

public class BoardTitleView extends LinearLayout {

    private TextView titleTextView;

    private TextView dateTextView;

    private TextView timeTextView;

    private ImageView locationView;

    private FrameLayout twoPointView;

    private FrameLayout containerView;

    private View leftDividerView;

    private View view;

    /**
     * Negative codes for setImageTitleData that select built-in icons; any other value is used as
     * a drawable resource id.
     */
    public static final int ICON_TIME = -2;

    public static final int ICON_LOCATION = -1;

    public BoardTitleView(Context context) {
        super(context);
        init(context, null);
    }

    public BoardTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        initView(context);
        // The views must be found before the attribute title can be written into titleTextView.
        initAttrs(context, attrs);
    }

    private void initView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.view_title_board, this, true);
        leftDividerView = view.findViewById(R.id.left_divider_view);
        titleTextView = (TextView) view.findViewById(R.id.title_text_view);
        dateTextView = (TextView) view.findViewById(R.id.date_text_view);
        timeTextView = (TextView) view.findViewById(R.id.time_text_view);
        locationView = (ImageView) view.findViewById(R.id.icon_view);
        twoPointView = (FrameLayout) view.findViewById(R.id.top_two_points_view);
        containerView = (FrameLayout) view.findViewById(R.id.container_view);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BoardTitleView);
        String name = typedArray.getString(R.styleable.BoardTitleView_title_name_string);
        typedArray.recycle();
        titleTextView.setText(name);
    }

    public void setLineTitleData(String title, String date, String time, boolean isImportant) {
        titleTextView.setText(title);
        dateTextView.setText(date);
        timeTextView.setText(time);
        // Only true changes the look. False does not restore the default colours or divider, so a
        // row once marked important keeps that look.
        if (isImportant) {
            dateTextView.setTextColor(getResources().getColor(R.color.c2_5));
            timeTextView.setTextColor(getResources().getColor(R.color.c2_5));
            leftDividerView.setBackgroundResource(R.drawable.title_divider_2c5_1dpcorner);
        }
    }

    public void setLineTitleData(String title, String dateAndTime, boolean isImportant) {
        titleTextView.setText(title);

        // An empty or null dateAndTime leaves the date and time texts as they were; otherwise
        // DateUtils splits it into the two texts.
        if (!TextUtils.isEmpty(dateAndTime)) {
            dateTextView.setText(DateUtils.formatDate(dateAndTime));
            timeTextView.setText(DateUtils.formatTime(dateAndTime));
        }
        if (isImportant) {
            dateTextView.setTextColor(getResources().getColor(R.color.c2_5));
            timeTextView.setTextColor(getResources().getColor(R.color.c2_5));
            leftDividerView.setBackgroundResource(R.drawable.title_divider_2c5_1dpcorner);
        }
    }

    public void setLineTitleData(String title, String dateAndTime, boolean isImportant, boolean showTwoPoint, boolean showTopRoundedCorner) {
        titleTextView.setText(title);

        if (!TextUtils.isEmpty(dateAndTime)) {
            dateTextView.setText(DateUtils.formatDate(dateAndTime));
            timeTextView.setText(DateUtils.formatTime(dateAndTime));
        }
        if (isImportant) {
            dateTextView.setTextColor(getResources().getColor(R.color.c2_5));
            timeTextView.setTextColor(getResources().getColor(R.color.c2_5));
            leftDividerView.setBackgroundResource(R.drawable.title_divider_2c5_1dpcorner);
        }

        // Both flags are applied on every call of this form.
        showTowPoints(showTwoPoint);
        showTopRound(showTopRoundedCorner);
    }

    public void setImageTitleData(String title, boolean showTwoPoint, int resId) {
        // The image form hides the date, time and divider and never shows them again, leaving only
        // the icon and title.
        dateTextView.setVisibility(View.GONE);
        timeTextView.setVisibility(View.GONE);
        leftDividerView.setVisibility(GONE);
        switch (resId) {
            case ICON_LOCATION:
                locationView.setImageResource(R.drawable.school_address);
                break;
            case ICON_TIME:
                locationView.setImageResource(R.drawable.school_time);
                break;
            default:
                locationView.setImageResource(resId);
                break;
        }
        locationView.setVisibility(VISIBLE);
        titleTextView.setText(title);
        showTowPoints(showTwoPoint);
    }

    private void showTowPoints(boolean isShow) {
        if (isShow) {
            twoPointView.setVisibility(View.VISIBLE);
        }
        else {
            // INVISIBLE rather than GONE keeps the space of the dots, so the layout does not shift
            // between the two states.
            twoPointView.setVisibility(View.INVISIBLE);
        }
    }

    private void showTopRound(boolean isShow) {
        // Only false acts, swapping the container background for one without corners; true keeps
        // whatever background is already set.
        if (!isShow) {
            containerView.setBackgroundResource(R.drawable.white_background_no_corner);
        }
    }
}
