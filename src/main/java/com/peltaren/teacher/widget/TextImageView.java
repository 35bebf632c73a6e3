/*
 * An ImageView that draws an optional text string centred over its image. Text, colour, size and
 * spacing come from the TextImageView styled attributes in the two- and three-argument
 * constructors. onDraw lets ImageView draw the image first and then paints the text on top, so the
 * text always sits above the picture. Calling setText or setTextColor stores the new value and
 * invalidates, which makes the next onDraw pick it up. Move events are swallowed before they reach
 * normal touch handling.
 */
package com.peltaren.teacher.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.peltaren.teacher.R;

/**
 * 文字图片
 */

public class TextImageView extends ImageView {

    private String text;
    private int textSize ;
    private int textColor ;
    private Paint paint ;
    private float extraSpacing;


    public TextImageView(Context context) {
        super(context);
        initPaint();
    }

    public TextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
        initPaint();
    }

    public TextImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
        initPaint();
    }

    private void loadAttributes(Context context,AttributeSet attrs) {
        // The one-argument constructor skips this, so these fields stay unset there.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextImageView);
        text = a.getString(R.styleable.TextImageView_text);
        textColor = a.getColor(R.styleable.TextImageView_textColor, Color.BLACK);
        // When the attribute is missing, the text size falls back to 20 raw pixels, not a scaled
        // value.
        textSize = a.getDimensionPixelSize(R.styleable.TextImageView_textSize, 20);
        extraSpacing = a.getFloat(R.styleable.TextImageView_extraSpacing, 0);
        a.recycle();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(3);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Null or empty text skips text drawing, but the image from super.onDraw still shows.
        if (TextUtils.isEmpty(text) || text.length() <= 0) {
            return;
        }
        // The text is centred horizontally by Align.CENTER at half the width. The baseline is
        // pushed down by half the measured glyph height, so the glyphs sit roughly around the
        // vertical middle.
        int centerY = getMeasuredHeight() / 2;
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.CENTER);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        Log.d("边界",bounds.toString());
        // Worked example: if the measured height is 200 and the bounds are 30 high, then centerY
        // is 100 and the baseline is drawn at y = 115.
        canvas.drawText(text, getWidth() / 2, centerY + bounds.height() / 2, paint);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * Takes a colour resource id and resolves it to a colour value at once. getTextColor therefore
     * returns the resolved colour, not the id that was passed in.
     */
    public void setTextColor(@ColorRes int color) {
        this.textColor = getContext().getResources().getColor(color);
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ACTION_MOVE returns true without calling super, so move events never reach this view's
        // touch listeners or onTouchEvent. Down, up and the other actions go through the normal
        // dispatch.
        switch (ev.getAction()){
            case MotionEvent.ACTION_MOVE:
                return true ;
        }
        return super.dispatchTouchEvent(ev);
    }
}
