/*
 * Draws a rounded, outlined tag that holds an optional icon followed by text, all tinted by one
 * primary color. Construction reads the XML attributes first, then styles the container, then
 * builds the ImageView and TextView, because both later steps use the attribute values. After
 * construction, setEvaluateTag, or setTextStyle and setSrc, update color, text and icon in place.
 * The text size is fixed at construction.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hq.hqlib.util.DisplayUtils;
import com.zennotor.common.R;
import com.zennotor.common.model.e.EvaluateTag;

/**
 * 评价标签显示view
 */
public class EvaluateTagView extends LinearLayout {

    /**
     * Color for both the text and the outline; setBackground rereads it, so the border keeps
     * matching the text after setTextStyle.
     */
    private int primaryColor;
    private int src;
    private String text;
    private int textSize;

    private TextView textView;
    private ImageView imageView;

    public EvaluateTagView(Context context) {
        super(context);
        init(context, null);
    }

    public EvaluateTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EvaluateTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setEvaluateTag(EvaluateTag evaluateTag) {
        // Goes through the deprecated setter so that color, text and border are all updated in one
        // place.
        setTextStyle(evaluateTag.textColor, evaluateTag.text);
        setSrc(evaluateTag.srcId);
    }

    /**
     * 设置文字颜色和标签内容
     *
     * @deprecated 使用EvaluateTag类型来进行替代
     */
    @Deprecated
    public void setTextStyle(int primaryColor, String text) {
        this.primaryColor = primaryColor;
        this.text = text;

        textView.setTextColor(primaryColor);

        textView.setText(text);

        // Rebuilds the background because the old drawable's stroke still holds the previous
        // color.
        setBackground();
    }

    public void setSrc(int src) {
        this.src = src;

        // The image is set even for 0. A src of 0 or less then hides the icon, so that neither the
        // icon nor its 4 dp margin offsets the text.
        imageView.setImageResource(src);

        if(src <= 0) {
            imageView.setVisibility(GONE);
        } else {
            imageView.setVisibility(VISIBLE);
        }
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        initAttrs(context, attrs);
        initSelfStyle();
        initViews(context);
    }

    private void initAttrs(Context context, @Nullable AttributeSet attrs) {
        // With null attrs, as from the one-argument constructor, every lookup below returns its
        // default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.EvaluateTagView);

        primaryColor = typedArray.getColor(R.styleable.EvaluateTagView_color, 0xFFFC7D7D);
        src = typedArray.getResourceId(R.styleable.EvaluateTagView_src, 0);
        text = typedArray.getString(R.styleable.EvaluateTagView_text);
        // The value is already in pixels, which is why initViews applies it with COMPLEX_UNIT_PX;
        // the default is 36 px.
        textSize = typedArray.getDimensionPixelSize(R.styleable.EvaluateTagView_textSize, 12 * 3);

        typedArray.recycle();
    }

    private void initSelfStyle() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackground();
    }

    /**
     * Builds a fresh drawable on each call: a 2 px stroke in primaryColor, a 45 px corner radius
     * and no fill color, so whatever lies behind the view shows through.
     */
    private void setBackground() {
        GradientDrawable containerDrawable = new GradientDrawable();
        containerDrawable.setShape(GradientDrawable.RECTANGLE);
        containerDrawable.setStroke(2, primaryColor);
        containerDrawable.setCornerRadius(15f * 3);
        setBackground(containerDrawable);
    }

    private void initViews(Context context) {
        imageView = new ImageView(context);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A 4 dp right margin on the icon, which is the gap between icon and text.
        layoutParams.setMargins(0, 0, DisplayUtils.dp2pxF(context, 4.0), 0);
        imageView.setLayoutParams(layoutParams);

        // Applies the same show-or-hide rule as setSrc to the value read from attributes.
        imageView.setImageResource(src);

        addView(imageView);

        if(src <= 0) {
            imageView.setVisibility(GONE);
        } else {
            imageView.setVisibility(VISIBLE);
        }

        textView = new TextView(context);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(textParams);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(primaryColor);
        textView.setText(text);

        addView(textView);
    }
}
