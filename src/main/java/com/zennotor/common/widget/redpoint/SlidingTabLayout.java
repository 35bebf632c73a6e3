/*
 * Builds one equal-width tab per page of the pager's adapter in setViewPager, and listens to the
 * pager to recolor the titles as pages are selected. Each tab is a horizontal layout with the
 * title at index 0 and the dot at index 1; dotAt and updateSelection depend on that order. Tabs
 * are built only once, so a change in the adapter's pages needs another setViewPager call.
 */
package com.zennotor.common.widget.redpoint;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennotor.common.widget.redpoint.listener.OnTabSelectListener;

/**
 * Tab strip over a ViewPager: one tab a page, titled by the adapter's page titles, the current
 * page's title highlighted. A tab can carry a red dot (showDot / hideMsg) beside its title.
 */
public class SlidingTabLayout extends LinearLayout implements ViewPager.OnPageChangeListener {

    private static final int SELECTED_COLOR = 0xFF25ADFF;
    private static final int UNSELECTED_COLOR = 0xFF666666;

    private ViewPager viewPager;
    private OnTabSelectListener listener;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Removing the listener first keeps a repeated call from registering it twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        removeAllViews();
        // The pager must already have its adapter, because it is read here.
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            addTab(i, adapter.getPageTitle(i));
        }
        // Colors the tab of the current page, since onPageSelected fires only on later changes.
        updateSelection(viewPager.getCurrentItem());
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void addTab(final int position, CharSequence title) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setGravity(Gravity.CENTER);
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        tab.addView(titleView);
        View dot = new View(getContext());
        GradientDrawable dotShape = new GradientDrawable();
        dotShape.setShape(GradientDrawable.OVAL);
        dotShape.setColor(Color.RED);
        dot.setBackground(dotShape);
        dot.setVisibility(GONE);
        // A 6 dp square, which the oval shape draws as a circle.
        LayoutParams dotParams = new LayoutParams(dp(6), dp(6));
        tab.addView(dot, dotParams);
        tab.setOnClickListener(v -> {
            // Changing the page also fires onPageSelected, which recolors the titles; tapping the
            // current tab only reports a reselect.
            if (viewPager.getCurrentItem() != position) {
                viewPager.setCurrentItem(position);
                if (listener != null) {
                    listener.onTabSelect(position);
                }
            } else if (listener != null) {
                listener.onTabReselect(position);
            }
        });
        // Zero width with weight 1 splits the strip equally among the tabs.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    private View dotAt(int position) {
        // position must name a tab built by setViewPager, or getChildAt returns null.
        return ((LinearLayout) getChildAt(position)).getChildAt(1);
    }

    public void showDot(int position) {
        dotAt(position).setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        dotAt(position).setVisibility(GONE);
    }

    /** Moves the dot by leftPadding dp from the title's end and raises it by bottomPadding dp. */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        View dot = dotAt(position);
        LayoutParams params = (LayoutParams) dot.getLayoutParams();
        params.leftMargin = dp(leftPadding);
        params.bottomMargin = dp(bottomPadding);
        // Setting the params again makes the tab lay out with the new margins.
        dot.setLayoutParams(params);
    }

    private void updateSelection(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView titleView = (TextView) ((LinearLayout) getChildAt(i)).getChildAt(0);
            titleView.setTextColor(i == position ? SELECTED_COLOR : UNSELECTED_COLOR);
        }
    }

    private int dp(float value) {
        // The result is truncated toward zero: 6 dp at density 1.5 gives 9 px, and 1 dp at density
        // 1.5 gives 1.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Titles recolor only when a page is selected, not while it is being dragged.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        updateSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
