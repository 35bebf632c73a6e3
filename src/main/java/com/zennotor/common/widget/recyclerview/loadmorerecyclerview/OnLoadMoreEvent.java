/*
 * Implementers fetch the next page and then report the outcome to the list.
 */
package com.zennotor.common.widget.recyclerview.loadmorerecyclerview;

/**
 * Called by LoadMoreRecyclerView when the list is scrolled to its end.
 */
public interface OnLoadMoreEvent {
    void loadMore();
}
