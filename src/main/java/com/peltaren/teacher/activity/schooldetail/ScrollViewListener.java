/*
 * Receives ObservableScrollView scroll offsets; the detail activity fades its header according to
 * y.
 */
package com.peltaren.teacher.activity.schooldetail;

import com.peltaren.teacher.widget.ObservableScrollView;

public interface ScrollViewListener {
    void onScrollChanged(ObservableScrollView observableScrollView, int x, int y, int oldx, int oldy);
}
