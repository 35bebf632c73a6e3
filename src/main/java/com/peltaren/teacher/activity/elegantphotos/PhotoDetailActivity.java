/*
 * Shows the picker's photos full size in a swipeable pager and lets the user toggle whether the
 * visible photo is selected. onCreate binds the views and reads the start index, the shared photo
 * list and the selected paths. It then works out the selection cap from the intent, and only after
 * that draws the indicator and pager, because those steps read the loaded fields. Toggling edits
 * selectedUrls and the check icon, while the cap is checked against the count from
 * PhotosPickActivity.SelectedPhotoStore. onSafeBack reports RESULT_OK with an empty intent and
 * finishes.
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
import com.zennotor.common.widget.ConfirmDialog;
import com.peltaren.teacher.R;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.model.elegantphotos.PhotoSelectModel;

import java.util.ArrayList;

// 照片详情页：左右滑动浏览照片并切换勾选状态
public class PhotoDetailActivity extends BaseAdaptActivity {
    private ArrayList<PhotoSelectModel> photos = new ArrayList<>();
    private ArrayList<String> selectedUrls = new ArrayList<>();
    /**
     * Index of the page now shown; onCheckClicked toggles the photo at this index.
     */
    private int currentIndex = 0;
    private PhotoDetailAdapter pagerAdapter;
    /**
     * Page to open first, taken from the "index" extra; both updateIndicator and setupViewPager
     * use it.
     */
    private int startIndex;
    /**
     * How many photos in total the store may hold before a new pick is refused; set in
     * readLimitFromIntent.
     */
    private int maxSelectable = 0;
    private String limitMessage = "";
    private int from;
    /**
     * Photos already chosen before this screen opened, from the "preSelectedPhotoNum" extra; it
     * feeds both the cap and the limit message.
     */
    private int preSelectedNum = 0;

    @BindView(R.id.viewpager)
    ZoomViewPager viewPager;
    @BindView(R.id.photo_check_btn)
    ImageView photoCheckBox;
    @BindView(R.id.select_index)
    TextView selectIndex;
    @BindView(R.id.total_count)
    TextView totalCount;
    @BindView(R.id.action_bar_seat)
    View actionbarSeat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_detail);
        ButterKnife.bind(this);
        setTranslucentWindow();
        adjustStatusBarSeat();

        // Must run before updateIndicator and setupViewPager, which index photos with startIndex.
        readIntentExtras();
        readLimitFromIntent();
        updateIndicator();
        setupViewPager();
        setupCheckButton();
    }

    private void setTranslucentWindow() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    private void adjustStatusBarSeat() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) actionbarSeat.getLayoutParams();
        // Sizes the placeholder view to the status bar height, so content starts below a
        // translucent status bar.
        layoutParams.height = getStatusBarHeight();
        actionbarSeat.setLayoutParams(layoutParams);
        // FLAG_TRANSLUCENT_STATUS exists from API 19; on older levels the placeholder is hidden
        // instead.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            actionbarSeat.setVisibility(View.GONE);
        }
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Reads the platform's status_bar_height dimension; if the id is not found, 0 is returned
        // and the placeholder gets zero height.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void setupCheckButton() {
        photoCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCheckClicked();
            }
        });
    }

    private void onCheckClicked() {
        PhotoSelectModel currentPhoto = photos.get(currentIndex);
        // Deselecting is allowed at any count; only adding is checked against the cap.
        if (selectedUrls.contains(currentPhoto.getImageUrl())) {
            deselectPhoto(currentPhoto);
        } else if (PhotosPickActivity.SelectedPhotoStore.getSelectedCount() > maxSelectable - 1) {
            showLimitDialog();
        } else {
            selectPhoto(currentPhoto);
        }
    }

    private void selectPhoto(PhotoSelectModel currentPhoto) {
        selectedUrls.add(currentPhoto.getImageUrl());
        photoCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.elegant_select));
    }

    private void deselectPhoto(PhotoSelectModel currentPhoto) {
        selectedUrls.remove(currentPhoto.getImageUrl());
        photoCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.elegant_un_select));
    }

    private void showLimitDialog() {
        // Single-button dialog showing limitMessage; the button callback adds no further action.
        ConfirmDialog.createSingleOptionDialog(this, limitMessage, "我知道了", new ConfirmDialog.OnSecondButtonClickListener() {
            @Override
            public void onSecondClick() {
            }
        });
    }

    private void setupViewPager() {
        pagerAdapter = new PhotoDetailAdapter(this, photos);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                onPageChanged(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // The first page's number and check icon were already set by updateIndicator during
        // onCreate.
        viewPager.setCurrentItem(startIndex);
    }

    private void onPageChanged(int i) {
        PhotoSelectModel currentPhoto = photos.get(i);
        currentIndex = i;
        // The indicator is 1-based, so page 0 shows "1".
        selectIndex.setText("" + (i + 1));
        if (selectedUrls.contains(currentPhoto.getImageUrl())) {
            photoCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.elegant_select));
        } else {
            photoCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.elegant_un_select));
        }
    }

    private void updateIndicator() {
        selectIndex.setText("" + (startIndex + 1));
        // The total is the size of the shared list loaded in readIntentExtras.
        totalCount.setText("" + photos.size());
        if (selectedUrls.contains(photos.get(startIndex).getImageUrl())) {
            photoCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.elegant_select));
        } else {
            photoCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.elegant_un_select));
        }
    }

    private void readIntentExtras() {
        // startIndex and currentIndex start equal, so a check tap before any swipe targets the
        // opening photo.
        startIndex = getIntent().getExtras().getInt("index", -1);
        currentIndex = startIndex;
        // setupViewPager later hands this same list object to the pager adapter.
        photos = PhotosPickActivity.getCurrentPhotos();
        selectedUrls = PhotosPickActivity.SelectedPhotoStore.getSelectedPaths();
    }

    private void readLimitFromIntent() {
        preSelectedNum = getIntent().getIntExtra("preSelectedPhotoNum", 0);
        from = getIntent().getIntExtra("from", -1);
        // When from is 5, the cap comes from computeMaxSelectable. Any other value, including the
        // -1 default, gives 10 minus preSelectedNum; for example, 3 already chosen leaves 7.
        if (from == 5) {
            limitMessage = buildLimitMessage();
            maxSelectable = computeMaxSelectable();
        } else {
            limitMessage = "资料照片已达到10张上限";
            maxSelectable = 10 - preSelectedNum;
        }
    }

    private String buildLimitMessage() {
        // The 30-photo message is chosen once 20 or more photos were already chosen.
        return preSelectedNum >= 20
                ? "个人风采照片已达30张上限"
                : "单次最多只能选择10张照片";
    }

    private int computeMaxSelectable() {
        // Above 20 already chosen, only the rest up to 30 may be added: 24 gives 6. At 20 or fewer
        // the cap is 10.
        return preSelectedNum > 20
                ? 30 - preSelectedNum
                : 10;
    }

    @OnClick(R.id.back_icon)
    public void back() {
        onBack();
    }

    @Override
    protected void onSafeBack() {
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
