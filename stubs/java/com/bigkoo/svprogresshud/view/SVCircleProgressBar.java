/* Stand-in for SVProgressHUD (com.bigkoo.svprogresshud, not served by any registry):
 * SVCircleProgressBar, a ring drawn in the circle colour. */
package com.bigkoo.svprogresshud.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class SVCircleProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SVCircleProgressBar(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
    }

    public void setCircleColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /**
     * This stub draws only the full ring, whereas SVProgressHUD's bar also draws an arc that shows
     * its progress.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth();
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
    }
}
