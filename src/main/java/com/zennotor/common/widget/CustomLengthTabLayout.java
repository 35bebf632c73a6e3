/*
 * Makes each TabLayout tab span a set width in dp by adding equal start and end margins to every
 * tab once the tabs exist. It reads the tab strip through reflection and gives each tab an equal
 * weight. The width is read only when setUpIndicatorWidth runs, so setIndicatorWidth must come
 * before setupWithViewPager, or be followed by a manual setUpIndicatorWidth call.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hq.hqlib.util.DisplayUtils;
import com.zennotor.common.utils.ScreenUtils;

import java.lang.reflect.Field;

/**
 * Tab的指示器长度 自定义
 */

public class CustomLengthTabLayout extends TabLayout {

    private int INDICATOR_WIDTH = 87;

    private Context mContext = null;

    public CustomLengthTabLayout(Context context) {
        super(context);
        mContext = context;
    }

    public CustomLengthTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public CustomLengthTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public void setUpIndicatorWidth(){
        Class<?> tabLayout = TabLayout.class;
        Field tabStrip = null;
        try {
            // The tab strip is a private field of the support TabLayout; if the field is absent,
            // tabStrip stays null and the method returns without changing anything.
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        LinearLayout mTabStrip = null;
        try {
            if (tabStrip != null) {
                mTabStrip = (LinearLayout) tabStrip.get(this);
            }

            // no tab strip or no tabs: nothing to lay out
            if (mTabStrip == null || mTabStrip.getChildCount() == 0)
                return;

            // Half of what each equal screen slice has left after the indicator width. E.g. a 1080
            // px screen, 3 tabs and 87 dp at 3 px per dp (261 px) give (360 - 261) / 2 = 49 px per
            // side, with integer division dropping the half pixel.
            int margin = (ScreenUtils.getScreenWidth(mContext) / mTabStrip.getChildCount() - DisplayUtils.dp2px(mContext, INDICATOR_WIDTH)) / 2;

            // Tabs narrower than the indicator width would need negative margins, so the layout is
            // left as it is.
            if (margin < 0)
                return;

            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                View view = mTabStrip.getChildAt(i);
                view.setPadding(0, 0, 0, 0);
                //给每个tab设置layoutParams
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                // Start and end margins exist only from API 17; below it, tabs keep their equal
                // weights but get no margins.
                if (Build.VERSION.SDK_INT >= 17) {
                    params.setMarginStart(margin);
                    params.setMarginEnd(margin);
                }
                view.setLayoutParams(params);
                view.invalidate();
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        // Super rebuilds the tabs, so the strip can only be resized after it returns.
        super.setupWithViewPager(viewPager);
        setUpIndicatorWidth();
    }

    public void setIndicatorWidth(int width){
        this.INDICATOR_WIDTH = width;
    }
}
