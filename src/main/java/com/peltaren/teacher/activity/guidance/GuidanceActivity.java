/*
 * Runs a fullscreen, four-page introduction in a ViewPager, with a row of four indicator images
 * marking the current page. The window flags are set before setContentView, then the indicators
 * are bound and the first one is selected, and then the pager adapter and a page-change listener
 * are attached. The listener moves the selection on each page change and hides the indicator row
 * as the last page comes into view.
 */
package com.peltaren.teacher.activity.guidance;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltaren.teacher.R;

public class GuidanceActivity extends AppCompatActivity {

    @BindView(R.id.guidence_view_pager)  ViewPager mViewPager;
    @BindView(R.id.indicator_container)
    LinearLayout indicatorContainer;

    private GuidancePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFullscreen();

        setContentView(R.layout.activity_guidance);
        ButterKnife.bind(this);
        initViews();

        setupPager();
    }

    private void setFullscreen() {
        // requestWindowFeature must be called before setContentView, which is why setFullscreen
        // runs first in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void setupPager() {
        pagerAdapter = new GuidancePagerAdapter(getSupportFragmentManager());

        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(pageChangeListener);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // During a drag, position is the left-hand page. The row hides once page 2 is more
            // than halfway scrolled toward page 3, or while page 3 is showing: position 2 with
            // offset 0.6 hides it, and offset 0.4 shows it.
            if ((position == 2 && positionOffset > 0.5) || position == 3) {
                indicatorContainer.setVisibility(View.GONE);
            } else {
                indicatorContainer.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectIndicator(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void initViews(){
        selectFirstIndicator();
    }

    private void selectFirstIndicator() {
        selectIndicator(0);
    }

    private void selectIndicator(int index) {
        // Assumes indicator_container holds at least four ImageView children, one per pager page;
        // exactly one is selected and the rest are cleared.
        for (int i = 0; i < 4; i++) {
            ImageView indicator = (ImageView) indicatorContainer.getChildAt(i);
            if (i == index) {
                indicator.setSelected(true);
            } else {
                indicator.setSelected(false);
            }
        }
    }
}
