/* Stand-in for RecyclerView swipe support of advrecyclerview (com.h6ah4i.android.widget.advrecyclerview,
 * not served by any registry): RecyclerViewSwipeManager, lets the rows
 * of an attached RecyclerView be dragged sideways within their holder's amounts; past half the
 * way the swipe counts, and the adapter's SwipeResultAction runs. */
package com.h6ah4i.android.widget.advrecyclerview.swipeable;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToSwipedDirection;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;

public class RecyclerViewSwipeManager {
    private static final int CAN_SWIPE = 2;
    private SwipeableItemAdapter<RecyclerView.ViewHolder> swipeable;

    /** The adapter must be a SwipeableItemAdapter; it is used as it is. */
    @SuppressWarnings("unchecked")
    public RecyclerView.Adapter createWrappedAdapter(RecyclerView.Adapter adapter) {
        // This stub returns the adapter unwrapped and unchecked, whereas advrecyclerview wraps it
        // in its own adapter and throws if the adapter lacks stable IDs.
        swipeable = (SwipeableItemAdapter<RecyclerView.ViewHolder>) adapter;
        return adapter;
    }

    public void attachRecyclerView(final RecyclerView recyclerView) {
        final int slop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            AbstractSwipeableItemViewHolder holder;
            float downX, downY, start, min, max, amount;
            boolean swiping;

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    swiping = false;
                    holder = null;
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    RecyclerView.ViewHolder vh = child == null ? null : rv.getChildViewHolder(child);
                    if (vh instanceof AbstractSwipeableItemViewHolder) {
                        int reaction = swipeable.onGetSwipeReactionType(vh, vh.getAdapterPosition(),
                                (int) (e.getX() - child.getLeft()), (int) (e.getY() - child.getTop()));
                        holder = (AbstractSwipeableItemViewHolder) vh;
                        min = (reaction & 3) == CAN_SWIPE ? holder.getMaxLeftSwipeAmount() : 0;
                        max = ((reaction >> 6) & 3) == CAN_SWIPE ? holder.getMaxRightSwipeAmount() : 0;
                        start = holder.getSwipeItemHorizontalSlideAmount();
                        downX = e.getX();
                        downY = e.getY();
                    }
                } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && holder != null && !swiping) {
                    float dx = e.getX() - downX;
                    // onSetSwipeBackground is never called in this stub, unlike advrecyclerview,
                    // which calls it when a swipe starts so the row can set its background.
                    swiping = Math.abs(dx) > slop && Math.abs(dx) > Math.abs(e.getY() - downY);
                }
                return swiping;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                int width = Math.max(1, holder.itemView.getWidth());
                amount = Math.max(min, Math.min(max, start + (e.getX() - downX) / width));
                holder.getSwipeableContainerView().setTranslationX(amount * width);
                int action = e.getActionMasked();
                if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
                    return;
                }
                int result = min < 0 && amount <= min / 2 ? 2 : max > 0 && amount >= max / 2 ? 4 : 1;
                SwipeResultAction after = swipeable.onSwipeItem(holder, holder.getAdapterPosition(), result);
                holder.setSwipeItemHorizontalSlideAmount(
                        after instanceof SwipeResultActionMoveToSwipedDirection ? (result == 2 ? min : max) : 0);
                if (after != null) {
                    after.performAction();
                }
                swiping = false;
                holder = null;
            }
        });
    }
}
