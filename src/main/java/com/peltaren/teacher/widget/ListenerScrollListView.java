/*
 * ListView that forwards each scroll position change to one optional listener after the framework
 * has handled it.
 */
package com.peltaren.teacher.widget;

import android.widget.ListView;

public class ListenerScrollListView extends ListView {

  private ScrollChangedListener scrollListener;

  @Override protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    super.onScrollChanged(l, t, oldl, oldt);
    if (scrollListener != null){
      scrollListener.onScrollChanged(l,t,oldl,oldt);
    }
  }

  /**
   * Replaces any earlier listener; passing null stops the callbacks.
   */
  public void setScrollChangedListener(ScrollChangedListener scrollChangedListener){
    this.scrollListener = scrollChangedListener;
  }

  public interface ScrollChangedListener {
    void onScrollChanged(int l, int t, int oldl, int oldt);
  }

  protected ListenerScrollListView() {
    super(null);
  }
}
