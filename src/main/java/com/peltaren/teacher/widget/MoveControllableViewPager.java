/*
 * ViewPager whose swipes can be blocked in each direction. A move reaches ViewPager only when the
 * finger has travelled more than touchSlop since the last recorded x and the flag for that
 * direction is set; otherwise the event is consumed without paging. Both directions start
 * disabled.
 */
package com.peltaren.teacher.widget;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;


public class MoveControllableViewPager extends ViewPager {

  private float lastX;
  private double touchSlop;
  boolean transRightAble = false;
  boolean transLeftAble = false;

  @Override
  public boolean onTouchEvent(MotionEvent event) {

    switch (event.getAction()) {

      case MotionEvent.ACTION_DOWN:
        lastX = event.getX();
        return super.onTouchEvent(event);

      case MotionEvent.ACTION_CANCEL:
        lastX = event.getX();
        return super.onTouchEvent(event);

      case MotionEvent.ACTION_MOVE:
        float currX = event.getX();

        // lastX is reset after each move that passes the slop, so the slop is measured from the
        // previous accepted point, not from the down position.
        if (Math.abs((currX - lastX)) > touchSlop) {
          if (currX - lastX > 0) {
            // A finger moving right pulls the previous page into view.
            if (transRightAble) {
              lastX = event.getX();
              return super.onTouchEvent(event);
            } else {
              lastX = event.getX();
              return true;
            }
          } else if (currX - lastX < 0) {
            if (transLeftAble) {
              lastX = event.getX();
              return super.onTouchEvent(event);
            } else {
              lastX = event.getX();
              return true;
            }
          }
        }
        // Moves within the slop are swallowed without updating lastX, so small steps add up until
        // they pass the slop.
        return true;

      case MotionEvent.ACTION_UP:
        lastX = event.getX();
        return super.onTouchEvent(event);

      default:
        // Other actions, such as extra pointers going down, are consumed and never reach
        // ViewPager.
        lastX = event.getX();
        return true;
    }
  }

  public void setTransRightAble(boolean transRightAble) {
    this.transRightAble = transRightAble;
  }

  public void setTransLeftAble(boolean transLeftAble) {
    this.transLeftAble = transLeftAble;
  }

  protected MoveControllableViewPager() {
    super(null);
  }

}
