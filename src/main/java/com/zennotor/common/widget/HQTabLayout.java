/*
 * A TabLayout that spaces its tabs after being bound to a ViewPager. It reads the private tab
 * strip by reflection and splits the screen width equally across the tabs. Each tab then gets
 * equal weight, zero padding and start/end margins of half the space left beyond 58 dp.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.hq.hqlib.util.DisplayUtils;
import com.zennotor.common.utils.ScreenUtils;

import java.lang.reflect.Field;

public class HQTabLayout extends TabLayout {
    /**
     * Width in dp, converted to pixels with dip2px.
     */
    public static final int INDICATOR_WIDTH = 58;
    private Context mContext;
    public HQTabLayout(Context context) {
        super(context);
        mContext = context;
    }

    public HQTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public HQTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public void setUpIndicatorWidth() {
        Class<?> tabLayout = TabLayout.class;
        Field tabStrip = null;
        try {
            // This depends on the private field name slidingTabIndicator in the support library's TabLayout.
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
            tabStrip.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        LinearLayout tabStripLayout = null;
        try {
            tabStripLayout = (LinearLayout) (tabStrip != null ? tabStrip.get(this) : null);
            // Example: a 1080 px screen with 3 tabs and 58 dp equal to 174 px gives (360 - 174) /
            // 2 = 93 px on each side. A negative result leaves the tabs unchanged.
            int indicatorWidth = (ScreenUtils.getScreenWidth(mContext) / tabStripLayout.getChildCount() - DisplayUtils.dip2px(mContext, INDICATOR_WIDTH)) / 2;
            if (indicatorWidth >= 0){
                for (int i = 0; i < tabStripLayout.getChildCount(); i++) {
                    View tabView = tabStripLayout.getChildAt(i);
                    //clear the padding of the tab view
                    tabView.setPadding(0,0,0,0);

                    // set a margin
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                    // setMarginStart and setMarginEnd exist from API 17; below that, tabs get
                    // equal weight and zero padding but no margins.
                    if (Build.VERSION.SDK_INT >= 17) {
                        params.setMarginStart(indicatorWidth);
                        params.setMarginEnd(indicatorWidth);
                    }
                    tabView.setLayoutParams(params);

                    tabView.invalidate();
                }
            }

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        super.setupWithViewPager(viewPager);
        // The super call creates the tabs from the pager's adapter, so the strip has children only
        // after it returns.
        setUpIndicatorWidth();
    }
}
