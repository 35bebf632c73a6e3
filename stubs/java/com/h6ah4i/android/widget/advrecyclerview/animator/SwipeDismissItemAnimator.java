/* Stand-in for RecyclerView swipe support of advrecyclerview (com.h6ah4i.android.widget.advrecyclerview,
 * not served by any registry): SwipeDismissItemAnimator, the item
 * animator of swipeable lists (the platform's default animations). */
package com.h6ah4i.android.widget.advrecyclerview.animator;

import android.support.v7.widget.DefaultItemAnimator;

public class SwipeDismissItemAnimator extends DefaultItemAnimator {
}
