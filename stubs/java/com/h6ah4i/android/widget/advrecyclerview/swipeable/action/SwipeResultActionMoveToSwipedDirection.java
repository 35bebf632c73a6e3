/* Stand-in for RecyclerView swipe support of advrecyclerview (com.h6ah4i.android.widget.advrecyclerview,
 * not served by any registry): SwipeResultActionMoveToSwipedDirection,
 * the row stays where it was swiped to. */
package com.h6ah4i.android.widget.advrecyclerview.swipeable.action;

public class SwipeResultActionMoveToSwipedDirection extends SwipeResultAction {
}
