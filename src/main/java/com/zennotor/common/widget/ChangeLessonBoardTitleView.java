/*
 * Title bar built from change_lesson_view_title_board that shows an icon, a title, an optional
 * required label and optional dots. It reads the same title_name_string attribute as
 * BoardTitleView. Each call to setImageTitleData sets every part except the divider, which it only
 * hides.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennotor.common.R;

public class ChangeLessonBoardTitleView extends LinearLayout {

    private TextView titleTextView;

    private TextView requireTextView;

    private ImageView locationView;

    private FrameLayout twoPointView;

    private View leftDividerView;

    private View view;

    public static final int ICON_TIME = -2;

    /**
     * Negative codes for setImageTitleData that pick built-in icons; other values are used as
     * drawable resource ids.
     */
    public static final int ICON_LOCATION = -1;

    public ChangeLessonBoardTitleView(Context context) {
        super(context);
        init(context, null);
    }

    public ChangeLessonBoardTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        initView(context);
        initAttrs(context, attrs);
    }

    private void initView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.change_lesson_view_title_board, this, true);
        leftDividerView = view.findViewById(R.id.left_divider_view);
        titleTextView = (TextView) view.findViewById(R.id.title_text_view);
        requireTextView = (TextView) view.findViewById(R.id.require_icon);
        locationView = (ImageView) view.findViewById(R.id.icon_view);
        twoPointView = (FrameLayout) view.findViewById(R.id.top_two_points_view);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Uses the BoardTitleView styleable, so the title attribute is written the same way in XML
        // for both views.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BoardTitleView);
        String name = typedArray.getString(R.styleable.BoardTitleView_title_name_string);
        typedArray.recycle();
        titleTextView.setText(name);
    }

    // 根据传入的资源Id进行顶部Title的构造
    public void setImageTitleData(String title, boolean showTwoPoint, boolean isRequire, int resId) {
        // The divider is hidden on every call and never shown again.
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
        if (isRequire) {
            requireTextView.setVisibility(View.VISIBLE);
        }
        else {
            // GONE frees the label's space when no requirement is shown.
            requireTextView.setVisibility(View.GONE);
        }
        if (showTwoPoint) {
            twoPointView.setVisibility(View.VISIBLE);
        }
        else {
            // INVISIBLE keeps the space of the dots, so the row height stays the same whether they
            // are shown or not.
            twoPointView.setVisibility(View.INVISIBLE);
        }
    }
}
