/* Stand-in for RecyclerView swipe support of advrecyclerview (com.h6ah4i.android.widget.advrecyclerview,
 * not served by any registry): AbstractSwipeableItemViewHolder, a row
 * whose container view slides sideways by an amount in row widths. */
package com.h6ah4i.android.widget.advrecyclerview.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class AbstractSwipeableItemViewHolder extends RecyclerView.ViewHolder {
    private float maxLeftSwipeAmount = -1f;
    private float maxRightSwipeAmount = 1f;
    private float slideAmount;

    public AbstractSwipeableItemViewHolder(View itemView) {
        super(itemView);
    }

    public abstract View getSwipeableContainerView();

    public void setMaxLeftSwipeAmount(float amount) {
        maxLeftSwipeAmount = amount;
    }

    public float getMaxLeftSwipeAmount() {
        return maxLeftSwipeAmount;
    }

    public void setMaxRightSwipeAmount(float amount) {
        maxRightSwipeAmount = amount;
    }

    public float getMaxRightSwipeAmount() {
        return maxRightSwipeAmount;
    }

    public void setSwipeItemHorizontalSlideAmount(float amount) {
        slideAmount = amount;
        itemView.post(new Runnable() {
            @Override
            public void run() {
                getSwipeableContainerView().setTranslationX(slideAmount * itemView.getWidth());
            }
        });
    }

    public float getSwipeItemHorizontalSlideAmount() {
        return slideAmount;
    }
}
