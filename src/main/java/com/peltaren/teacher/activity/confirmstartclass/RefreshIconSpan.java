/*
 * An image span that sizes the line to the icon, draws the icon vertically centred within the line
 * and clears underlining on its paint. buildLocationSpan puts it over the refresh characters of
 * the location text.
 */
package com.peltaren.teacher.activity.confirmstartclass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.style.ImageSpan;

/**
 * 垂直居中显示、不带下划线的刷新Icon
 */

public class RefreshIconSpan extends ImageSpan{

    @SuppressWarnings("deprecation")
    public RefreshIconSpan(Context context, int resourceId) {
        super(context, resourceId, ALIGN_BASELINE);
    }

    @Override
    public int getSize(Paint paint, CharSequence p_text, int p_start, int p_end,
                       Paint.FontMetricsInt p_fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        // The font metrics are rewritten only when requested, so the line is exactly as tall as
        // the icon. Example: icon height 40 and font height 32 give top 20-8=12 and bottom
        // 20+8=28, so ascent -28 and descent 12 span 40.
        if (p_fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;
            p_fm.ascent = -bottom;
            p_fm.top = -bottom;
            p_fm.bottom = top;
            p_fm.descent = top;
        }
        // The width reported to the layout is the right edge of the drawable's bounds.
        return rect.right;
    }

    @Override
    public void draw(Canvas p_canvas, CharSequence p_text, int p_start, int p_end, float p_x, int p_top,
                     int p_y, int p_bottom, Paint p_paint) {
        Drawable drawable = getDrawable();
        p_canvas.save();
        // Example: line top 100, line bottom 150 and icon bottom 40 give (150-100-40)/2+100 = 105,
        // leaving 5 above and 5 below the icon.
        int transY = (p_bottom - p_top - drawable.getBounds().bottom) / 2 + p_top;
        p_canvas.translate(p_x, transY);
        drawable.draw(p_canvas);
        p_canvas.restore();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
        super.updateDrawState(ds);
    }
}
