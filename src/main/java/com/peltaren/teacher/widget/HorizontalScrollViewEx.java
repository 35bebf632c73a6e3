/*
 * Lays its children side by side in a row and pages through them by dragging, snapping to a child
 * on release. dispatchTouchEvent asks ancestors not to intercept horizontal drags. onTouchEvent
 * moves the content with scrollBy during a drag; on lift it picks a page from the fling speed or
 * the scroll position and hands the distance to a Scroller, which computeScroll steps through
 * frame by frame. onLayout records the child width and page count that the snap math reads, so
 * snapping depends on a layout pass having run.
 */
package com.peltaren.teacher.widget;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;


public class HorizontalScrollViewEx extends ViewGroup {

  private int lastTouchX;
  private int lastTouchY;
  private int childWidth;
  private int childSpacing;
  private int childTop;
  private int childStartX;
  private int pageCount;
  private int currentPage;
  private Scroller scroller = new Scroller(getContext());
  private VelocityTracker velocityTracker;

  private int lastInterceptX;
  private int lastInterceptY;

  @Override public boolean dispatchTouchEvent(MotionEvent event) {
    int x = (int) event.getX();
    int y = (int) event.getY();

    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // A new gesture starts by letting parents intercept again.
        requestDisallowInterceptTouchEvent(false);
        break;

      case MotionEvent.ACTION_MOVE:
        int dx = x - lastInterceptX;
        int dy = y - lastInterceptY;
        // A move wider than it is tall blocks parent interception, so this view keeps the
        // horizontal drag; a mostly vertical move releases it to the parent.
        if (Math.abs(dx) > Math.abs(dy)) {
          requestDisallowInterceptTouchEvent(true);
        } else {
          requestDisallowInterceptTouchEvent(false);
        }
        break;
      default:
        break;
    }
    lastInterceptX = x;
    lastInterceptY = y;
    return super.dispatchTouchEvent(event);
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    if (velocityTracker == null) {
      velocityTracker = VelocityTracker.obtain();
    }
    velocityTracker.addMovement(event);
    int x = (int) event.getX();
    int y = (int) event.getY();



    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        if (!scroller.isFinished()){
          scroller.abortAnimation();
        }
        break;
      case MotionEvent.ACTION_MOVE:
        int dx = x - lastTouchX;
        int dy = y - lastTouchY;
        // The content follows the finger: a 20 px move to the right scrolls left by 20 px.
        // Vertical movement is ignored.
        scrollBy(-dx, 0);
        break;
      case MotionEvent.ACTION_UP:
        int scrollX = getScrollX();
        velocityTracker.computeCurrentVelocity(1000);
        float xVelocity = velocityTracker.getXVelocity();
        // A flick of at least 100 px per second moves one page against its direction, so a
        // rightward flick goes back a page. A slower release rounds scrollX to the nearest page;
        // e.g. with page step 300 and scrollX 460, (460 + 150) / 300 gives page 2.
        if (Math.abs(xVelocity) >= 100) {
          currentPage = xVelocity > 0 ? currentPage - 1 : currentPage + 1;
        } else {
          currentPage = (scrollX + (childWidth + childSpacing) / 2) / (childWidth + childSpacing);
        }
        // Clamps to the valid page range, so a flick past either end stays on the first or last
        // page.
        currentPage = Math.max(0, Math.min(currentPage, pageCount - 1));
        // The snap target steps one child width plus spacing per page, as placed by onLayout.
        int dp = childWidth + childSpacing;
        int dx2 = currentPage * dp - scrollX;
        smoothScrollBy(dx2, 0);
        // Clearing the tracker keeps this gesture's samples out of the next velocity.
        velocityTracker.clear();
        break;
      default:
        break;
    }
    lastTouchX = x;
    lastTouchY = y;
    // Consumes every event so the later moves and the up keep arriving here.
    return true;
  }

  /**
   * Sizes the row from the first child only. An AT_MOST width becomes the child count times that
   * child's width, and an AT_MOST height becomes its height; e.g. three children 200 px wide under
   * AT_MOST on both axes give 600. When neither mode is AT_MOST, the size set by super.onMeasure
   * stands.
   */
  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int childCount = getChildCount();

    measureChildren(widthMeasureSpec, heightMeasureSpec);

    int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
    int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
    int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
    int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
    if (childCount == 0) {
      setMeasuredDimension(0, 0);
    } else if (widthSpecMode == MeasureSpec.AT_MOST && heightSpecMode == MeasureSpec.AT_MOST) {
      final View child = getChildAt(0);
      int measuredWidth = child.getMeasuredWidth();
      int measuredHeight = child.getMeasuredHeight();
      setMeasuredDimension(childCount * measuredWidth, measuredHeight);
    } else if (heightSpecMode == MeasureSpec.AT_MOST) {
      final View child = getChildAt(0);
      int measuredHeight = child.getMeasuredHeight();
      setMeasuredDimension(widthSpecSize, child.getMeasuredHeight());
    } else if (widthSpecMode == MeasureSpec.AT_MOST) {
      final View child = getChildAt(0);
      int measuredWidth = child.getMeasuredWidth();
      setMeasuredDimension(measuredWidth * childCount, heightSpecSize);
    }
  }

  @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
    // Places visible children left to right from childStartX, with childSpacing between them. GONE
    // children take no slot but are still counted in pageCount.
    int childLeft = childStartX;
    final int childCount = pageCount = getChildCount();

    for (int i = 0; i < childCount; i++) {
      final View child = getChildAt(i);
      if (child.getVisibility() != View.GONE) {
        int childWidth = child.getMeasuredWidth();
        this.childWidth = childWidth;
        child.layout(childLeft, childTop, childLeft + childWidth, childTop + child.getMeasuredHeight());
        childLeft += childWidth + childSpacing;
      }
    }
  }

  private void smoothScrollBy(int dx, int dy) {
    // Starts a 500 ms horizontal animation from the current scroll position; invalidate triggers
    // the draw pass that calls computeScroll.
    scroller.startScroll(getScrollX(), 0, dx, 0, 500);
    invalidate();
  }

  @Override public void computeScroll() {
    // While the Scroller runs, each frame applies its position and requests another frame,
    // stopping once the animation ends.
    if (scroller.computeScrollOffset()){
      scrollTo(scroller.getCurrX(), scroller.getCurrY());
      postInvalidate();
    }
  }

  @Override protected void onDetachedFromWindow() {
    // The tracker is returned to its pool when the view leaves the window, and is obtained again
    // on the next touch.
    if (velocityTracker != null) {
      velocityTracker.recycle();
      velocityTracker = null;
    }
    super.onDetachedFromWindow();
  }

  protected int dpToPx(int dpValue) {
    DisplayMetrics dm = getResources().getDisplayMetrics();
    int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, dm);
    return px;
  }

  protected HorizontalScrollViewEx() {
    super(null);
  }
}
