/* Stand-in for RecyclerView swipe support of advrecyclerview (com.h6ah4i.android.widget.advrecyclerview,
 * not served by any registry): SwipeResultActionDefault, the row slides
 * back after the swipe. */
package com.h6ah4i.android.widget.advrecyclerview.swipeable.action;

public class SwipeResultActionDefault extends SwipeResultAction {
}
