/*
 * Base screen for setting a question as pictures. The user adds images from the album or the
 * camera, a ShowImageFragment holds and uploads them, and the subclass's submitImages receives the
 * uploaded images as ImageModel objects. The camera path keeps its output uri in captureUri and
 * saves it across recreation; both pick paths return through onActivityResult, which adds the
 * paths to the fragment. A submit either hands the models over at once, or sets submitting and
 * shows a loading dialog until an "all_picture_uploaded" event arrives on the EventBus. A back
 * action either cancels that wait or, when pictures exist, asks for confirmation before leaving.
 */
package com.peltaren.teacher.activity.imageforquestion;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.model.image.ImageModel;
import com.zennotor.common.utils.NetworkUtils;
import com.zennotor.common.utils.PictureFileUtils;
import com.zennotor.common.utils.ScreenUtils;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.ConfirmDialog;
import com.zennotor.common.widget.OptionsDialog;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.albumpickimage.AlbumPickImageActivity;
import com.peltaren.teacher.activity.showimagefragment.ShowImageFragment;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * 用图片形式给学生出题的父类
 */
public abstract class ImageForQuestionBaseActivity extends BaseAdaptActivity {
    // back icon
    @BindView(R.id.back_icon)
    FrameLayout backIcon;
    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.empty_capture_image_view)
    ImageView emptyCaptureImageView;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.submit_btn)
    TextView submitBtn;
    @BindView(R.id.no_empty_container)
    RelativeLayout noEmptyContainer;
    @BindView(R.id.action_bar_container)
    View actionBarContainer;

    // 是否正在提交请求
    private boolean submitting = false;

    // fragment
    private ShowImageFragment showImageFragment;

    // 拍照的uri
    private Uri captureUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_for_question);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so String events on the default bus reach
        // onEvent only while this screen exists.
        EventBus.getDefault().register(this);
        initActionBar();
        if (savedInstanceState != null) {
            // Restored before the fragment is set up, so a camera result delivered after
            // recreation still finds the photo uri.
            captureUri = savedInstanceState.getParcelable("uri");
        }
        initFragment(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            captureUri = savedInstanceState.getParcelable("uri");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app may run while this activity is destroyed; without this, onCameraResult
        // would see a null uri and hide the picture area.
        outState.putParcelable("uri", captureUri);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onEvent(String data) {
        switch (data) {
            case "all_picture_uploaded":
                onAllPicturesUploaded();
                break;
            case "flag_image_view":
                hidePictureArea();
                break;
            default:
                break;
        }
    }

    /**
     * 所有图片都上传结束
     */
    private void onAllPicturesUploaded() {
        // Acts only while a submit is waiting, so upload events that arrive with no pending
        // submit, or after onSafeBack cancelled the wait, do nothing.
        if (submitting) {
            submitting = false;
            // All uploads can end with some failed; in that case the user sees a failure toast and
            // the selection is cleared instead of submitting.
            if (showImageFragment.allPicturesUploaded()) {
                hideLoadingDialog();
                submitImages(showImageFragment.toImageModels());
                showImageFragment.refreshAdapter();
            } else {
                hideLoadingDialog();
                ToastUtils.showToast(this, getString(R.string.submit_image_fail));
                showImageFragment.clearSelection();
            }
        }
    }

    /**
     * 提交图片
     */
    public abstract void submitImages(List<ImageModel> modelList);

    /**
     * 显示拍照选项
     */
    private void showPhotoOptions() {
        new OptionsDialog(ImageForQuestionBaseActivity.this, "选择照片", "相册", "拍照")
                .setOnClickListener(new OptionsDialog.OnClickListener() {
                    @Override
                    public void onClick(int which, View dialogView) {
                        // Index 0 matches the first option label (album) and 1 the second
                        // (camera), in the order passed to the dialog.
                        switch (which) {
                            case 0:
                                openAlbum();
                                break;
                            case 1:
                                checkCameraPermission();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * 打开相册
     */
    public void openAlbum() {
        AlbumPickImageActivity.startFromActivity(this, 0, 20, 1);
    }

    /**
     * 打开拍照
     */
    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes to EXTRA_OUTPUT and the result intent is not read, so the uri must
        // be stored here for onCameraResult.
        captureUri = PictureFileUtils.getPictureUri();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        try {
            startActivityForResult(intent, 2);
        } catch (ActivityNotFoundException e) {
            // When no camera app exists, the exception is only logged and the screen stays as it
            // was.
            e.printStackTrace();
        }
    }

    /**
     * 相机是否可用
     */
    private boolean canOpenCamera() {
        boolean result = false;
        try {
            // Opens and at once releases the camera as a probe; Camera.open throws a
            // RuntimeException when the camera cannot be opened, which makes the result false.
            Camera.open().release();
            result = true;
        } catch (RuntimeException e) {
            // ignore
        }
        return result;
    }

    /**
     * 检查拍照权限
     */
    private void checkCameraPermission() {
        // On Marshmallow and later, a failed probe leads to a runtime CAMERA request with code 2.
        // On older versions the capture intent starts without any check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!canOpenCamera()) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 2);
            } else {
                openCamera();
            }
        } else {
            openCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2:
                // An empty grantResults, as when the request is interrupted, counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    ToastUtils.showToast(this, "拍照权限被拒绝");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2: 拍照, 1: 相册
        if (requestCode == 2) {
            onCameraResult(resultCode);
        } else if (requestCode == 1) {
            onAlbumResult(resultCode, data);
        }
    }

    /**
     * 拍照结果处理
     */
    private void onCameraResult(int resultCode) {
        // A cancelled capture and a lost uri both hide the picture area; on success the uri's path
        // goes to the fragment as a one-element list.
        if (resultCode == RESULT_OK && captureUri != null) {
            String captureImage = captureUri.getPath();
            ArrayList<String> selected = new ArrayList<>();
            selected.add(captureImage);
            showPictureArea();
            showImageFragment.addImagePaths(selected);
        } else {
            hidePictureArea();
        }
    }

    /**
     * 相册选择照片回调.
     */
    private void onAlbumResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            handleAlbumData(data);
        } else {
            hidePictureArea();
        }
    }

    /**
     * 处理相册返回的图片路径
     *
     * @param data intent
     */
    private void handleAlbumData(Intent data) {
        // Reads the paths the album screen returned under the "selected" extra.
        ArrayList<String> selectedList = data.getStringArrayListExtra("selected");
        showPictureArea();
        showImageFragment.addImagePaths(selectedList);
    }

    /**
     * 显示要出的图片
     */
    private void showPictureArea() {
        noEmptyContainer.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏要出的图片
     */
    private void hidePictureArea() {
        noEmptyContainer.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
    }

    /**
     * 初始化ActionBar
     */
    private void initActionBar() {
        // On KitKat and later the status bar is made translucent, and the actionBarContainer
        // placeholder is given the status bar's height so content starts below it. On older
        // versions the placeholder is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) actionBarContainer.getLayoutParams();
            params.height = ScreenUtils.getStatusBarHeight(this);
            actionBarContainer.setLayoutParams(params);
        } else {
            actionBarContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化 fragment
     */
    private void initFragment(Bundle savedInstanceState) {
        // Only a fresh start adds a fragment. After recreation the FragmentManager has already
        // restored it, so it is found by the same tag, and adding it again would stack a second
        // copy.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putInt("from", 5);
            bundle.putInt("already_upload_image_size", 0);
            showImageFragment = ShowImageFragment.newInstance(bundle);
            ft.add(R.id.fragment_container, showImageFragment, "imageforquestion");
            ft.commit();
        } else {
            // After recreation the picture area is shown without asking the fragment whether it
            // holds any pictures.
            showImageFragment = (ShowImageFragment) getSupportFragmentManager().findFragmentByTag("imageforquestion");
            // 显示图片
            showPictureArea();
        }
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.back_icon, R.id.empty_capture_image_view, R.id.submit_btn})
    public void onClick(View v) {
        // One handler serves all three bound views and dispatches on the view id.
        switch (v.getId()) {
            case R.id.back_icon:
                onBackClick();
                break;
            case R.id.empty_capture_image_view:
                showPhotoOptions();
                break;
            case R.id.submit_btn:
                onSubmitClick();
                break;
            default:
                break;
        }
    }

    /**
     * 提交按钮
     */
    private void onSubmitClick() {
        // 网络校验
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Three cases. If everything is uploaded, the images are submitted at once. If all
            // uploads finished but some failed, the failed ones are retried and the screen waits.
            // If uploads are still running, it only waits. Both waiting cases set submitting, so
            // the next "all_picture_uploaded" event completes the submit.
            boolean allUploaded = showImageFragment.allPicturesUploaded();
            boolean allFinished = showImageFragment.allPicturesFinished();
            if (allUploaded) {
                submitImages(showImageFragment.toImageModels());
            } else if (allFinished) {
                showLoadingDialog();
                submitting = true;
                showImageFragment.uploadFailedPictures();
            } else {
                showLoadingDialog();
                submitting = true;
            }
        } else {
            ToastUtils.showToast(this, getString(R.string.network_error));
        }
    }

    @Override
    protected void onSafeBack() {
        // While a submit is pending, back only cancels the wait and closes the loading dialog;
        // otherwise it acts like the back icon.
        if (submitting) {
            submitting = false;
            hideLoadingDialog();
        } else {
            onBackClick();
        }
    }

    /**
     * 返回按钮
     */
    private void onBackClick() {
        // Asks for confirmation only when the fragment exists and holds pictures; otherwise the
        // page closes at once.
        if (showImageFragment != null && showImageFragment.hasPictures()) {
            showDiscardDialog();
        } else {
            finishPage();
        }
    }

    /**
     * 退出统一操作
     */
    private void finishPage() {
        if (showImageFragment != null) {
            // Every exit path goes through here, so the fragment's reserved call runs before
            // finish.
            showImageFragment.reserved();
        }
        finish();
    }

    /**
     * 显示放弃选择照片，给学生提问题框.
     */
    private void showDiscardDialog() {
        // Only the second button ("确定") leaves the page; null is passed as the first button's
        // listener.
        ConfirmDialog.create(this, "您确定放弃本次出题吗？", "取消", "确定", null, new ConfirmDialog
                .OnSecondButtonClickListener() {
            @Override
            public void onSecondClick() {
                finishPage();
            }
        });
    }
}
