/*
 * Vertical alphabet index drawn on a TextView. The height is split into equal rows, one per entry
 * in indexLetters, with each letter centred in its row and highlighted when its index is
 * currentIndex. Touches map the finger's y to a row; when the row changes, the listener and the
 * optional hint view get the letter and the bar redraws. The hint view is shown on down and hidden
 * on up.
 */
package com.peltaren.teacher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;


public class SideBar extends TextView {

  /**
   * I, O, U and V are absent. Row math in both onDraw and dispatchTouchEvent uses this array's
   * length, so editing it changes the row count everywhere.
   */
  public static String[] indexLetters =
      { "#", "A", "B", "C", "D", "E", "F", "G", "H", "J", "K", "L", "M", "N", "P", "Q", "R", "S", "T", "W", "X", "Y", "Z" };

  private Paint normalPaint;
  private Paint selectedPaint;

  /**
   * -1 means no letter is chosen.
   */
  private int  currentIndex = -1;

  private float textSize;
  private TextView hintView;
  private OnTouchingLetterChangedListener touchListener;

  public SideBar(Context context) {
    this(context, null);
  }

  public SideBar(Context context, AttributeSet attr) {
    this(context, attr, 0);
  }

  public SideBar( Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initPaints();
    initTextSize();
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    int totalHeight = getHeight();
    int totalWidth = getWidth();
    // Integer division: e.g. a height of 690 with 23 letters gives 30 px rows, and any remainder
    // is left empty at the bottom.
    int itemHeight = totalHeight / indexLetters.length;

    for (int i = 0; i < indexLetters.length; i++) {
      Paint paint = paintFor(i);

      // Letters are drawn with the TextView's own paint, so size and typeface follow the view's
      // text attributes; only the color is changed per letter below.
      int singleLetterWidth = measureTextWidth(getPaint(), indexLetters[i]);

      float offsetX = (totalWidth / 2) - ( singleLetterWidth / 2 );
      // The baseline sits at the bottom of row i, so row 0 of 30 px draws at y 30.
      float offsetY = (i + 1) * itemHeight;
      if(currentIndex == i){
        getPaint().setColor(0xFF5EB9F3);
      } else {
        getPaint().setColor(0xFF999999);
      }

      canvas.drawText(indexLetters[i], offsetX, offsetY, getPaint());
    }
  }

  /**
   * Sums each glyph's width rounded up, so the result is never narrower than the drawn text; null
   * or empty text gives 0.
   */
  private int measureTextWidth(Paint paint, String text) {
      int result = 0;
      if(text != null && text.length() > 0) {
        int len = text.length();
        float[] widths = new float[len];
        paint.getTextWidths(text, widths);
        for (int j = 0; j < len; j++) {
          result += (int) Math.ceil(widths[j]);
        }
      }
    return result;
  }

  /**
   * Selects the row matching the letter; null or an unlisted letter leaves the current selection
   * as it was.
   */
  public void setChosenIndex(String letter){
    for (int i = 0; i < indexLetters.length; i++){
      if(TextUtils.equals(letter, indexLetters[i])){
        this.currentIndex = i;
      }
    }
    invalidate();
  }

  private void initPaints(){
    normalPaint = new Paint();
    normalPaint.setColor( getCurrentTextColor() );
    normalPaint.setTypeface(Typeface.DEFAULT_BOLD);
    normalPaint.setAntiAlias(true);
    normalPaint.setTextSize(getTextSize());
    normalPaint.setTextAlign(Paint.Align.CENTER);

    selectedPaint = new Paint();
    selectedPaint.setColor(Color.YELLOW);
    selectedPaint.setTypeface(Typeface.DEFAULT_BOLD);
    selectedPaint.setAntiAlias(true);
    selectedPaint.setTextSize(getTextSize());
    selectedPaint.setTextAlign(Paint.Align.CENTER);
    selectedPaint.setFakeBoldText(true);
  }

  private  Paint paintFor(int index) {
    return index == currentIndex ? selectedPaint : normalPaint;
  }

  private void initTextSize(){
    this.textSize = this.getTextSize();
  }

  @Override public boolean dispatchTouchEvent(MotionEvent event) {
    final int action = event.getAction();
    final float y = event.getY();
    final int oldChoose = this.currentIndex;
    // Row under the finger; e.g. y 95 on a 690 px bar gives 95 / 690 * 23 = 3.17, which is row 3.
    // The bounds check below drops rows outside the array, though a small negative y truncates to
    // row 0.
    final int c = (int)(y / getHeight() * indexLetters.length);

    switch (action){
      // On lift the hint hides but currentIndex stays, so the last letter remains highlighted.
      case MotionEvent.ACTION_UP:
        invalidate();
        if (hintView != null){
          hintView.setVisibility(INVISIBLE);
        }
        break;
      case MotionEvent.ACTION_DOWN:
        if (hintView != null){
          hintView.setVisibility(VISIBLE);
        }
        // falls through to update the chosen letter
      case MotionEvent.ACTION_MOVE:
      default:
        // Callbacks fire only when the row changes, so sliding within one row reports its letter
        // once.
        if ((oldChoose != c ) && c >= 0 && c < indexLetters.length)
          {
          if (touchListener != null){
            touchListener.onTouchingLetterChanged(indexLetters[c]);
          }
          if (hintView != null){
            hintView.setText(indexLetters[c]);
          }
          this.currentIndex = c;
          invalidate();
        }

        break;
    }
    // Consumes every touch so the moves and the up keep arriving.
    return true;
  }

  public void setTextView(TextView mTextDialog){
    this.hintView = mTextDialog;
  }
  public void setOnTouchingLetterChangedListener( OnTouchingLetterChangedListener l ){
    this.touchListener = l;
  }

  public interface OnTouchingLetterChangedListener{
    void     onTouchingLetterChanged( String s );
  }
}
