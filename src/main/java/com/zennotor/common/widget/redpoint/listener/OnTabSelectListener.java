/*
 * Both methods take the position of the tapped tab; which one is called depends on whether that
 * tab was already selected.
 */
package com.zennotor.common.widget.redpoint.listener;

/**
 * Tab taps on a SlidingTabLayout: a tab other than the current one, or the current one again.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
