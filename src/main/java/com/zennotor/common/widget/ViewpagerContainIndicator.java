package com.zennotor.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zennotor.common.R;

import java.util.List;

/**
 * 包含viewpager和indicator的集合view
 */

public class ViewpagerContainIndicator extends FrameLayout {
    /**
     * FrameLayout holding a ViewPager and its tab indicator. Pages come from setPagers and are
     * attached by bindViewpagerAndIndicator.
     */
    private CustomLengthTabLayout indicator;
    private ViewPager viewpager;
    private List<SimpleViewFragment> pagers;

    public ViewpagerContainIndicator(Context context) {
        this(context, null);
    }

    public ViewpagerContainIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ViewpagerContainIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true returns this view, so the lookups below search this container.
        View inflate = LayoutInflater.from(context).inflate(R.layout.indicator_to_viewpager, this, true);
        viewpager = (ViewPager) inflate.findViewById(R.id.common_viewpager);
        indicator = (CustomLengthTabLayout) inflate.findViewById(R.id.indicator);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewpagerContainIndicator);
        //选中下面指示器的颜色
        int selectColor = typedArray.getColor(R.styleable.ViewpagerContainIndicator_text_and_indicator_color_select, 0xffb23aee);
        // The defaults are used when the attributes are missing from the layout.
        int normalColor = typedArray.getColor(R.styleable.ViewpagerContainIndicator_text_color_normal, 0xff111111);

        typedArray.recycle();

        // The normal colour is for unselected tab text. The select colour covers both selected
        // text and the indicator bar.
        setColorAboutIndicator(normalColor, selectColor);

    }

    /**
     * 设置跟indicator相关的颜色
     */
    private void setColorAboutIndicator(int normalAndSelectColor, int highlightColor) {
        indicator.setTabTextColors(normalAndSelectColor, highlightColor);

        indicator.setSelectedTabIndicatorColor(highlightColor);
    }

    /**
     * 设置viewpager对应的fragment，记得一定要在bindViewpagerAndIndicator方法之前设置
     */
    public void setPagers(List<SimpleViewFragment> fragments) {
        // The list is kept by reference, and the adapter reads it on every call.
        pagers = fragments;
    }

    /**
     * 使viewpager和indicator绑定，如果会用到fragment请在这个方法之前设置上fragment
     */
    public void bindViewpagerAndIndicator(FragmentManager fragmentManager) {
        //使viewpager加载fragment
        if (pagers != null) {
            // FragmentPagerAdapter keeps and reuses the fragment that getItem returns for each
            // position.
            viewpager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return pagers.get(position);
                }

                @Override
                public int getCount() {
                    return pagers.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    // Tab titles come from each fragment's setTitle().
                    return pagers.get(position).setTitle();
                }
            });
            // A limit equal to the page count keeps every page alive, so switching tabs never
            // recreates one.
            viewpager.setOffscreenPageLimit(pagers.size());
            //viewpager和indicator绑定
            indicator.setupWithViewPager(viewpager);
            viewpager.setCurrentItem(0);
        } else {
            // A null list only logs an error. The page listener below is still registered.
            Log.e("NullPointerException", "com.zennotor.common.widget.ViewpagerContainIndicator:Your pagers is null");
        }
        // Each call registers one more forwarding listener. It reads pageChangeListener at event
        // time, so the listener can be set before or after binding.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null)
                    pageChangeListener.onPageScrolled(viewpager, position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                if (pageChangeListener != null)
                    pageChangeListener.onPageSelected(viewpager, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null)
                    pageChangeListener.onPageScrollStateChanged(viewpager, state);
            }
        });
    }

    /**
     * Holds a single listener. addOnPageChangeListener replaces it rather than adding another.
     */
    OnPageChangeListener pageChangeListener;

    public void addOnPageChangeListener(OnPageChangeListener mListener) {
        pageChangeListener = mListener;
    }

    /**
     * Same callbacks as ViewPager's listener, with the pager passed as the first argument.
     */
    public interface OnPageChangeListener {
        /**
         * This method will be invoked when a new page becomes selected. Animation is not
         * necessarily complete.
         *
         * @param position Position index of the new selected page.
         */
        void onPageSelected(ViewPager viewPager, int position);

        /**
         * This method will be invoked when the current page is scrolled, either as part
         * of a programmatically initiated smooth scroll or a user initiated touch scroll.
         *
         * @param position             Position index of the first page currently being displayed.
         *                             Page position+1 will be visible if positionOffset is nonzero.
         * @param positionOffset       Value from [0, 1) indicating the offset from the page at position.
         * @param positionOffsetPixels Value in pixels indicating the offset from position.
         */
        void onPageScrolled(ViewPager viewPager, int position, float positionOffset, int positionOffsetPixels);

        /**
         * Called when the scroll state changes. Useful for discovering when the user
         * begins dragging, when the pager is automatically settling to the current page,
         * or when it is fully stopped/idle.
         *
         * @param state The new scroll state.
         * @see ViewPager#SCROLL_STATE_IDLE
         * @see ViewPager#SCROLL_STATE_DRAGGING
         * @see ViewPager#SCROLL_STATE_SETTLING
         */
        void onPageScrollStateChanged(ViewPager viewPager, int state);
    }
}
