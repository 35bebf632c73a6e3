/*
 * Scroll view that reports each scroll change to one optional listener, passing itself as the
 * source, while keeping the direction-based touch interception of ScrollViewWithRVChild.
 */
package com.peltaren.teacher.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.peltaren.teacher.activity.schooldetail.ScrollViewListener;

public class ObservableScrollView extends ScrollViewWithRVChild {

  private ScrollViewListener scrollViewListener = null;

  public ObservableScrollView(Context context) {
    super(context);
  }

  public ObservableScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void setScrollViewListener(ScrollViewListener scrollViewListener) {
    this.scrollViewListener = scrollViewListener;
  }

  @Override
  protected void onScrollChanged(int x, int y, int oldx, int oldy) {
    // super runs first, so the scroll state is already updated when the listener is called.
    super.onScrollChanged(x, y, oldx, oldy);
    if (scrollViewListener != null) {
      scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
    }
  }

}
