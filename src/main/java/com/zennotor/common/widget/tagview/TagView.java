/*
 * A single-line, centred TextView whose background is one GradientDrawable. The colour, border and
 * radius setters change that drawable in place, so the look updates without replacing the
 * background. The nested listener is the callback TagContainerLayout forwards taps through.
 */
package com.zennotor.common.widget.tagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One tag of a TagContainerLayout: its text in a rounded, bordered box.
 */
public class TagView extends TextView {

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onTagCrossClick(int position);
    }

    private final GradientDrawable box = new GradientDrawable();
    private final int borderWidth;

    public TagView(Context context, String text) {
        super(context);
        // The stroke width is fixed here and cast to whole pixels; the setters only change its
        // colour.
        borderWidth = (int) Utils.dp2px(context, 0.5f);
        setText(text);
        setGravity(Gravity.CENTER);
        setSingleLine();
        setBackgroundDrawable(box);
    }

    public void setTagBorderColor(int color) {
        box.setStroke(borderWidth, color);
    }

    public void setTagBackgroundColor(int color) {
        box.setColor(color);
    }

    public void setTagTextColor(int color) {
        setTextColor(color);
    }

    public void setTagRadius(float radius) {
        box.setCornerRadius(radius);
    }
}
