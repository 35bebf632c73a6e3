/*
 * A title bar built by inflating R.layout.title_view into this FrameLayout. The constructor reads
 * the title text, colour, right-button icon, right-button visibility and left-divider width from
 * the titleView attributes, then applies them to the inflated children. After construction,
 * setShowRightBtn and setOnRightBtnClickListener change the right button. Both rely on rightBtn,
 * which the constructor has already found.
 */
package com.peltaren.teacher.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hq.hqlib.util.DisplayUtils;
import com.peltaren.teacher.R;

/**
 * title title layout
 */
public class TitleView extends FrameLayout {

    private TextView titleText;
    private ImageView rightBtn;
    private View leftDivider;
    private String title;
    private int rightBtnIcon;
    private int titleColor;
    private boolean showRightBtn;
    private int dividerWidth;

    public interface OnRightBtnClickListener {

        void onRightBtnClick ();
    }

    private OnRightBtnClickListener listener;

    /**
     * The click handler reads the listener field when the click happens. Calling this again
     * replaces the target without stacking handlers, because setOnClickListener replaces the
     * previous one.
     */
    public void setOnRightBtnClickListener (OnRightBtnClickListener onRightBtnClickListener) {

        this.listener = onRightBtnClickListener;
        rightBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick (View v) {

                listener.onRightBtnClick();
            }
        });
    }

    /**
     * This hides the button with GONE, so it frees its space. The constructor instead uses
     * INVISIBLE, which keeps the space.
     */
    public void setShowRightBtn (boolean showRightBtn) {

        this.showRightBtn = showRightBtn;
        rightBtn.setVisibility(showRightBtn ? View.VISIBLE : View.GONE);
    }

    public TitleView (Context context) {

        this(context, null);
    }

    public TitleView (Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public TitleView (Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        // Defaults when an attribute is absent: no title, icon 0 (meaning keep the layout's own
        // image), button hidden, colour R.color.c1_3, and a divider width from dp2px of 2.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.titleView);
        title = a.getString(R.styleable.titleView_title_content);
        rightBtnIcon = a.getResourceId(R.styleable.titleView_title_img, 0);
        showRightBtn = a.getBoolean(R.styleable.titleView_show_right_btn, false);
        titleColor =
                a.getColor(R.styleable.titleView_title_color, ContextCompat.getColor(context, R.color.c1_3));
        dividerWidth = a.getDimensionPixelSize(
                R.styleable.titleView_divider_width, DisplayUtils.dp2px(context, 2));

        //加载布局
        View inflate = LayoutInflater.from(context).inflate(R.layout.title_view, this, false);
        // The layout is inflated with attachToRoot false and then added here. That way the
        // findViewById calls below search the inflated root.
        addView(inflate);
        titleText = (TextView) inflate.findViewById(R.id.title_text);
        rightBtn = (ImageView) inflate.findViewById(R.id.title_right_btn);
        leftDivider = inflate.findViewById(R.id.left_divider);
        // The cast needs left_divider's parent in title_view to give it FrameLayout.LayoutParams;
        // any other params type throws ClassCastException. Only the width is overridden.
        LayoutParams layoutParams = (LayoutParams) leftDivider.getLayoutParams();
        layoutParams.width = dividerWidth;
        leftDivider.setLayoutParams(layoutParams);

        if (rightBtnIcon != 0) {
            rightBtn.setImageResource(rightBtnIcon);
        }
        // The title colour is applied only together with a non-empty title. With an empty title,
        // the text view keeps whatever the layout defines.
        if (title != null && !title.equals("")) {
            titleText.setText(title);
            titleText.setTextColor(titleColor);
        }
        if (showRightBtn) {
            rightBtn.setVisibility(View.VISIBLE);
        } else {
            rightBtn.setVisibility(View.INVISIBLE);
        }
        // The TypedArray is recycled only after all reads; reading from it after recycle is not
        // allowed.
        a.recycle();
    }

    @Override
    protected void onDraw (Canvas canvas) {

        super.onDraw(canvas);
    }
}
