/*
 * Runs a small state machine, kept in state and shown by showState, that decides when the next
 * page is requested. Scrolling down onto the last row while IDLE moves to LOADING and calls
 * OnLoadMoreEvent.loadMore. The caller must then report the result with
 * setLoadMoreResultCompleted, setLoadMoreResultNoMoreData or setLoadMoreResultNetworkError,
 * because no further request fires until the state is IDLE again. In ERROR, tapping the footer
 * retries.
 */
package com.zennotor.common.widget.recyclerview.loadmorerecyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zennotor.common.R;

/**
 * A RecyclerView whose HeaderAndFooterRecyclerViewAdapter gets a load-more footer. Scrolling to
 * the last row while idle asks the OnLoadMoreEvent for the next page; the footer then shows
 * loading, no more data or a network error (tap to retry) as the caller reports.
 */
public class LoadMoreRecyclerView extends RecyclerView {
    private enum State {IDLE, LOADING, NO_MORE, ERROR}

    private State state = State.IDLE;
    private OnLoadMoreEvent onLoadMoreEvent;
    private View footerView;
    private View progressView;
    private TextView footerText;
    private View extraSpace;
    private OnClickListener retryListener;

    public LoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The footer is inflated without a parent, so its layout params are set explicitly to span
        // the list's width.
        footerView = LayoutInflater.from(context).inflate(R.layout.view_load_more_footer, null);
        footerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        progressView = footerView.findViewById(R.id.load_more_progress);
        footerText = (TextView) footerView.findViewById(R.id.load_more_text);
        extraSpace = footerView.findViewById(R.id.load_more_extra_space);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored in every other state.
                if (state == State.ERROR) {
                    if (retryListener != null) {
                        retryListener.onClick(v);
                    } else {
                        fireLoadMore();
                    }
                }
            }
        });
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadMoreRecyclerView);
        setShowBottomExtraSpace(a.getBoolean(R.styleable.LoadMoreRecyclerView_showBottomExtraSpace, false));
        a.recycle();
        // Gives the footer its idle look, with neither progress nor text.
        showState(State.IDLE);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 limits this to downward scrolls. The IDLE check stops repeated requests
                // while one is running and after a no-more or error result.
                if (dy > 0 && state == State.IDLE && isAtEnd()) {
                    fireLoadMore();
                }
            }
        });
    }

    private boolean isAtEnd() {
        LayoutManager layoutManager = getLayoutManager();
        // Only linear layouts, including grids built on LinearLayoutManager, are checked; other
        // layouts never trigger loading. The adapter count includes the footer: with 20 items and
        // a footer the count is 21, so loading starts when position 20 shows.
        return layoutManager instanceof LinearLayoutManager && getAdapter() != null
                && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= getAdapter().getItemCount() - 1;
    }

    private void fireLoadMore() {
        if (onLoadMoreEvent != null) {
            // The state moves to LOADING before loadMore runs, so a result reported synchronously
            // from inside loadMore is not overwritten.
            showState(State.LOADING);
            onLoadMoreEvent.loadMore();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Other adapters get no footer, though loading still fires at their last row.
        if (adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            ((HeaderAndFooterRecyclerViewAdapter) adapter).setFooterView(footerView);
        }
        super.setAdapter(adapter);
    }

    public void setOnLoadMoreEvent(OnLoadMoreEvent onLoadMoreEvent) {
        this.onLoadMoreEvent = onLoadMoreEvent;
    }

    public void setShowBottomExtraSpace(boolean show) {
        extraSpace.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Shows loading without calling loadMore, and blocks scroll-triggered requests until the state
     * returns to IDLE.
     */
    public void setLoadMoreStateLoading() {
        showState(State.LOADING);
    }

    public void setLoadMoreResultCompleted() {
        showState(State.IDLE);
    }

    public void setLoadMoreResultNoMoreData() {
        showState(State.NO_MORE);
    }

    /**
     * @param retryListener run when the footer is tapped; null retries the load itself
     */
    public void setLoadMoreResultNetworkError(OnClickListener retryListener) {
        this.retryListener = retryListener;
        showState(State.ERROR);
    }

    public void resetLoadMoreState() {
        showState(State.IDLE);
    }

    private void showState(State state) {
        this.state = state;
        progressView.setVisibility(state == State.LOADING ? VISIBLE : GONE);
        footerText.setVisibility(state == State.IDLE ? GONE : VISIBLE);
        // IDLE also selects the error text, but the text is hidden in that state.
        footerText.setText(state == State.LOADING ? R.string.load_more_loading
                : state == State.NO_MORE ? R.string.load_more_no_more : R.string.load_more_error);
    }
}
