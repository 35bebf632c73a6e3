/*
 * ScrollView that decides whether to take a touch from its children by the direction of the drag.
 * Once the finger has moved at least the touch slop on either axis from the last recorded point, a
 * mostly vertical move is intercepted so the scroll view scrolls, and a mostly horizontal one is
 * left to the child. Raw screen coordinates are used, so this view's own scrolling does not affect
 * the comparison.
 */
package com.peltaren.teacher.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.zennotor.common.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ScrollViewWithRVChild extends ScrollView {

  private List<RecyclerView> recyclerViews;
  private float lastRawY = 0;
  private float lastRawX = 0;

  public ScrollViewWithRVChild(Context context) {
    super(context);
    recyclerViews = new ArrayList<>();
    collectRecyclerViews();
  }

  public ScrollViewWithRVChild(Context context, AttributeSet attrs) {
    super(context, attrs);
    recyclerViews = new ArrayList<>();
    collectRecyclerViews();
  }

  public ScrollViewWithRVChild(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    recyclerViews = new ArrayList<>();
    collectRecyclerViews();
  }

  private void collectRecyclerViews() {

    if (getChildAt(0) != null && getChildAt(0) instanceof ViewGroup) {
      ViewGroup vertical = (ViewGroup) getChildAt(0);
      for (int i = 0; i < vertical.getChildCount(); i ++) {
        if (vertical instanceof RecyclerView) {
          recyclerViews.add((RecyclerView)vertical);
        }
      }
    }
  }

  @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
    final float currX = ev.getRawX();
    final float currY = ev.getRawY();
    final int touchSlop = ScreenUtils.getTouchSlop(getContext());
    switch (ev.getAction()) {

      case MotionEvent.ACTION_DOWN:
        // Down records the start point, then falls through to default so ScrollView still sees it.
        lastRawX = (int) ev.getRawX();
        lastRawY = (int) ev.getRawY();
      default:
        return super.onInterceptTouchEvent(ev);

      case MotionEvent.ACTION_MOVE:
        float dx = currX - lastRawX;
        float dy = currY - lastRawY;
        // Movement below the slop on both axes keeps the old reference point, so small moves add
        // up.
        if (Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
          return super.onInterceptTouchEvent(ev);
        } else {
          lastRawX = currX;
          lastRawY = currY;
          // Ties count as vertical: dx 10 and dy 10 give true, so the scroll view takes the
          // gesture.
          return !(Math.abs(dx) > Math.abs(dy));
        }
    }

  }
}
