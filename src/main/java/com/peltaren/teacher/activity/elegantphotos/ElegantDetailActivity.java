/*
 * Shows the photos held in ElegantPhotosActivity.PhotoStore as a swipeable full-screen pager, with
 * a one-based "current / total" counter and a delete button, starting at the index passed in the
 * launching intent. Deleting asks for confirmation and checks the network and pending uploads. It
 * then sends ElegantPhotoTask the net ids of every other uploaded photo. On success the current
 * photo is removed from the store, and the pager is either rebuilt or the screen closes.
 * currentIndex is the shared cursor: the page listener writes it and the delete path reads it, so
 * it must match the visible page whenever delete runs.
 */
package com.peltaren.teacher.activity.elegantphotos;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hqlib.task.TaskCallback;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.utils.ZoomViewPager;
import com.zennotor.common.widget.ConfirmDialog;
import com.peltaren.teacher.R;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.model.elegantphotos.ElegantPhotoModel;
import com.peltaren.teacher.task.elegantPhoto.ElegantPhotoResult;
import com.peltaren.teacher.task.elegantPhoto.ElegantPhotoTask;
import com.zennotor.common.utils.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ElegantDetailActivity extends BaseAdaptActivity {

    @BindView(R.id.viewpager)
    ZoomViewPager viewPager;

    @BindView(R.id.photo_delete_btn)
    ImageView photoDeleteBtn;
    @BindView(R.id.select_index)
    TextView selectIndex;
    @BindView(R.id.total_count)
    TextView totalCount;
    @BindView(R.id.action_bar_seat)
    View actionbarSeat;

    private ElegantDetailAdapter adapter;
    /**
     * Set from the store in readIntentData, but the delete and refresh paths read PhotoStore
     * directly rather than this field.
     */
    private ArrayList<ElegantPhotoModel> photos = new ArrayList<>();
    /**
     * Zero-based position of the visible page; kept in step by onPageSelected and reset by
     * showLastPhoto.
     */
    private int currentIndex = 0;
    /**
     * Total shown in the counter; reloaded from the store after each successful delete.
     */
    private int photoCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elegant_detail);
        ButterKnife.bind(this);
        setTranslucentWindow();
        adjustActionBarSeat();
        // Must run before the counter text and pager setup, because both use currentIndex and
        // photoCount.
        readIntentData();
        // The counter is one-based, so intent index 0 shows "1"; if the intent carries no index,
        // currentIndex is -1 and the counter reads "0".
        updateIndexText(currentIndex + 1 + "");
        // The adapter reads the store in its constructor, so the store must already be filled when
        // this screen starts.
        initAdapter();
        setupViewPager();
        bindDeleteButton();

    }

    private void setTranslucentWindow() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    private void adjustActionBarSeat() {
        // The cast needs the seat's parent to be a LinearLayout; its height is set to the status
        // bar height so content starts below the translucent status bar.
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) actionbarSeat.getLayoutParams();
        layoutParams.height = getStatusBarHeight();
        actionbarSeat.setLayoutParams(layoutParams);
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, so on older versions the seat is hidden
        // rather than left as an empty strip.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            actionbarSeat.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns 0 when it isn't
     * found, which leaves the seat with zero height.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void initAdapter() {
        adapter = new ElegantDetailAdapter(this);
    }

    private void updateIndexText(String index) {
        selectIndex.setText(index);
        totalCount.setText(photoCount + "");
    }

    private void readIntentData() {
        currentIndex = getIntent().getIntExtra("index", -1);
        photos = ElegantPhotosActivity.PhotoStore.getPhotos();
        photoCount = ElegantPhotosActivity.PhotoStore.size();
    }

    private void bindDeleteButton() {
        photoDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteConfirm();
            }
        });
    }

    private void setupViewPager() {
        viewPager.setAdapter(adapter);
        // The page listener is registered after this call, so the first page's counter text comes
        // from onCreate, not from onPageSelected.
        viewPager.setCurrentItem(currentIndex, true);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeping currentIndex here is what makes delete act on the page the user is
                // looking at.
                currentIndex = position;
                selectIndex.setText((position + 1) + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.back_icon)
    public void back() {
        onBack();
    }

    private void showDeleteConfirm() {
        MobclickAgent.onEvent(this, "10053");
        ConfirmDialog.create(this, "确定删除照片?", "取消", "确定", null, new ConfirmDialog.OnSecondButtonClickListener() {
            @Override
            public void onSecondClick() {
                boolean isNetworkAvailable = NetworkUtils.NetworkChecker.isNetworkAvailable(ElegantDetailActivity.this);
                if (isNetworkAvailable) {
                    // Checked only after the network test passes; while uploads are pending,
                    // nothing is sent and the store is unchanged.
                    if (ElegantPhotosActivity.hasPendingUploads()) {
                        ToastUtils.showCenterToast(ElegantDetailActivity.this, "上传过程中禁止删除图片");
                        return;
                    }
                    deleteCurrentPhoto();
                } else {
                    ToastUtils.showCenterToast(ElegantDetailActivity.this, getString(R.string.network_error));
                }
            }
        });
    }


    private void deleteCurrentPhoto() {
        // The request carries the ids of the photos that remain, not the deleted one's; the store
        // is changed only after the server reports success, in afterDelete.
        final StringBuilder ids = buildImageIdList();
        requestDelete(ids.toString());
    }


    private void requestDelete(String ids) {
        new ElegantPhotoTask(this, new TaskCallback<ElegantPhotoResult>() {
            @Override
            public void onTaskStart(TaskCallback callback) {
                showLoadingWithTip("删除风采照片中...");
            }

            @Override
            public void onTaskComplete(TaskCallback callback, ElegantPhotoResult result, Exception exception) {
                // The exception argument is ignored; a failure with no result reaches
                // onDeleteResult as null.
                onDeleteResult(result);
            }

            @Override
            public void onCancel() {
                hideLoadingDialog();
            }
        }, ids.toString()).execute();
    }

    private void onDeleteResult(ElegantPhotoResult result) {
        hideLoadingDialog();
        // A null result and one whose isSuccess is false give the same toast and leave the store
        // and pager unchanged.
        if (result != null) {
            if (result.isSuccess()) {
                afterDelete();
            } else {
                ToastUtils.showToast(this, "删除图片失败");
            }
        } else {
            ToastUtils.showToast(this, "删除图片失败");
        }
    }

    private void afterDelete() {
        // After removal, the following photo has moved into currentIndex. With 5 photos, deleting
        // index 2 leaves 4, and since 4 > 2 the pager stays at 2 showing the former fourth photo.
        // Deleting index 4 leaves 4, which is not > 4, so showLastPhoto moves to index 3.
        ElegantPhotosActivity.PhotoStore.removeAt(currentIndex);
        if (ElegantPhotosActivity.PhotoStore.size() > 0) {
            if (ElegantPhotosActivity.PhotoStore.size() > currentIndex) {
                refreshAfterDelete();
            } else {
                showLastPhoto();
            }
        } else {
            // The only photo was deleted, so the screen closes; the event below is still posted.
            back();
        }
        // Posted after every successful delete, including the one that closes the screen.
        EventBus.getDefault().post("profileChanged");
    }

    private void showLastPhoto() {
        // A new adapter is set instead of notifying the old one, so the pager builds its pages
        // again from the shrunken store.
        viewPager.setAdapter(new ElegantDetailAdapter(this));
        photoCount = ElegantPhotosActivity.PhotoStore.size();
        currentIndex = photoCount - 1;
        viewPager.setCurrentItem(currentIndex, true);
        // Here photoCount equals currentIndex + 1, so passing it shows the one-based index of the
        // last page, e.g. "4" for index 3.
        updateIndexText(photoCount + "");
    }

    private void refreshAfterDelete() {
        // The index text is left alone because the page position is unchanged; only the total is
        // refreshed.
        viewPager.setAdapter(new ElegantDetailAdapter(this));
        viewPager.setCurrentItem(currentIndex, true);
        photoCount = ElegantPhotosActivity.PhotoStore.size();
        totalCount.setText(photoCount + "");
    }

    // Comma-separated net ids of the uploaded photos that remain once the current one is removed
    @NonNull
    private StringBuilder buildImageIdList() {
        final StringBuilder ids = new StringBuilder();
        final List<ElegantPhotoModel> photosCopy = new ArrayList<>();
        photosCopy.addAll(ElegantPhotosActivity.PhotoStore.getPhotos());
        // remove(int) drops by position, so currentIndex must be a valid index into the store
        // here.
        photosCopy.remove(currentIndex);
        for (ElegantPhotoModel photo : photosCopy) {
            if (photo.getSucessNetImageId() != null) {
                ids.append(photo.getSucessNetImageId()).append(",");
            }
        }
        // Drops the trailing comma; with no ids the result is empty.
        if (ids.length() > 0) {
            ids.deleteCharAt(ids.length()-1);
        }
        return ids;
    }

    @Override
    protected void onSafeBack() {
        // Returns RESULT_OK whenever the screen closes through this path, whether or not anything
        // was deleted.
        setResult(RESULT_OK, new Intent());
        finish();
    }


}
