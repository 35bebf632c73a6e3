/*
 * Shows a three-column grid of certificate photos and keeps them in the static PhotoStore list,
 * which the adapter, the background tasks and the upload callbacks all index by position. Photos
 * arrive from the launching intent as finished items, or from the photo picker or the camera as
 * new ones. Each new photo follows a fixed chain: ZipTask compresses it off the main thread,
 * uploadFile sends the compressed file, and createProve submits every uploaded image id. Only then
 * is the photo marked finished and an EventBus message posted. Image status 0 means waiting for
 * compression, 1 uploading, 2 failed (tap to retry) and 3 finished (tap to open details).
 */
package com.peltaren.teacher.activity.certification.othercertification;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hq.hqlib.task.TaskCallback;
import com.zennotor.common.utils.PictureCompressor;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.ConfirmDialog;
import com.zennotor.common.widget.OptionsDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.elegantphotos.PhotosPickActivity;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.model.certification.CertificateImage;
import com.peltaren.teacher.model.elegantphotos.ElegantPhotoModel;
import com.peltaren.teacher.task.common.image.upload.UploadFileHttpUtils;
import com.peltaren.teacher.task.common.image.upload.UploadImageResult;
import com.peltaren.teacher.task.elegantPhoto.UploadPhotosAndDealErrorCallBack;
import com.peltaren.teacher.task.teacher.certification.summary.createotherprove.CreateOtherProveResult;
import com.peltaren.teacher.task.teacher.certification.summary.createotherprove.CreateOtherProveTask;
import com.peltaren.teacher.utils.TraceLogger;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 其他证明界面.
 */
public class OtherCertificationActivity extends BaseAdaptActivity {

    @BindView(R.id.add_photo_btn)
    ImageView addPhotoButton;
    @BindView(R.id.empty_add_photo)
    TextView emptyAddPhotoButton;
    @BindView(R.id.photo_recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;

    /**
     * Static so the camera output location outlives this instance, and also saved under "uri" so
     * it survives process death; onCameraResult reads the captured file's path from it.
     */
    private static Uri cameraImageUri;

    /**
     * Built over PhotoStore's own list object, so the adapter and the store share one list.
     */
    private OtherCertificationAdapter adapter;
    /**
     * Collects each callback made by createUploadCallback; cleanup loops over this list.
     */
    private List<UploadPhotosAndDealErrorCallBack> uploadCallbacks = new ArrayList<>();
    /**
     * Every compression task started, whether by picker, camera or retry, so cleanup can flag each
     * one as cancelled.
     */
    private List<ZipTask> zipTasks = new ArrayList<>();
    /**
     * Created anew for every picker result; camera shots and retries start plain threads instead,
     * so shutdownNow in cleanup does not reach those.
     */
    private ExecutorService zipExecutor;

    /**
     * The list travels under "other_certification_infos", which loadIntentData reads back.
     */
    public static void start(BaseAdaptActivity context, ArrayList<CertificateImage> certificateImages) {
        Intent intent = new Intent(context, OtherCertificationActivity.class);
        intent.putParcelableArrayListExtra("other_certification_infos", certificateImages);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_prove);
        ButterKnife.bind(this);
        // A null bundle means a fresh launch, so photos left in the static store by an earlier
        // visit are dropped; on recreation the pending camera uri is taken from the bundle
        // instead.
        if (savedInstanceState == null) {
            PhotoStore.clear();
        } else {
            cameraImageUri = savedInstanceState.getParcelable("uri");
        }
        // Empty after a fresh start, and after a recreation once the process was killed.
        if (PhotoStore.size() == 0) {
            loadIntentData();
        }
        refreshEmptyState();
        setupRecyclerView();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (cameraImageUri == null) {
            cameraImageUri = savedInstanceState.getParcelable("uri");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("uri", cameraImageUri);
    }

    /**
     * 先请求相机权限.
     */
    private void requestCamera() {
        // Runtime permission exists from API 23 on; below that the camera opens directly. Request
        // code 2 is matched in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23) {
            int hasCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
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
        // Only request code 2 is handled here; on a grant the camera opens, on a refusal a toast
        // is shown, and other codes go to the superclass.
        if (requestCode == 2) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                ToastUtils.showToast(this, "拍照权限被拒绝");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void setupRecyclerView() {
        recyclerView.setHasFixedSize(true);
        // Three columns; setupItemClick must run after the adapter is built, because it attaches
        // the listener to it.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        adapter = new OtherCertificationAdapter(PhotoStore.getPhotos(), this);
        setupItemClick();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void refreshEmptyState() {
        // The add button shows only for 1 to 9 photos; with 0 the empty view and its own add link
        // take over. For example, 10 photos hide the button, and 9 keep it shown.
        if (PhotoStore.size() <= 9 && PhotoStore.size() != 0) {
            addPhotoButton.setVisibility(View.VISIBLE);
        } else {
            addPhotoButton.setVisibility(View.GONE);
        }
        if (PhotoStore.size() > 0) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    private void setupItemClick() {
        adapter.setOnItemClickListener(new OtherCertificationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int event) {
                // Only event 0 is acted on; other event codes from the adapter are ignored.
                if (event == 0) {
                    onItemClicked(position);
                }
            }
        });
    }

    private void onItemClicked(int position) {
        // Failed photos (status 2) are uploaded again, and finished ones (3) open the detail
        // screen; taps on photos that are still waiting or uploading (0 or 1) do nothing.
        if (PhotoStore.getPhotos().get(position).getImageStatus() == 2) {
            retryUpload(position);
        } else if (PhotoStore.getPhotos().get(position).getImageStatus() == 3) {
            openDetail(position);
        }
    }

    private void openDetail(int position) {
        // Only the position is passed; request code 3 returns to onDetailResult, which rebinds the
        // adapter to the whole store.
        Intent intent = new Intent(this, OtherCertificationDetailActivity.class);
        intent.putExtra("index", position);
        startActivityForResult(intent, 3);
    }

    private void retryUpload(int position) {
        startUpload(position);
    }

    /**
     * Restarts the chain from the original image path: the photo is shown at progress 10 and
     * status 1, then compressed again on a new thread.
     */
    private void startUpload(int position) {
        PhotoStore.getPhotos().get(position).setProgress(10);
        PhotoStore.getPhotos().get(position).setImageStatus(1);
        adapter.updatePhoto(PhotoStore.getPhotos(), position);
        String imagePath = PhotoStore.getPhotos().get(position).getImagePath();
        ZipTask zipTask = new ZipTask(position, imagePath);
        zipTasks.add(zipTask);
        Thread zipThread = new Thread(zipTask);
        zipThread.start();
    }

    private void loadIntentData() {
        // Each existing certificate becomes a finished photo (status 3) holding its server id and
        // name, so collectCertificateImages sends it again alongside any new upload.
        List<CertificateImage> certificateImages = getIntent().getParcelableArrayListExtra("other_certification_infos");
        if (certificateImages != null) {
            for (CertificateImage certificateImage : certificateImages) {
                ElegantPhotoModel photoModel = new ElegantPhotoModel();
                photoModel.setImagePath(certificateImage.getUrl());
                photoModel.setImageStatus(3);
                photoModel.setSucessNetImageId(certificateImage.getId());
                photoModel.setCertificationName(certificateImage.getName());
                PhotoStore.add(photoModel);
            }
        }
    }

    @Override
    protected void onSafeBack() {
        // Photos with status 0 or 1 trigger a confirmation; failed and finished photos do not
        // block leaving.
        if (hasUploading()) {
            confirmExit();
        } else {
            cleanup();
            finish();
        }
    }

    @OnClick(R.id.back_icon)
    public void back() {
        onBack();
    }

    /**
     * Stops the picker executor, flags every ZipTask so any that has not yet passed its checks
     * skips the upload, and deletes the compressed copies. Photos stay in PhotoStore until the
     * next fresh onCreate clears it.
     */
    private void cleanup() {
        for (UploadPhotosAndDealErrorCallBack callback : uploadCallbacks) {
        }
        if (zipExecutor != null) {
            zipExecutor.shutdownNow();
        }
        for (ZipTask task : zipTasks) {
            task.cancelled = true;
        }
        for (ElegantPhotoModel model : PhotoStore.getPhotos()) {
            if (!TextUtils.isEmpty(model.getZipImagePath())) {
                new File(model.getZipImagePath()).delete();
            }
        }
    }

    /**
     * Static, so it reads only the shared store. It returns true as soon as one photo has status 0
     * or 1.
     */
    public static boolean hasUploading() {
        for (ElegantPhotoModel photo : PhotoStore.getPhotos()) {
            if (photo.getImageStatus() == 1 || photo.getImageStatus() == 0) {
                return true;
            }
        }
        return false;
    }

    private void confirmExit() {
        // Only the second button ("确定") has a listener; it runs the same cleanup and finish as a
        // normal exit.
        ConfirmDialog.create(this,
            "照片上传中, 是否退出?",
            "取消",
            "确定",
            null,
            new ConfirmDialog.OnSecondButtonClickListener() {
                @Override
                public void onSecondClick() {
                    cleanup();
                    finish();
                }
            });
    }


    @OnClick(R.id.add_photo_btn)
    public void addPhoto() {
        // The limit check is "greater than 9", so with exactly 9 photos the chooser still opens;
        // the picker receives the current count.
        if (PhotoStore.size() > 9) {
            ToastUtils.showToast(this, "选择上传图片数量已达到上限");
        } else {
            showPickDialog();
        }
    }

    @OnClick(R.id.empty_add_photo)
    public void emptyAddPhoto() {
        showPickDialog();
    }

    private void showPickDialog() {

        // Reports an analytics event each time the chooser is opened.
        MobclickAgent.onEvent(this, "10052");

        new OptionsDialog(this, "选择照片", "相册", "拍照")
            .setOnClickListener(new OptionsDialog.OnClickListener() {
                @Override
                public void onClick(int position, View view) {
                    // Option 0 is the album picker; option 1 goes through the camera permission
                    // check.
                    switch (position) {
                        case 0:
                            openPicker();
                            break;
                        case 1:
                            requestCamera();
                            break;
                    }
                }
            });
    }

    /**
     * 跳转到选择照片界面.
     */
    private void openPicker() {
        // Sends the current photo count and source 6; the result comes back with request code 1 to
        // onPickResult, carrying the paths under "selected".
        Intent intent = new Intent(this, PhotosPickActivity.class);
        intent.putExtra("selected_photo_num", PhotoStore.size());
        intent.putExtra("from", 6);
        startActivityForResult(intent, 1);
    }

    private void openCamera() {
        // The output file is created first; if the storage folder cannot be made, a toast is shown
        // and nothing launches. The uri is stored before launch so request code 2 can find it.
        // Without a camera app, the exception is only printed.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri outputUri = createOutputUri(1);
        if (outputUri == null) {
            ToastUtils.showToast(this, "无法创建照片文件");
            return;
        }
        cameraImageUri = outputUri;
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        try {
            startActivityForResult(intent, 2);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void uploadFile(String filePath, final int position) {
        // A new sender is made for each file, and the callback is tied to this photo's position.
        UploadFileHttpUtils uploadUtils = new UploadFileHttpUtils();
        UploadPhotosAndDealErrorCallBack callback = createUploadCallback(position);
        uploadUtils.send(filePath, callback);
    }

    private UploadPhotosAndDealErrorCallBack createUploadCallback(final int position) {

        // Each handler checks that position is still inside the store before touching it, so a
        // callback that arrives after the list got shorter changes nothing.
        UploadPhotosAndDealErrorCallBack callback = new UploadPhotosAndDealErrorCallBack(this) {

            @Override
            public void onStart() {
                super.onStart();
                // The same progress 10 and status 1 that startUpload sets, applied again once
                // sending begins.
                if (PhotoStore.size() > position) {
                    PhotoStore.getPhotos().get(position).setProgress(10);
                    PhotoStore.getPhotos().get(position).setImageStatus(1);
                    adapter.updatePhoto(PhotoStore.getPhotos(), position);
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                super.onSuccess(responseInfo);
                Gson gson = new Gson();
                if (PhotoStore.size() > position) {
                    handleUploadResponse(responseInfo, gson, position);
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                super.onFailure(error, msg);
                // Status 2 makes the item retry on its next tap.
                if (PhotoStore.size() > position) {
                    PhotoStore.getPhotos().get(position).setImageStatus(2);
                    adapter.updatePhoto(PhotoStore.getPhotos(), position);
                }
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
            }
        };
        uploadCallbacks.add(callback);
        return callback;
    }

    private void handleUploadResponse(ResponseInfo<String> responseInfo, Gson gson, int position) {
        // On success the photo moves to progress 60 but keeps status 1 until createProve succeeds.
        // The compressed copy is deleted, and the returned image id is stored so
        // collectCertificateImages includes it.
        UploadImageResult uploadImageResult = gson.fromJson(responseInfo.result, UploadImageResult.class);
        if (uploadImageResult.isSuccess()) {
            PhotoStore.getPhotos().get(position).setProgress(60);
            if (!TextUtils.isEmpty(PhotoStore.getPhotos().get(position).getZipImagePath())) {
                new File(PhotoStore.getPhotos().get(position).getZipImagePath()).delete();
            }
            adapter.updatePhoto(PhotoStore.getPhotos(), position);
            PhotoStore.getPhotos().get(position).setSucessNetImageId(uploadImageResult.image_id);
            createProve(position);
        } else {
            PhotoStore.getPhotos().get(position).setImageStatus(2);
            adapter.updatePhoto(PhotoStore.getPhotos(), position);
        }
    }

    private void createProve(final int position) {
        // The request carries the ids of all uploaded photos in the store, not just this one; the
        // task's result goes to handleProveResult, whether or not an exception occurred.
        List<CertificateImage> certificateImages = collectCertificateImages();
        CreateOtherProveTask task = new CreateOtherProveTask(this, new TaskCallback<CreateOtherProveResult>() {
            @Override
            public void onTaskStart(TaskCallback callback) {

            }

            @Override
            public void onTaskComplete(TaskCallback callback, CreateOtherProveResult result, Exception exception) {
                handleComplete(callback, result, exception);
            }

            public void handleComplete(TaskCallback<CreateOtherProveResult> callback, CreateOtherProveResult result, Exception exception) {
                handleProveResult(result, position);
            }

            @Override
            public void onCancel() {

            }
        }, certificateImages);
        task.execute();
    }

    private void handleProveResult(CreateOtherProveResult result, int position) {
        // A null result and a result that is not a success are both treated as failures, setting
        // status 2.
        if (result != null) {
            if (result.isSuccess()) {
                markSuccess(position);
            } else {
                PhotoStore.getPhotos().get(position).setImageStatus(2);
                adapter.updatePhoto(PhotoStore.getPhotos(), position);
            }
        } else {
            PhotoStore.getPhotos().get(position).setImageStatus(2);
            adapter.updatePhoto(PhotoStore.getPhotos(), position);
        }
    }

    private void markSuccess(int position) {
        // Status 3 and progress 100 finish the photo; the plain string "certificationChanged" is
        // posted on the default EventBus for any subscriber.
        PhotoStore.getPhotos().get(position).setImageStatus(3);
        PhotoStore.getPhotos().get(position).setProgress(100);
        adapter.updatePhoto(PhotoStore.getPhotos(), position);
        EventBus.getDefault().post("certificationChanged");
    }

    @NonNull private List<CertificateImage> collectCertificateImages() {
        // Takes any photo with a non-null server id, whatever its status, in store order, pairing
        // each id with its certification name.
        List<CertificateImage> certificateImages = new ArrayList<CertificateImage>();
        for (ElegantPhotoModel model : PhotoStore.getPhotos()) {
            if (model.getSucessNetImageId() != null) {
                CertificateImage image = new CertificateImage();
                image.setId(model.getSucessNetImageId());
                image.setName(model.getCertificationName());
                certificateImages.add(image);
            }
        }
        return certificateImages;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 1 is the picker, 2 the camera and 3 the detail screen.
        if (requestCode == 2) {
            onCameraResult(resultCode);
        } else if (requestCode == 1) {
            onPickResult(resultCode, data);
        } else if (requestCode == 3) {
            onDetailResult(resultCode);
        }
    }

    private void onCameraResult(int resultCode) {
        if (resultCode == RESULT_OK) {
            // The size before adding is the new photo's index; with 4 photos, the shot goes to
            // index 4, and its ZipTask targets that index. The shot is compressed on its own
            // thread, not through the executor.
            int start = PhotoStore.size();
            String imagePath = cameraImageUri.getPath();
            ElegantPhotoModel photo = new ElegantPhotoModel();
            photo.setImagePath(imagePath);
            photo.setImageStatus(0);
            PhotoStore.add(photo);
            refreshEmptyState();
            adapter.addPhotos(PhotoStore.getPhotos());

            ZipTask task = new ZipTask(start, imagePath);
            zipTasks.add(task);
            Thread zipThread = new Thread(task);
            zipThread.start();
        }
    }

    private void onDetailResult(int resultCode) {
        if (resultCode == RESULT_OK) {
            adapter.setPhotos(PhotoStore.getPhotos());
            refreshEmptyState();
        }
    }

    private void onPickResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // start and end bracket the added photos; with 3 existing and 2 picked, start is 3 and
            // end is 5, and ZipTasks go to indexes 3 and 4. The single-thread pool compresses them
            // one at a time.
            int start = PhotoStore.size();
            addPickedPhotos(data);
            refreshEmptyState();
            int end = PhotoStore.size();
            adapter.insertPhotos(PhotoStore.getPhotos(), start, end);
            ArrayList<String> pickedPaths = collectPathsFrom(start);
            zipExecutor = Executors.newFixedThreadPool(1);
            uploadPicked(start, pickedPaths);
        }
    }

    private void uploadPicked(int start, ArrayList<String> pickedPaths) {
        for (int i = 0; i < pickedPaths.size(); i++) {
            String path = pickedPaths.get(i);
            long length = new File(path).length();
            Runtime runtime = Runtime.getRuntime();
            long freeMemory = runtime.freeMemory();
            // The task's index is the offset into the picked paths plus start, matching the
            // photo's place in the store.
            ZipTask zipTask = new ZipTask(i + start, path);
            zipTasks.add(zipTask);
            zipExecutor.execute(zipTask);
        }
    }

    @NonNull private ArrayList<String> collectPathsFrom(int start) {
        ArrayList<String> pickedPaths = new ArrayList<>();
        // Reads back the paths of the photos added from index start onward, in the same order
        // addPickedPhotos added them.
        for (int i = start; i < PhotoStore.size(); i++) {
            String imagePath = PhotoStore.getPhotos().get(i).getImagePath();
            pickedPaths.add(imagePath);
        }
        return pickedPaths;
    }

    private void addPickedPhotos(Intent data) {
        ArrayList<String> result = data.getStringArrayListExtra("selected");
        for (String path : result) {
            ElegantPhotoModel photo = new ElegantPhotoModel();
            photo.setImagePath(path);
            photo.setImageStatus(0);
            // The index is 1-based: the first photo added to an empty store gets 1, the next 2.
            photo.setIndex(PhotoStore.size() + 1);
            PhotoStore.add(photo);
        }
    }

    /**
     * Compresses one photo off the main thread and then starts its upload. cancelled is checked
     * before compression and again after it, so cleanup during a long compression still stops the
     * upload. The index must still be inside the store before the result is written.
     */
    private class ZipTask implements Runnable {

        private final int index;
        private final String path;
        /**
         * Set by cleanup on the main thread and read by the worker thread.
         */
        public boolean cancelled = false;

        public ZipTask(int index, String path) {
            this.index = index;
            this.path = path;
            this.cancelled = false;
        }

        @Override
        public void run() {
            if (!cancelled) {
                String zipFilePath = "";
                try {
                    zipFilePath = PictureCompressor.prepareUploadImage(OtherCertificationActivity.this, path);
                } catch (Exception e) {
                    // A compression error marks the photo failed (status 2) so a tap can retry it.
                    PhotoStore.getPhotos().get(index).setImageStatus(2);
                }
                if (!cancelled) {
                    // Records the cancel flag, index and compressed path in the trace log.
                    TraceLogger.logTrace("isCancel = " + cancelled + " index = " + index , zipFilePath);
                    if (PhotoStore.size() > index) {
                        PhotoStore.getPhotos().get(index).setZipImagePath(zipFilePath);
                        uploadFile(zipFilePath, index);
                    }
                }
            }
        }
    }

    /**
     * One static list per process, shared by every instance of the activity, the tasks and the
     * callbacks. It outlives the activity, which is why onCreate clears it on a fresh launch and
     * reloads from the intent when it is empty.
     */
    public static class PhotoStore {

        private final static ArrayList<ElegantPhotoModel> photos = new ArrayList<>();

        public static ArrayList<ElegantPhotoModel> getPhotos() {
            return photos;
        }

        public static void clear() {
            photos.clear();
        }

        public static void add(ElegantPhotoModel photo) {
            photos.add(photo);
        }

        public static void removeAt(int index) {
            photos.remove(index);
        }

        public static int size() {
            return photos.size();
        }
    }

    /**
     * Returns a file uri for the new image, or null when createImageFile gives no file.
     */
    public static Uri createOutputUri(int type) {
        File file = createImageFile(type);
        if (file == null) {
            return null;
        }
        return Uri.fromFile(file);
    }

    /**
     * 创建拍照上传的文件路径.
     *
     * @param type 拍照类型
     * @return outputFile
     */
    public static File createImageFile(int type) {
        // Uses a subfolder of the public Pictures directory and returns null if it cannot be
        // created. Only type 1 yields a file, named "IMG_" plus a yyyyMMdd_HHmmss timestamp and
        // ".jpg"; any other type returns null.
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES), "hqyx_post_pic");
        if (!storageDir.exists()) {
            if (!storageDir.mkdirs()) {
                return null;
            }
        }
        // Create an image file name
        String imageFileName = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        String timeStamp = sdf.format(new Date());
        File image = null;
        if (type == 1) {
            imageFileName = "IMG_" + timeStamp;
            image = new File(storageDir.getPath() + File.separator + imageFileName + ".jpg");

        }

        return image;
    }

}
