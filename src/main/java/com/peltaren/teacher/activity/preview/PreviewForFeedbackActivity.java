/*
 * Full-screen image preview that lets the user page through images passed in the intent, delete
 * the shown one after confirmation, and hand the remaining list back as the activity result.
 * onCreate reads the intent before it builds the adapter, so the activity and the adapter share
 * one list. A deletion changes that list, sets a fresh adapter and repositions the pager.
 * currentIndex follows the visible page through the page change listener and is the index removed
 * on delete.
 */
package com.peltaren.teacher.activity.preview;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.model.image.ImageModel;
import com.zennotor.common.utils.ScreenUtils;
import com.zennotor.common.utils.ZoomViewPager;
import com.zennotor.common.widget.ConfirmDialog;
import com.peltaren.teacher.R;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;

import java.util.ArrayList;

public class PreviewForFeedbackActivity extends BaseAdaptActivity {
    @BindView(R.id.viewpager)
    ZoomViewPager viewPager;
    @BindView(R.id.select_index)
    TextView selectIndex;
    @BindView(R.id.total_count)
    TextView totalCountView;
    @BindView(R.id.action_bar_seat)
    View actionbarSeat;
    @BindView(R.id.title_view)
    LinearLayout titleView;

    private ArrayList<ImageModel> imageList = new ArrayList<>();
    /**
     * Zero-based position of the shown page; updated on each page selection and used as the
     * removal index.
     */
    private int currentIndex = 0;
    /**
     * Cached image count shown as the total; refreshed after each removal.
     */
    private int totalCount = 0;
    private PreviewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_detail);
        ButterKnife.bind(this);
        initActionBar();
        // Must run before initAdapter, because readIntentData replaces imageList with the intent's
        // list and the adapter has to wrap that list.
        readIntentData();
        // The shown index is one-based, e.g. currentIndex 0 displays "1".
        updateIndexText(currentIndex + 1 + "");
        initAdapter();
        initViewPager();
    }

    private void initActionBar() {
        LinearLayout.LayoutParams actionBarSeatParams = (LinearLayout.LayoutParams) actionbarSeat.getLayoutParams();
        // The placeholder view takes the status bar height so the content below clears a
        // translucent status bar; below KitKat the bar is not made translucent and the placeholder
        // is hidden.
        actionBarSeatParams.height = ScreenUtils.getStatusBarHeight(this);
        actionbarSeat.setLayoutParams(actionBarSeatParams);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            actionbarSeat.setVisibility(View.GONE);
        }
    }

    private void initAdapter() {
        adapter = new PreviewAdapter(this, imageList);
    }

    private void updateIndexText(String newIndex) {
        // With zero or one image the index header is hidden.
        if (imageList.size() > 1) {
            titleView.setVisibility(View.VISIBLE);
            selectIndex.setText(newIndex);
            totalCountView.setText(totalCount + "");
        } else {
            titleView.setVisibility(View.GONE);
        }

    }

    private void readIntentData() {
        currentIndex = getIntent().getIntExtra("index", -1);
        imageList = getIntent().getParcelableArrayListExtra("image_list");
        totalCount = imageList.size();
    }

    /**
     * The extra keys must match those read in readIntentData; the caller gets the trimmed list
     * back in its result under "image_list".
     */
    public static void startForResult(Fragment fragment, int index, ArrayList<ImageModel> imageList, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), PreviewForFeedbackActivity.class);
        intent.putExtra("index", index);
        intent.putParcelableArrayListExtra("image_list", imageList);
        fragment.startActivityForResult(intent, requestCode);
    }

    @OnClick(R.id.photo_delete_btn)
    public void deleteImage() {
        showDeleteConfirm();
    }

    private void initViewPager() {
        viewPager.setAdapter(adapter);
        // Keeps two pages on each side of the current one alive, so nearby images are not reloaded
        // while swiping.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(currentIndex, true);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                // Only the index text changes here; the total stays the same while swiping.
                selectIndex.setText(position + 1 + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void showDeleteConfirm() {
        // Deletion runs only from the dialog's second button; the first button has no listener.
        ConfirmDialog.create(this, "确定删除照片?", "取消", "确定", null, new ConfirmDialog.OnSecondButtonClickListener() {
            @Override
            public void onSecondClick() {
                removeCurrentImage();
            }
        });
    }

    /**
     * Removes the shown image and picks the next page. With 3 images at index 0, the list drops to
     * 2 and index 0 now shows the former second image. At index 2 the removed item was last, so
     * the pager moves to index 1 and shows "2". When the list becomes empty it leaves through
     * back().
     */
    private void removeCurrentImage() {
        imageList.remove(currentIndex);
        if (imageList.size() > 0) {
            if (imageList.size() > currentIndex) {
                refreshAfterRemove();
            } else {
                moveToLastImage();
            }
        } else {
            back();
        }
    }

    private void moveToLastImage() {
        // A new adapter is set instead of notifying the old one, so the pager discards its pages
        // and rebuilds them from the shortened list.
        PreviewAdapter pagerAdapter = new PreviewAdapter(this, imageList);
        viewPager.setAdapter(pagerAdapter);
        totalCount = imageList.size();
        currentIndex = totalCount - 1;
        viewPager.setCurrentItem(currentIndex, true);
        // At the last image the one-based index equals the new total.
        updateIndexText(totalCount + "");
    }

    private void refreshAfterRemove() {
        PreviewAdapter pagerAdapter = new PreviewAdapter(this, imageList);
        viewPager.setAdapter(pagerAdapter);
        // currentIndex is kept, so the pager now shows the image that followed the removed one.
        viewPager.setCurrentItem(currentIndex, true);
        totalCount = imageList.size();
        updateIndexText(currentIndex + 1 + "");
    }


    @OnClick(R.id.back_icon)
    public void back() {
        onBack();
    }

    @Override
    protected void onSafeBack() {
        Intent it = new Intent();
        // Returns the possibly shortened list so the caller can replace its own copy.
        it.putParcelableArrayListExtra("image_list", imageList);
        setResult(RESULT_OK, it);
        finish();
    }
}
