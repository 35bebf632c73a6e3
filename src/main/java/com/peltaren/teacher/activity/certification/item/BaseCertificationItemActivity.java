/*
 * Hosts the shared screen for one certification item: it shows the item's review status, lets the
 * user pick or shoot a proof photo, and saves the item. Saving hides the keyboard and runs the
 * subclass's validate. It then compresses and uploads the photo only if a new one was chosen, and
 * passes the uploaded image id (or null) to the subclass's submit. After a successful server save,
 * the subclass calls saveAndExit to update local settings, post an event and close. The
 * certification and photo path are shared with subclasses and kept across recreation. The back key
 * cancels any compression, upload or API request before it allows leaving.
 */
package com.peltaren.teacher.activity.certification.item;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zennotor.common.utils.ImageLoader;
import com.zennotor.common.utils.ImageZipper;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.ConfirmDialog;
import com.zennotor.common.widget.OptionsDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.peltaren.teacher.R;
import com.peltaren.teacher.api.ApiRequest;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.model.certification.Certification;
import com.peltaren.teacher.task.common.image.upload.UploadFileHttpUtils;
import com.peltaren.teacher.task.common.image.upload.UploadImageResult;
import com.peltaren.teacher.utils.UriPathResolver;
import com.ralsanix.cropimage.CropImageFiles;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * 认证item 页面基类
 */
public abstract class BaseCertificationItemActivity extends BaseAdaptActivity {
    /**
     * Item data read from the intent extra "CERTIFICATION_DATA"; written into saved state as a
     * Parcelable under "certifications".
     */
    protected Certification certification;
    /**
     * Local path of the chosen or captured photo. It is set from the gallery result, or before the
     * camera starts, and is only compressed and uploaded when imageChanged is true.
     */
    protected String filePath = "";
    protected boolean imageChanged = false; //图片是否修改过
    /**
     * Handle of the image upload. hasPendingRequest polls its state and cancelRequests cancels it.
     */
    private HttpHandler uploadTask;
    /**
     * Compressor of the chosen photo. It is created on each upload with a new image and checked
     * and cancelled alongside uploadTask.
     */
    private ImageZipper imageZipper;
    private ImageView photoIv;
    private TextView optionTv;
    private TextView reuploadTv;
    private LinearLayout failedLayout;
    private TextView saveTv;
    /**
     * Package-visible so a subclass can fill in the rejection reason in its failed state.
     */
    TextView failedReasonTv;
    private View selectImageLayout;//选择图片的整个bar

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // restoreState runs before loadCertification, and no views are looked up here.
        // EducationActivity sets its layout and calls initViews only after this returns.
        this.restoreState(savedInstanceState);
        this.loadCertification();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // The camera returns no path, so filePath is stored here. It is then still known if
            // the activity is recreated while the camera app is in front.
            outState.putString("filePath", this.filePath);
            outState.putParcelable("certifications", this.certification);
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back first cancels anything in flight, so a second back is needed to leave. With nothing
        // pending it goes through the same modified-check as the back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.hasPendingRequest()) {
                this.cancelRequests();
            } else {
                this.exitWithConfirm();
            }
        }
        // Returning true consumes every key, not only back.
        return true;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Gallery result: the returned content Uri is resolved to a file path that can be
                // compressed later.
                case 8101:
                    this.filePath = UriPathResolver.getPathFromUri(this, data.getData());
                    this.imageChanged = true;
                    this.showPhoto(this.filePath);
                    break;
                // Camera result: the photo was written to the filePath chosen in takePhoto, so
                // only the flags and preview change.
                case 8102:
                    this.imageChanged = true;
                    this.showPhoto(this.filePath);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 从页面参数中加载Certification对象
     */
    private void loadCertification() {
        this.certification = this.getIntent().getParcelableExtra("CERTIFICATION_DATA");
    }

    /**
     * 初始化页面元素
     */
    protected void initViews() {
        this.saveTv = (TextView) this.findViewById(R.id.certificate_identify_save);
        this.failedLayout = (LinearLayout) this.findViewById(R.id.certificate_identify_failed_fl);
        this.failedReasonTv =
                (TextView) this.findViewById(R.id.certificate_identify_failed_reason_tv);
        this.photoIv = (ImageView) this.findViewById(R.id.certificate_identify_photo);
        this.optionTv = (TextView) this.findViewById(R.id.certificate_identify_option_tv);
        this.reuploadTv = (TextView) this.findViewById(R.id.certificate_identify_reupload_tv);
        this.selectImageLayout = this.findViewById(R.id.select_image_fl);

        this.findViewById(R.id.image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                BaseCertificationItemActivity.this.exitWithConfirm();
            }
        });

        this.findViewById(R.id.certificate_identify_save).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        BaseCertificationItemActivity.this.save();
                    }
                }
        );

        this.findViewById(R.id.select_image_fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                BaseCertificationItemActivity.this.showImageSourceDialog();
            }
        });
    }

    /**
     * 更新页面状态
     */
    protected void applyStatus(final int status) {
        // Status mapping: 0 is under review, 1 is rejected, 2 is passed. Any other value, such as
        // the -1 EducationActivity uses when no record exists, gives the editable state.
        switch (status) {
            case 0:
                this.showReviewingState();
                break;
            case 1:
                this.showFailedState();
                break;
            case 2:
                this.showPassedState();
                break;
            default:
                this.showEditableState();
                break;
        }
    }

    /**
     * Loads no photo, since there is no stored image yet. Only the save button and photo picking
     * are available.
     */
    private void showEditableState() {
        this.saveTv.setVisibility(View.VISIBLE);
        this.failedLayout.setVisibility(View.GONE);
        this.reuploadTv.setVisibility(View.GONE);
        this.selectImageLayout.setClickable(true);//图片可点击
        this.optionTv.setText("请上传照片");
        this.optionTv.setTextColor(this.getResources().getColor(R.color.c2_2));
    }

    /**
     * Read-only: no save button, and the photo bar ignores taps. The stored image comes from the
     * subclass's getImageUrl.
     */
    private void showReviewingState() {
        this.saveTv.setVisibility(View.GONE);
        this.failedLayout.setVisibility(View.GONE);
        ImageLoader.loadWithDefaultPlaceholder(this, this.getImageUrl(), this.photoIv);
        this.reuploadTv.setVisibility(View.GONE);
        this.selectImageLayout.setClickable(false);//图片不可点击
        this.optionTv.setText("审核中");
        this.optionTv.setTextColor(this.getResources().getColor(R.color.c1_1));
    }

    /**
     * Rejected items stay editable. Save, the reason panel and the re-upload hint all show, and
     * the stored photo is displayed until a new one is picked.
     */
    private void showFailedState() {
        this.saveTv.setVisibility(View.VISIBLE);
        this.failedLayout.setVisibility(View.VISIBLE);
        ImageLoader.loadWithDefaultPlaceholder(this, this.getImageUrl(), this.photoIv);
        this.reuploadTv.setVisibility(View.VISIBLE);
        this.selectImageLayout.setClickable(true);//图片可点击
        this.optionTv.setText("审核失败");
        this.optionTv.setTextColor(0xFFF95A5A);
    }

    private void showPassedState() {
        this.saveTv.setVisibility(View.GONE);
        this.failedLayout.setVisibility(View.GONE);
        ImageLoader.loadWithDefaultPlaceholder(this, this.getImageUrl(), this.photoIv);
        this.reuploadTv.setVisibility(View.GONE);
        this.selectImageLayout.setClickable(false);//图片不可点击
        this.optionTv.setText("审核通过");
        this.optionTv.setTextColor(this.getResources().getColor(R.color.c2_2));
    }

    /**
     * Shows a newly chosen local photo and hides the re-upload hint, because a replacement now
     * exists.
     */
    private void showPhoto(final String filePath) {
        ImageLoader.loadWithDefaultPlaceholder(this, filePath, this.photoIv);
        this.reuploadTv.setVisibility(View.GONE);//底部选择是否可用
        this.optionTv.setText("请上传照片");
        this.optionTv.setTextColor(this.getResources().getColor(R.color.c2_2));
    }

    /**
     * 从Save state中加载之前保存的状态
     */
    private void restoreState(final Bundle savedInstanceState) {
        // Only restores on recreation. On a first launch filePath stays "" and certification is
        // taken from the intent.
        if (savedInstanceState != null) {
            this.filePath = savedInstanceState.getString("filePath");
            this.certification = savedInstanceState.getParcelable("certifications");
        }
    }

    /**
     * 选择相册图片
     */
    protected void pickFromGallery() {
        // Tries ACTION_GET_CONTENT first. If no app handles it, it falls back to ACTION_PICK on
        // the media store. Both return under request code 8101.
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
            intent.setType("image/*");
            this.startActivityForResult(intent, 8101);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            try {
                Intent intent = new Intent(Intent.ACTION_PICK,
                        null);
                intent.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                this.startActivityForResult(intent, 8101);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 拍照
     */
    protected void takePhoto() {
        // EXTRA_OUTPUT makes the camera write straight into the temp file, so the result intent
        // carries no data for code 8102.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//调用系统相机
        //存放拍照文件的路径
        File takeFile = CropImageFiles.createTempCacheImageFile();
        // A null file means no temp cache file could be created, so the camera is not started and
        // filePath keeps its old value.
        if (takeFile == null) {
            ToastUtils.showToast(this, "请检查SD卡");
            return;
        }
        // Set before launching, because onActivityResult relies on it to find the captured photo.
        this.filePath = takeFile.getAbsolutePath();
        intent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(takeFile));//表示拍照后的图片的存储位置
        try {
            this.startActivityForResult(intent, 8102);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹出选择图片源的对话框
     */
    protected void showImageSourceDialog() {
        OptionsDialog optionsDialog = new OptionsDialog(this, "选择照片", "相册", "拍照");
        // Position 0 is the first option (gallery) and position 1 the second (camera). Other
        // positions do nothing.
        optionsDialog.setOnClickListener((position, view) -> {
            switch (position) {
                case 0:
                    BaseCertificationItemActivity.this.pickFromGallery();
                    break;
                case 1:
                    BaseCertificationItemActivity.this.takePhoto();
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * 检查页面是否被修改过，如果有， 弹出确认对话框，并在确认后退出页面
     */
    public void exitWithConfirm() {
        // Asks before discarding only when the subclass reports edits. The second dialog button
        // finishes the page.
        if (this.isModified()) {
            ConfirmDialog.createSimple(this, "是否放弃本次编辑", new
                    ConfirmDialog.OnSecondButtonClickListener() {
                        @Override
                        public void onSecondClick() {
                            BaseCertificationItemActivity.this.finish();
                        }
                    });
        } else {
            this.finish();
        }
    }

    /**
     * 保存所有填写的所有内容
     */
    public void save() {
        // validate and the start of upload throw with a user-facing message, which is shown as a
        // toast. upload never runs if validation fails.
        this.hideKeyboard();
        try {
            this.validate();
            this.upload();
        } catch (final Exception e) {
            ToastUtils.showToast(this, e.getMessage());
        }
    }

    /**
     * 上传图片和填写其他内容 首先判断是否有图片上传并成功执行上传姿势压缩，然后再提交其他内容信息
     */
    protected void upload() {
        // From here on, every path must end in hideLoadingDialog. That happens through a compression
        // error or cancel, an upload result or cancel, or the subclass's submit result.
        this.showLoadingDialog();
        //判断图片是否有修改
        if (this.imageChanged) {
            //压缩
            this.imageZipper =
                    new ImageZipper(this.filePath, new ImageZipper.ZipCallback() {
                        @Override
                        public void onSuccess(final File file) {
                            // The compressed file, not the original filePath, is what gets
                            // uploaded.
                            BaseCertificationItemActivity.this.uploadImage(file
                                    .getAbsolutePath());
                        }

                        @Override
                        public void onError(final Exception e) {
                            ToastUtils.showToast(BaseCertificationItemActivity.this, e
                                    .getMessage());
                            BaseCertificationItemActivity.this.hideLoadingDialog();
                        }

                        @Override
                        public void onCancel() {
                            BaseCertificationItemActivity.this.hideLoadingDialog();
                        }
                    });
            this.imageZipper.start();
        } else {
            // Null tells submit that no new image exists, so the subclass must reuse the image it
            // already has.
            this.submit(null);
        }
    }

    /**
     * 上传图片
     */
    private void uploadImage(final String filePath) {
        this.uploadTask = new UploadFileHttpUtils().send(
                filePath,
                new RequestCallBack(this) {
                    @Override
                    public void onSuccess(
                            final ResponseInfo response) {
                        // Only HTTP 200 is parsed. Any other status is reported as a network error
                        // and ends the loading dialog.
                        switch (response.statusCode) {
                            case 200:
                                final UploadImageResult result =
                                        new Gson().fromJson(String.valueOf(response.result), UploadImageResult.class);
                                if (UploadImageResult.isSuccess(result)) {
                                    Log.d("上传图片成功", String.valueOf(response.result));
                                    BaseCertificationItemActivity.this.submit(result
                                            .image_id);
                                } else {
                                    ToastUtils.showToast(
                                            BaseCertificationItemActivity.this,
                                            result.getMessage()
                                    );
                                    BaseCertificationItemActivity.this.hideLoadingDialog();
                                }
                                break;
                            default:
                                ToastUtils.showToast(
                                        BaseCertificationItemActivity.this,
                                        BaseCertificationItemActivity.this.getString(R
                                                .string.error_no_network)
                                );
                                BaseCertificationItemActivity.this.hideLoadingDialog();
                                break;
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        ToastUtils.showToast(
                                BaseCertificationItemActivity.this,
                                BaseCertificationItemActivity.this.getString(R.string.error_no_network)
                        );
                        BaseCertificationItemActivity.this.hideLoadingDialog();
                    }

                    @Override
                    public void onCancelled() {
                        BaseCertificationItemActivity.this.hideLoadingDialog();
                    }
                }
        );
    }

    /**
     * Sends the item to the server. imageId is the freshly uploaded id, or null when the photo was
     * not changed. Each outcome must hide the loading dialog.
     */
    abstract void submit(String imageId);

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // With no focused view there is no window token to use, so nothing is hidden.
        final View view = this.getCurrentFocus();
        if (view != null) {
            final InputMethodManager inputmanger =
                    (InputMethodManager) this.getSystemService(
                            INPUT_METHOD_SERVICE
                    );
            inputmanger.hideSoftInputFromWindow(
                    view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS
            );
        }
    }

    /**
     * True when the form or photo differs from what was loaded. It drives both the discard prompt
     * and the subclass's own validation.
     */
    abstract boolean isModified();

    /**
     * 保存到服务器成功后此方法更新本地缓存并在返回页面发送事件
     */
    protected void saveAndExit() {
        // Order: local settings are updated before the change event is posted and the page closes.
        this.saveToSettings();
        this.postCertificationChanged();
        this.finish();
    }

    /**
     * Writes the saved values into locally cached settings; called only from saveAndExit.
     */
    abstract void saveToSettings();

    /**
     * 发送资质信息变更事件
     */
    protected void postCertificationChanged() {
        // The event is a plain String, so receivers subscribe to String and compare its value.
        EventBus.getDefault().post("certificationChanged");
    }

    /**
     * 验证每个item页面的数据是否填写正确
     */
    abstract void validate() throws Exception;

    /**
     * URL of the already stored photo, loaded by the reviewing, failed and passed states.
     */
    abstract String getImageUrl();

    /**
     * 是否有图片上传请求或http请求正在执行
     */
    private boolean hasPendingRequest() {
        // A running compression counts as pending even before any upload handle exists.
        if (this.imageZipper != null && this.imageZipper.isRunning()) {
            return true;
        }
        if (uploadTask != null) {
            // WAITING, STARTED and LOADING mean the upload is still in flight. Any other state
            // means it has ended.
            switch (uploadTask.getState()) {
                case WAITING:
                case STARTED:
                case LOADING:
                    return true;
                default:
                    break;
            }
        }

        // Also covers requests started through ApiRequest for this activity, such as a subclass's
        // submit.
        return ApiRequest.isActivityHasRequesting(this);
    }

    /**
     * 取消所有请求
     */
    private void cancelRequests() {
        // Each handle is null until its first use, hence the checks. Requests that already
        // finished are cancelled too.
        if (this.imageZipper != null) {
            this.imageZipper.cancel();
        }
        if (this.uploadTask != null) {
            this.uploadTask.cancel();
        }
        ApiRequest.cancelActivityAllRequests(this);
    }
}
