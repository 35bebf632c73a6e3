/*
 * Builds a header bar by inflating a layout with a title text, a left divider and a right image
 * button, all styled from XML attributes. Public setters change the title text, its colour and the
 * divider background after inflation. Clicks on the right button go to an OnRightBtnClickListener
 * registered through setOnRightBtnClickListener.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennotor.common.R;

/**
 * 头部通用view
 */
public class TitleView extends FrameLayout {
    /**
     * Drawable resource ids meant for setLineColor, which sets them as the divider background.
     */
    public static final int LINE_COLOR_GREY = R.drawable.title_divider_2c5_1dpcorner;
    public static final int LINE_COLOR_GREY2 = R.drawable.title_divider_2c6_2dpcorner;
    private TextView titleTextView;
    private View leftDivider;
    private OnRightBtnClickListener onRightBtnClickListener;
    private ImageView titleRightBtn;

    /**
     * The click handler calls the listener passed here, so a later call replaces both the stored
     * field and the handler.
     */
    public void setOnRightBtnClickListener(final OnRightBtnClickListener onRightBtnClickListener) {
        this.onRightBtnClickListener = onRightBtnClickListener;
        //设置右按钮点击
        titleRightBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightBtnClickListener.onRightBtnClick();
            }
        });
    }

    public void setShowRightBtn(boolean isShow) {
        // GONE frees the button's space, while the constructor hides it with INVISIBLE, which
        // keeps the space.
        titleRightBtn.setVisibility(isShow ? VISIBLE : GONE);
    }

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.titleView);
        //标题文字赋值
        String textName = typedArray.getString(R.styleable.titleView_text_name);
        //右按钮资源赋值
        int titleBtnSrc = typedArray.getResourceId(R.styleable.titleView_btn_src, 0);
        //是否显示右按钮
        boolean isShowRightBtn = typedArray.getBoolean(R.styleable.titleView_show_right_btn, false);
        //字体颜色赋值
        int titleTextColor = typedArray.getColor(R.styleable.titleView_title_text_color,
                ContextCompat.getColor(getContext(), R.color.c1_3));
        //头部背景色
        int bgColor = typedArray.getColor(R.styleable.titleView_background_color,
                ContextCompat.getColor(getContext(), R.color.white));
        //divider宽度
        int dividerWidth = typedArray.getDimensionPixelSize(R.styleable.titleView_divider_width, 6);
        //divider高度
        int dividerHeight = typedArray.getDimensionPixelSize(R.styleable.titleView_divider_height, 39);
        //字体大小
        int textSize = typedArray.getDimensionPixelSize(R.styleable.titleView_title_text_size,
                getResources().getDimensionPixelSize(R.dimen.title_view_default_text_size));

        //加载布局
        View inflate = LayoutInflater.from(context).inflate(R.layout.title_view, this, false);
        // Inflated without attaching and then added by hand, so the background colour applies to
        // the inflated root rather than this frame.
        addView(inflate);
        inflate.setBackgroundColor(bgColor);

        titleTextView = (TextView) inflate.findViewById(R.id.title_text);

        titleRightBtn = (ImageView) inflate.findViewById(R.id.title_right_btn);

        leftDivider = inflate.findViewById(R.id.left_divider);
        //设置divider形状
        int leftDividerShape = typedArray.getResourceId(R.styleable.titleView_divider_shape, 0);
        if (leftDividerShape != 0) {
            leftDivider.setBackgroundResource(leftDividerShape);
        }
        //设置divider大小
        FrameLayout.LayoutParams dividerLayoutParams = (LayoutParams) leftDivider.getLayoutParams();
        dividerLayoutParams.width = dividerWidth;
        dividerLayoutParams.height = dividerHeight;
        leftDivider.setLayoutParams(dividerLayoutParams);

        //设置右按钮图片
        if (titleBtnSrc != 0) {
            titleRightBtn.setImageResource(titleBtnSrc);
        }
        //设置头部文字颜色
        titleTextView.setTextColor(titleTextColor);
        // The size was already converted to pixels, so it is applied in PX units to avoid a second
        // scaling.
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        titleTextView.setText(textName);
        //设置右按钮是否可见
        if (isShowRightBtn) {
            titleRightBtn.setVisibility(VISIBLE);
        } else {
            // Hiding keeps the button's space, so the title does not shift when the button is
            // absent.
            titleRightBtn.setVisibility(INVISIBLE);
        }
        // Recycled last because divider_shape is read after inflation, so moving this earlier
        // would break that read.
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setTitleTextName(CharSequence name) {
        titleTextView.setText(name);
    }

    public void setLineColor(int colorId) {
        leftDivider.setBackgroundResource(colorId);
    }

    public void setTitleTextColor(int textColor) {
        titleTextView.setTextColor(textColor);
    }

    /**
     * 右按钮点击接口
     */
    public interface OnRightBtnClickListener {
        void onRightBtnClick();
    }
}
