/*
 * Full-screen pager over the certification photos, with an index counter and a delete button. On
 * create it reads the start index from the intent and the photo list from
 * OtherCertificationActivity.PhotoStore, sizes a spacer to the status bar, and opens the pager at
 * that index. Deleting asks for confirmation, checks the network and that no upload is running,
 * then sends the remaining photos' server ids through CreateOtherProveTask. Only on success is the
 * photo removed from PhotoStore, after which the pager is rebuilt or the screen closes, and an
 * event is posted on EventBus.
 */
package com.peltaren.teacher.activity.certification.othercertification;

import android.app.Activity;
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
import com.peltaren.teacher.model.certification.CertificateImage;
import com.peltaren.teacher.model.elegantphotos.ElegantPhotoModel;
import com.peltaren.teacher.task.teacher.certification.summary.createotherprove.CreateOtherProveResult;
import com.peltaren.teacher.task.teacher.certification.summary.createotherprove.CreateOtherProveTask;
import com.zennotor.common.utils.NetworkUtils.NetworkChecker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 大图看相
 */
public class OtherCertificationDetailActivity extends BaseAdaptActivity {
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
    
    /**
     * Filled from PhotoStore in loadPhotosFromIntent; the pager adapters read PhotoStore
     * themselves.
     */
    private ArrayList<ElegantPhotoModel> photos = new ArrayList<>();
    
    /**
     * Zero-based position of the page on screen; the counter shows it plus one.
     */
    private int currentIndex = 0;
    
    /**
     * Count shown in the total text, refreshed from PhotoStore after each deletion.
     */
    private int totalPhotos = 0;
    
    private OtherCertificationDetailAdapter pagerAdapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elegant_detail);
        ButterKnife.bind(this);
        
        setTransparentStatusBar();
        
        adjustStatusBarSeat();
        
        loadPhotosFromIntent();
        // Runs after loadPhotosFromIntent so the counter uses the intent's index and the store's
        // size: index 2 of 5 photos shows 3 and 5.
        updateIndexText(currentIndex + 1 + "");
        
        initPagerAdapter();
        
        setupViewPager();
        
        setupDeleteButton();
    }
    
    /**
     * 设置透明的状态栏
     */
    private void setTransparentStatusBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
    
    /**
     * 适配状态栏的占位
     */
    private void adjustStatusBarSeat() {
        // The seat view is sized to the status bar height so content starts below the translucent
        // bar; the cast requires its parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)actionbarSeat.getLayoutParams();
        layoutParams.height = getStatusBarHeight();
        actionbarSeat.setLayoutParams(layoutParams);
        
        // Translucent status needs API 19; below that the bar stays opaque, so the seat is removed
        // instead.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            actionbarSeat.setVisibility(View.GONE);
        }
    }
    
    public int getStatusBarHeight() {
        int result = 0;
        // Reads the platform's status_bar_height dimension; if it is not found the height stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    
    /**
     * 初始化适配器
     */
    private void initPagerAdapter() {
        pagerAdapter = new OtherCertificationDetailAdapter(this);
    }
    
    /**
     * 更新序号文本框
     * @param index 序号
     */
    private void updateIndexText(String index) {
        selectIndex.setText(index);
        totalCount.setText(totalPhotos + "");
    }
    
    /**
     * 从加载当前指向的照片
     */
    private void loadPhotosFromIntent() {
        // Falls back to -1 when the extra is absent.
        currentIndex = getIntent().getIntExtra("index", -1);
        photos = OtherCertificationActivity.PhotoStore.getPhotos();
        totalPhotos = OtherCertificationActivity.PhotoStore.size();
    }
    
    /**
     * 设置删除按钮的点击监听器
     */
    private void setupDeleteButton() {
        photoDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete();
            }
        });
    }
    
    /**
     * 设置ViewPager
     */
    private void setupViewPager() {
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentIndex, true);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            
            @Override
            public void onPageSelected(int position) {
                // Kept in sync so that delete acts on the page now visible.
                currentIndex = position;
                selectIndex.setText((position + 1) + "");
            }
            
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
    
    /**
     * 确认删除
     */
    private void confirmDelete() {
        ConfirmDialog.create(this, "确定删除照片?",
                        "取消", "确定", null, new ConfirmDialog.OnSecondButtonClickListener() {
                            @Override
                            public void onSecondClick() {
                                // These checks run only after the user confirms; either failure
                                // shows a toast and leaves the photo in place.
                                if (!NetworkChecker.isNetworkAvailable(OtherCertificationDetailActivity.this)) {
                                    ToastUtils.showCenterToast(OtherCertificationDetailActivity.this,
                                                    getString(R.string.network_error));
                                } else {
                                    if (OtherCertificationActivity.hasUploading()) {
                                        ToastUtils.showCenterToast(OtherCertificationDetailActivity.this, "上传过程中禁止删除图片");
                                    } else {
                                        submitDeletion();
                                    }
                                }
                            }
                        }
        );
    }
    
    /**
     * 提交删除
     */
    private void submitDeletion() {
        List<CertificateImage> certificateImages = buildCertificateImages();
        submitProve(certificateImages);
    }
    
    private void submitProve(List<CertificateImage> certificateImages) {
        new CreateOtherProveTask(this, new TaskCallback<CreateOtherProveResult>() {
            @Override
            public void onTaskComplete(TaskCallback<CreateOtherProveResult> task,
                            CreateOtherProveResult createOtherProveResult, Exception error) {
                // The error argument is not examined; a null result counts as failure in
                // onProveResult.
                onProveResult(createOtherProveResult);
            }
            
            @Override
            public void onTaskStart(TaskCallback<CreateOtherProveResult> task) {
                // The loading tip is hidden again in onProveResult or onCancel.
                showLoadingWithTip("删除照片中...");
            }
            
            @Override
            public void onCancel() {
                hideLoadingDialog();
            }
        }, certificateImages).execute();
    }
    
    /**
     * 处理上传结果
     */
    private void onProveResult(CreateOtherProveResult result) {
        hideLoadingDialog();
        if (result != null) {
            if (result.isSuccess()) {
                onDeleteSucceeded();
            } else {
                ToastUtils.showToast(OtherCertificationDetailActivity.this, "删除图片失败");
            }
        } else {
            ToastUtils.showToast(OtherCertificationDetailActivity.this, "删除图片失败");
        }
    }
    
    /**
     * 删除成功
     */
    private void onDeleteSucceeded() {
        // The store is changed only after the request succeeded, so a failed call leaves the local
        // list untouched.
        OtherCertificationActivity.PhotoStore.removeAt(currentIndex);
        // There are three outcomes. If photos remain at or after the index, the same index now
        // shows the next photo. If the last photo was removed, the view moves to the new last one.
        // If none remain, the screen closes. With 3 photos at index 2, deleting leaves 2, so
        // showLastPhoto moves to index 1.
        if (OtherCertificationActivity.PhotoStore.size() > 0) {
            if (OtherCertificationActivity.PhotoStore.size() > currentIndex) {
                refreshAfterDelete();
            } else {
                showLastPhoto();
            }
        } else {
            back();
        }
        // Posted in every success case, including when the screen closes.
        EventBus.getDefault().post("certificationChanged");
    }
    
    private void showLastPhoto() {
        // A new adapter is set instead of notifying the old one, so the pager drops its pages and
        // rebuilds them from the updated store.
        viewPager.setAdapter(new OtherCertificationDetailAdapter(this));
        totalPhotos = OtherCertificationActivity.PhotoStore.size();
        currentIndex = totalPhotos - 1;
        viewPager.setCurrentItem(currentIndex, true);
        // The selected number equals the total here because the last photo is shown.
        updateIndexText(totalPhotos + "");
    }
    
    /**
     * 重置资源
     */
    private void refreshAfterDelete() {
        viewPager.setAdapter(new OtherCertificationDetailAdapter(this));
        viewPager.setCurrentItem(currentIndex, true);
        totalPhotos = OtherCertificationActivity.PhotoStore.size();
        totalCount.setText(totalPhotos + "");
    }
    
    @NonNull
    private List<CertificateImage> buildCertificateImages() {
        // Builds the list the server should keep, a copy of the store minus the current photo, so
        // the store itself stays unchanged until success.
        List<CertificateImage> certificateImages = new ArrayList<>();
        List<ElegantPhotoModel> dataList = new ArrayList<>();
        dataList.addAll(OtherCertificationActivity.PhotoStore.getPhotos());
        // remove(int) removes by position, not by object.
        dataList.remove(currentIndex);
        for (ElegantPhotoModel photo : dataList) {
            // Photos without a server id are left out of the request.
            if (photo.getSucessNetImageId() != null) {
                CertificateImage certificateImage = new CertificateImage();
                certificateImage.setId(photo.getSucessNetImageId());
                certificateImage.setName(photo.getCertificationName());
                certificateImages.add(certificateImage);
            }
        }
        return certificateImages;
    }
    
    @OnClick(R.id.back_icon)
    public void back() {
        onBack();
    }
    
    @Override
    protected void onSafeBack() {
        // RESULT_OK is returned with an empty intent, so the caller gets no data beyond the result
        // code.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }
}
