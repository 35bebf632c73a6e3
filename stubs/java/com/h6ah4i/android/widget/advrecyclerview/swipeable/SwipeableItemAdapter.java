/* Stand-in for RecyclerView swipe support of advrecyclerview (com.h6ah4i.android.widget.advrecyclerview,
 * not served by any registry): SwipeableItemAdapter, the adapter side of
 * swiping: which way a row may go and what a finished swipe does. Reaction 2 = may swipe left;
 * result 1 = cancelled, 2 = swiped left, 4 = swiped right. */
package com.h6ah4i.android.widget.advrecyclerview.swipeable;

import android.support.v7.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;

public interface SwipeableItemAdapter<T extends RecyclerView.ViewHolder> {
    int onGetSwipeReactionType(T holder, int position, int x, int y);

    void onSetSwipeBackground(T holder, int position, int type);

    SwipeResultAction onSwipeItem(T holder, int position, int result);
}
