/*
 * Full-screen image viewer: the static start method packs a list of image paths and a starting
 * index into an Intent, and onCreate reads them back, fills the "current / total" counter and
 * hands the paths to PreviewPictureAdapter inside a ZoomViewPager. The page-change listener keeps
 * currentIndex and the counter in step as the user swipes. A spacer view is sized to the status
 * bar height so the layout sits below the translucent status bar.
 */
package com.peltaren.teacher.activity.previewpicture;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.utils.ZoomViewPager;
import com.peltaren.teacher.R;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;

import java.util.ArrayList;

public class PreviewPictureActivity extends BaseAdaptActivity {

    @BindView(R.id.viewpager)
    ZoomViewPager viewPager;

    @BindView(R.id.select_index)
    TextView selectIndex;

    @BindView(R.id.total_count)
    TextView totalCount;

    @BindView(R.id.action_bar_seat)
    View actionbarSeat;

    @BindView(R.id.image_count_container)
    LinearLayout imageCountContainer;

    private PreviewPictureAdapter adapter;
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Zero-based index of the shown page; the counter displays it plus one.
     */
    private int currentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_picture);
        // Binding must come before any step below that touches the bound views.
        ButterKnife.bind(this);
        setTranslucentStatus();
        initStatusBar();
        // Extras are read before the counter and pager are set up, since both use imagePaths and
        // currentIndex.
        readIntentExtras();
        updateIndicator();
        setupViewPager();
    }

    private void setTranslucentStatus() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    private void initStatusBar() {
        //根据系统版本设置沉浸式状态栏
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) actionbarSeat.getLayoutParams();
        params.height = getStatusBarHeight();
        actionbarSeat.setLayoutParams(params);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            actionbarSeat.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns it in pixels, or 0
     * when no such resource id is found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void setupViewPager() {
        adapter = new PreviewPictureAdapter(this, imagePaths);
        viewPager.setAdapter(adapter);
        // Keeps up to two pages on each side of the current one alive, so nearby images stay
        // loaded while swiping.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(currentIndex);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only onPageSelected does work: swiping to zero-based page 2 sets currentIndex to
                // 2 and shows "3".
                currentIndex = position;
                selectIndex.setText((position + 1) + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The whole counter is hidden when there is one image or none, so it only appears for two or
     * more.
     */
    private void updateIndicator() {
        selectIndex.setText((currentIndex + 1) + "");
        totalCount.setText(imagePaths.size() + "");
        if (imagePaths.size() > 1) {
            imageCountContainer.setVisibility(View.VISIBLE);
        } else {
            imageCountContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Launches only when the list has at least one path; with null or an empty list the call does
     * nothing.
     */
    public static void start(Activity context, ArrayList<String> images, int index) {
        Intent intent = new Intent(context, PreviewPictureActivity.class);
        if (images != null && images.size() > 0) {
            intent.putExtra("images", images);
            intent.putExtra("index", index);
            context.startActivity(intent);
        }
    }

    private void readIntentExtras() {
        imagePaths = getIntent().getStringArrayListExtra("images");
        currentIndex = getIntent().getIntExtra("index", -1);
    }


    @OnClick(R.id.back_icon)
    public void back() {
        onBack();
    }


}
