/*
 * GridView that asks for as much height as its content needs, by measuring with an AT_MOST height
 * spec of very large size, so it can sit inside a scrolling parent.
 */
package com.peltaren.teacher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class InnerGridView extends GridView {

  public InnerGridView(Context context) {
    super(context);
  }

  public InnerGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The shift by two keeps the size within the bits MeasureSpec reserves for size, since the top
    // two bits hold the mode.
    int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
    super.onMeasure(widthMeasureSpec, expandSpec);
  }
}
