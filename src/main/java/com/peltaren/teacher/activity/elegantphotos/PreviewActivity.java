/*
 * Pages full-screen through the paths that are in SelectedPhotoStore when the screen opens, and
 * lets the user check or uncheck each one. Checking only edits a local copy, so the pager keeps
 * every photo it started with. On back, the store is replaced by that copy and RESULT_OK is
 * returned, and PhotosPickActivity then recounts its selection.
 */
package com.peltaren.teacher.activity.elegantphotos;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.utils.ZoomViewPager;
import com.peltaren.teacher.R;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;

import java.util.ArrayList;

public class PreviewActivity extends BaseAdaptActivity {

    @BindView(R.id.select_index)
    TextView selectIndex;
    @BindView(R.id.total_count)
    TextView totalCount;
    @BindView(R.id.photo_check_btn)
    ImageView photoCheckBox;
    @BindView(R.id.viewpager)
    ZoomViewPager viewPager;
    @BindView(R.id.action_bar_seat)
    View actionbarSeat;
    private PreviewPhotoDetailAdapter pagerAdapter;

    /**
     * Assigned the store's live list in loadSelectedPaths, so this field and the store are the
     * same list.
     */
    private ArrayList<String> allPaths = new ArrayList<>();
    /**
     * A separate copy that the check box edits. It becomes the store's contents on back.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Index of the page now shown; starts at 0 and is updated in onPageChanged.
     */
    private int currentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        ButterKnife.bind(this);
        enableTranslucentStatus();
        // Must run after ButterKnife.bind, because it reads actionbarSeat's layout params.
        adjustStatusBarSeat();
        loadSelectedPaths();
        initCounters();
        initViewPager();
        bindCheckBox();
    }

    private void enableTranslucentStatus() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * Sizes the placeholder to the status bar's height so content starts below the translucent
     * bar. Below KitKat the placeholder is hidden instead.
     */
    private void adjustStatusBarSeat() {
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) actionbarSeat.getLayoutParams();
        param.height = getStatusBarHeight();
        actionbarSeat.setLayoutParams(param);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            return;
        }
        actionbarSeat.setVisibility(View.GONE);
    }

    /**
     * Reads the platform's status_bar_height dimension. It returns 0 when getIdentifier finds no
     * such resource.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void bindCheckBox() {
        photoCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCurrentSelection();
            }
        });
    }

    /**
     * Toggles the path of the page now shown. This relies on allPaths being non-empty, since
     * currentIndex starts at 0.
     */
    private void toggleCurrentSelection() {
        String path = allPaths.get(currentIndex);
        if (selectedPaths.contains(path)) {
            unselectPath(path);
        } else {
            selectPath(path);
        }
    }

    private void selectPath(String path) {
        // Appends, so unchecking and then checking a photo moves it to the end of the order that
        // is written back to the store.
        selectedPaths.add(path);
        photoCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.elegant_select));
    }

    private void unselectPath(String path) {
        selectedPaths.remove(path);
        photoCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.elegant_un_select));
    }

    private void initViewPager() {
        pagerAdapter = new PreviewPhotoDetailAdapter(this, allPaths);
        viewPager.setAdapter(pagerAdapter);
        setPageListener();
    }

    private void setPageListener() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Keeps the counter, the current index and the check icon in step with the selected page. The
     * counter shows 1-based positions: page 0 shows "1".
     */
    private void onPageChanged(int position) {
        String path = allPaths.get(position);
        currentIndex = position;
        selectIndex.setText("" + (position + 1));
        if (selectedPaths.contains(path)) {
            photoCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.elegant_select));
            return;
        }
        photoCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.elegant_un_select));
    }

    private void initCounters() {
        selectIndex.setText("1");
        totalCount.setText("" + allPaths.size());
        // Starts checked because every page comes from paths that were selected when the screen
        // opened.
        photoCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.elegant_select));
    }

    private void loadSelectedPaths() {
        // Must run before initCounters and initViewPager, since both read allPaths.
        allPaths = PhotosPickActivity.SelectedPhotoStore.getSelectedPaths();
        selectedPaths.addAll(allPaths);
    }

    @OnClick(R.id.back_icon)
    public void back() {
        onBack();
    }

    /**
     * Always returns RESULT_OK with an empty intent. replaceSelected clears the list that allPaths
     * refers to, then refills it from selectedPaths.
     */
    @Override
    protected void onSafeBack() {
        Intent intent = new Intent();
        PhotosPickActivity.SelectedPhotoStore.replaceSelected(selectedPaths);
        setResult(RESULT_OK, intent);
        finish();
    }
}
