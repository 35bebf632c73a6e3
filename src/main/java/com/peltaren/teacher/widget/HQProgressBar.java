/*
 * Draws a custom horizontal progress indicator entirely in onDraw. Each frame it computes the
 * progress fraction and the track width, then paints in a fixed order: two thin guide lines, a
 * rounded filled bar up to the fraction, a two-ring thumb at the bar's end, an open arc past the
 * track's right end, and a round window cut from a drawable bitmap. The helpers read the size
 * fields that onDraw refreshes just before calling them. They share one Paint, and drawThumb
 * relies on the FILL style left by drawProgress, so reordering the calls changes how the thumb is
 * painted.
 */
package com.peltaren.teacher.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.peltaren.teacher.R;


public class HQProgressBar extends ProgressBar{

  private Paint paint = new Paint();
  private int progressColor;
  private int trackWidth;
  private int lineWidth;
  private int viewWidth;
  private int viewHeight;
  private int padding;
  private int barHeight;
  private int thumbInnerColor;
  private int thumbRadius;

  private Bitmap backgroundBitmap;

  /**
   * Lower bound on the drawn fraction, so zero progress still shows a short stub of bar with the
   * thumb a little way in from the left edge.
   */
  private static float MIN_PROGRESS_VALUE = 0.05F;

  private static int GAP_BEWWEN_THUMB_INNER_CIRCLE_DP = 3;
  private static int THUMB_OFFSET_DP = 14;
  private static int LINE_FC_DP = 3;
  public HQProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs);

  }

  @Override protected synchronized void onDraw(Canvas canvas) {
    // Fraction of max reached. For example, progress 30 of max 200 gives 0.15, while progress 5 of
    // 200 gives 0.025 and is raised to the minimum below.
    float percenet = (getProgress() * 1.0f) / getMax();
    if (percenet < MIN_PROGRESS_VALUE) {
      percenet = MIN_PROGRESS_VALUE;
    }
    viewHeight = getHeight();
    viewWidth = getWidth();
    // The track leaves padding on both sides; the end arc and the bitmap are placed from x =
    // trackWidth onward, in the right-hand padding.
    trackWidth = viewWidth - padding * 2;

    // Painter's order matters: later shapes cover earlier ones, so the bitmap drawn last sits over
    // the arc.
    drawLines(canvas);

    drawProgress(canvas, percenet);

    drawThumb(canvas, percenet);

    drawEndArc(canvas);
    drawBackgroundBitmap(canvas, percenet);
  }

  private void drawLines(final Canvas canvas) {
    canvas.save();

    paint.setStrokeWidth(lineWidth);
    paint.setAntiAlias(true);
    paint.setColor(progressColor);

    // The origin moves to the vertical centre so the two lines sit symmetrically, each lineWidth
    // inside the bar's top and bottom edges. They run from a small dp inset to the track's end,
    // whatever the progress.
    canvas.translate(0, viewHeight / 2);
    canvas.drawLine(dpToPx(LINE_FC_DP), barHeight / 2 - lineWidth, trackWidth, barHeight / 2 - lineWidth, paint);
    canvas.drawLine(dpToPx(LINE_FC_DP), barHeight / -2 + lineWidth, trackWidth, barHeight / -2 + lineWidth, paint);

    canvas.restore();

  }

  private void drawProgress(final Canvas canvas, float percent) {
    canvas.save();

    canvas.translate(0, viewHeight / 2);
    paint.setColor(progressColor);
    paint.setStrokeWidth(barHeight);
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.FILL);
    // The bar fills from x = 0 to percent * trackWidth, with corners rounded by the same dp inset;
    // e.g. 0.5 on a 400 px track ends at 200 px.
    canvas.drawRoundRect(new RectF(0, -barHeight / 2, percent * trackWidth, barHeight / 2),
        dpToPx(LINE_FC_DP), dpToPx(LINE_FC_DP), paint);

    canvas.restore();

  }

  private void drawThumb(final Canvas canvas, float percent) {

    canvas.save();
    // The thumb centre sits on the bar's right end. An outer circle in the progress color, a fixed
    // dp wider than thumbRadius, forms a ring around the inner circle drawn second.
    float thumbX = trackWidth * percent;
    canvas.translate(thumbX, viewHeight / 2);
    paint.setColor(progressColor);
    canvas.drawCircle(0, 0, thumbRadius + dpToPx(GAP_BEWWEN_THUMB_INNER_CIRCLE_DP), paint);

    paint.setColor(thumbInnerColor);
    canvas.drawCircle(0, 0, thumbRadius, paint);
    canvas.restore();

  }

  private void drawEndArc(final Canvas canvas) {
    canvas.save();
    // The origin moves to the middle of the right-hand padding. The arc starts at 188 degrees and
    // sweeps 344, leaving a 16 degree gap on the left side that faces the track.
    canvas.translate(trackWidth + padding, viewHeight / 2);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(lineWidth);
    paint.setColor(progressColor);

    canvas.drawArc(new RectF(-padding, -padding + lineWidth, padding - lineWidth * 2, padding - lineWidth), 188, 344, false, paint);

    canvas.restore();
  }

  private void drawBackgroundBitmap(final Canvas canvas, float percent) {

    // The bitmap is fetched from resources on every frame, then clipped to a circle whose diameter
    // is the view height minus two line widths. It is drawn at x = trackWidth, y = lineWidth.
    BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(R.drawable.hq_progress_bg);
    this.backgroundBitmap = drawable.getBitmap();

    Bitmap b = makeCircleBitmap(backgroundBitmap, viewHeight - lineWidth * 2, percent);
    canvas.drawBitmap(b, trackWidth, lineWidth, paint);
  }

  /**
   * Builds a len-by-len ARGB bitmap. An opaque circle is painted first, then SRC_IN keeps source
   * pixels only where that circle has alpha, giving a round cutout. The source is shifted up by a
   * dp offset plus viewHeight * percent, so the visible slice slides as progress grows; e.g. with
   * viewHeight 60 and percent 0.5 the source starts 30 px plus the offset above the top.
   */
  private Bitmap makeCircleBitmap(Bitmap source, int len, float percent) {
    Paint paint = new Paint();
    paint.setAntiAlias(true);

    Bitmap target = Bitmap.createBitmap(len, len, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(target);
    canvas.drawCircle(len / 2, len / 2, len / 2, paint);

    paint.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
    canvas.drawBitmap(source, 0, -dpToPx(THUMB_OFFSET_DP) - viewHeight * percent, paint);

    return target;
  }

  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
  }

  /**
   * Converts dp to pixels using the display density, truncating toward zero; e.g. 3 dp at density
   * 2.625 is 7.875 and becomes 7.
   */
  protected int dpToPx(int dpValue) {
    DisplayMetrics dm = getResources().getDisplayMetrics();
    int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, dm);
    return px;
  }

}
