/* Stand-in for RecyclerView swipe support of advrecyclerview (com.h6ah4i.android.widget.advrecyclerview,
 * not served by any registry): SwipeResultAction, what follows a swipe: its hooks run
 * in order once the swipe is done. */
package com.h6ah4i.android.widget.advrecyclerview.swipeable.action;

public abstract class SwipeResultAction {

    public final void performAction() {
        onPerformAction();
        // Runs at once, while the library awaits the slide animation.
        onSlideAnimationEnd();
        onCleanUp();
    }

    protected void onPerformAction() {
    }

    protected void onSlideAnimationEnd() {
    }

    protected void onCleanUp() {
    }
}
