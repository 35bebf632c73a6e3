/*
 * Manages a grid of up to 30 photos: it shows photos passed in through the intent as already
 * uploaded, lets the user add more from a picker activity or the camera, and uploads each new one
 * in the background. Each new photo goes through a fixed pipeline. It is added to PhotoStore with
 * status 0, compressed by a ZipImageTask off the main thread, uploaded by UploadFileHttpUtils, and
 * then the comma-joined server ids of all photos are submitted through ElegantPhotoTask. Status
 * and progress live on each ElegantPhotoModel in PhotoStore, and the adapter, callbacks and tasks
 * all address it by list index. Leaving while any photo still has status 0 or 1 asks for
 * confirmation first, and cleanUp stops compression and deletes compressed files.
 */
package com.peltaren.teacher.activity.elegantphotos;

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
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.model.elegantphotos.ElegantPhotoModel;
import com.peltaren.teacher.model.teacherhomepage.ShowImage;
import com.peltaren.teacher.task.common.image.upload.UploadFileHttpUtils;
import com.peltaren.teacher.task.common.image.upload.UploadImageResult;
import com.peltaren.teacher.task.elegantPhoto.ElegantPhotoResult;
import com.peltaren.teacher.task.elegantPhoto.ElegantPhotoTask;
import com.peltaren.teacher.task.elegantPhoto.UploadPhotosAndDealErrorCallBack;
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

public class ElegantPhotosActivity extends BaseAdaptActivity {

    /**
     * Holds the photo list in a static field, so it outlives any one activity instance and can be
     * reached through static methods such as hasPendingUploads. Each list position is the index
     * that zip tasks, upload callbacks and the adapter use, so removing an entry shifts every
     * later index.
     */
    public static class PhotoStore {
        private static final ArrayList<ElegantPhotoModel> photos = new ArrayList<>();

        public static ArrayList<ElegantPhotoModel> getPhotos() {
            return photos;
        }

        public static void clear() {
            photos.clear();
        }

        public static void add(ElegantPhotoModel model) {
            photos.add(model);
        }

        public static void removeAt(int position) {
            photos.remove(position);
        }

        public static int size() {
            return photos.size();
        }
    }

    @BindView(R.id.add_photo_btn)
    ImageView addPhotoButton;

    @BindView(R.id.empty_add_photo)
    TextView emptyAddPhotoButton;

    @BindView(R.id.photo_recycle_view)
    RecyclerView recyclerView;

    @BindView(R.id.empty_view)
    LinearLayout emptyView;

    private ElegantPhotoAdapter adapter;
    /**
     * Output file for the camera app. It is kept in the saved state under "uri" because the
     * activity can be recreated while the camera is open, and onCameraResult reads its path.
     */
    private Uri photoUri;

    /**
     * Single-thread pool created for each album result, so compressions of one batch run one at a
     * time in selection order; camera shots use their own thread instead.
     */
    private ExecutorService executor;

    /**
     * Every upload callback created is kept here, and cleanUp iterates over them.
     */
    private List<UploadPhotosAndDealErrorCallBack> uploadCallbacks = new ArrayList<>();
    /**
     * Every zip task started is kept here so cleanUp can set its cancelled flag.
     */
    private List<ZipImageTask> zipTasks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elegant_photos);
        ButterKnife.bind(this);
        // A fresh start empties the static store, which would otherwise still hold photos from an
        // earlier visit in the same process; after recreation only the camera Uri is restored.
        if (savedInstanceState == null) {
            PhotoStore.clear();
        } else {
            photoUri = savedInstanceState.getParcelable("uri");
        }

        loadPhotosFromIntent();
        updateViewState();
        setupRecyclerView();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the Uri only if onCreate did not already set it.
        if (photoUri == null) {
            photoUri = savedInstanceState.getParcelable("uri");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("uri", photoUri);
    }

    private void requestCamera() {
        // Below API 23 the camera permission is granted at install, so the camera opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasCameraPermission = ContextCompat.checkSelfPermission(ElegantPhotosActivity.this,
                    Manifest.permission.CAMERA);

            if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                // Request code 2 must match the case in onRequestPermissionsResult, which opens
                // the camera once permission is granted.
                ActivityCompat.requestPermissions(ElegantPhotosActivity.this,
                        new String[]{Manifest.permission.CAMERA}, 2);
            } else {
                openCamera();
            }
        } else {
            openCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 2:
                // An empty result array, which happens when the request is interrupted, is treated
                // as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    ToastUtils.showToast(ElegantPhotosActivity.this, "拍照权限被拒绝");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }


    private void setupRecyclerView() {
        recyclerView.setHasFixedSize(true);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(ElegantPhotosActivity.this, 3);

        // The adapter is given the same list object that PhotoStore holds, and later updates pass
        // that list back in.
        adapter = new ElegantPhotoAdapter(PhotoStore.getPhotos(), this);
        setItemClickListener();

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void updateViewState() {
        // The add button in the grid shows only while there is at least one photo and fewer than
        // 30; for example, 29 photos show it and 30 hide it. With no photos, the empty view with
        // its own add button is shown instead.
        if (PhotoStore.size() <= 29 && PhotoStore.size() != 0) {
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

    private void setItemClickListener() {
        adapter.setOnItemClickListener(new ElegantPhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int type) {
                // Only clicks of type 0 from the adapter are handled; other types are ignored
                // here.
                if (type == 0) {
                    handleItemClick(position);
                }
            }
        });
    }

    private void handleItemClick(int position) {
        if (PhotoStore.getPhotos().get(position).getImageStatus() == 2) { // 显示重试
            retryUpload(position);
        } else if (PhotoStore.getPhotos().get(position).getImageStatus() == 3) { // 打开详情
            openDetail(position);
        }
    }

    private void openDetail(int position) {
        Intent intent = new Intent(ElegantPhotosActivity.this, ElegantDetailActivity.class);
        intent.putExtra("index", position);
        startActivityForResult(intent, 3);
    }

    private void retryUpload(int position) {
        startUpload(position);
    }

    private void startUpload(int position) {
        // Sets the same starting state of progress 10 and status 1 that the upload callback's
        // onStart sets, then recompresses from the original image path.
        PhotoStore.getPhotos().get(position).setProgress(10);
        PhotoStore.getPhotos().get(position).setImageStatus(1);
        adapter.updatePhotoAt(PhotoStore.getPhotos(), position);

        String imagePath = PhotoStore.getPhotos().get(position).getImagePath();
        ZipImageTask zipTask = new ZipImageTask(position, imagePath);
        zipTasks.add(zipTask);
        new Thread(zipTask).start();

    }

    private void loadPhotosFromIntent() {
        ArrayList<ShowImage> photoModels = getIntent().getParcelableArrayListExtra("photos");
        if (null != photoModels) {
            for (ShowImage showImage : photoModels) {
                ElegantPhotoModel model = new ElegantPhotoModel();
                model.setImagePath(showImage.getUrl());
                // Status 3 marks these as already on the server, so they are not counted as
                // pending and their server id is included in every submit.
                model.setImageStatus(3);
                model.setSucessNetImageId(showImage.getId());
                PhotoStore.add(model);
            }

        }

    }

    @Override
    protected void onSafeBack() {
        // Photos with status 0 or 1 have not finished, so leaving needs confirmation.
        boolean hasPendingUploads = hasPendingUploads();
        if (hasPendingUploads) {
            showExitConfirm();
        } else {
            cleanUp();
            finish();
        }
    }

    // 返回
    @OnClick(R.id.back_icon)
    public void back() {
        onBack();
    }

    private void cleanUp() {

        for (UploadPhotosAndDealErrorCallBack callback : uploadCallbacks) {
        }
        // 取消所有执行中的ZipTasks
        if (null != executor) {
            // Drops queued compressions of the latest album batch and interrupts the one running.
            executor.shutdownNow();
        }

        // Tasks that are already running check this flag after compressing and then skip the
        // upload.
        for (ZipImageTask zipTask : zipTasks) {
            zipTask.cancelled = true;
        }

        // Removes compressed copies left on disk; a successful upload has already deleted its own
        // copy.
        for (ElegantPhotoModel model : PhotoStore.getPhotos()) {
            if (!TextUtils.isEmpty(model.getZipImagePath())) {
                File file = new File(model.getZipImagePath());
                file.delete();
            }
        }

    }

    /**
     * Returns true as soon as one photo has status 0 (added, not yet uploading) or 1 (uploading).
     */
    public static boolean hasPendingUploads() {
        for (ElegantPhotoModel model : PhotoStore.getPhotos()) {
            if (model.getImageStatus() == 1 ||
                    model.getImageStatus() == 0) {
                return true;
            }
        }
        return false;
    }

    private void showExitConfirm() {
        ConfirmDialog.create(ElegantPhotosActivity.this,
                "有上传进程, 是否退出?",
                "取消",
                "确定",
                null,
                new ConfirmDialog.OnSecondButtonClickListener() {
                    @Override
                    public void onSecondClick() {
                        cleanUp();
                        finish();
                    }
                });
    }

    @OnClick(R.id.add_photo_btn)
    public void addPhoto() {

        // Refuses at 30 photos, the same limit at which updateViewState hides this button.
        if (PhotoStore.size() > 29) {
            ToastUtils.showToast(ElegantPhotosActivity.this, "选择上传图片数量以达到上限");
        } else {
            showPickOptions();
        }
    }

    @OnClick(R.id.empty_add_photo)
    public void emptyAddPhoto() {
        showPickOptions();
    }

    private void showPickOptions() {


        MobclickAgent.onEvent(ElegantPhotosActivity.this, "10052");

        OptionsDialog dialog = new OptionsDialog(ElegantPhotosActivity.this, "选择照片", "相册", "拍照");
        dialog.setOnClickListener(new OptionsDialog.OnClickListener() {
            @Override
            public void onClick(int which, View view) {
                switch (which) {
                    case 0:
                        openAlbum();
                        break;
                    case 1:
                        requestCamera();
                        break;
                    default:
                        break;
                }
            }
        });

    }

    private void openAlbum() {
        Intent intent = new Intent(ElegantPhotosActivity.this, PhotosPickActivity.class);
        // Passes the current count so the picker can take the existing photos into account.
        intent.putExtra("selected_photo_num", PhotoStore.size());
        intent.putExtra("from", 5);
        startActivityForResult(intent, 1);
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Media type 1 is the only type createImageFile names a file for; any other gives null.
        photoUri = createImageUri(1);
        if (photoUri == null) {
            ToastUtils.showToast(ElegantPhotosActivity.this, "无法创建图片文件");
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        try {
            startActivityForResult(intent, 2);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void uploadFile(String filePath, final int index) {
        UploadFileHttpUtils uploadFileHttpUtils = new UploadFileHttpUtils();


        uploadFileHttpUtils.send(filePath, createUploadCallback(index));
    }

    private UploadPhotosAndDealErrorCallBack createUploadCallback(final int index) {
        UploadPhotosAndDealErrorCallBack callBack = new UploadPhotosAndDealErrorCallBack(this) {
            @Override
            public void onStart() {
                super.onStart();
                // Upload callbacks can arrive after the store has shrunk, for example after a
                // clear, so an index past the end is ignored.
                if (PhotoStore.size() > index) {
                    PhotoStore.getPhotos().get(index).setProgress(10);
                    PhotoStore.getPhotos().get(index).setImageStatus(1);
                    adapter.updatePhotoAt(PhotoStore.getPhotos(), index);
                }

            }


            @Override
            public void onSuccess(ResponseInfo<String> result) {
                super.onSuccess(result);

                Gson gson = new Gson();
                if (PhotoStore.size() > index) {
                    handleUploadResult(result, gson, index);
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                super.onFailure(error, msg);
                if (PhotoStore.size() > index) {
                    PhotoStore.getPhotos().get(index).setImageStatus(2);
                    adapter.updatePhotoAt(PhotoStore.getPhotos(), index);
                }

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);

            }
        };
        uploadCallbacks.add(callBack);
        return callBack;
    }

    private void handleUploadResult(ResponseInfo<String> result, Gson gson, final int index) {
        // The response body is parsed as JSON into UploadImageResult, and its image_id is the
        // server id used in the submit.
        UploadImageResult res = gson.fromJson(result.result,
                UploadImageResult.class);

        if (res.isSuccess()) {
            // Progress 60 marks the file as uploaded but not yet submitted; markSubmitted later
            // raises it to 100.
            PhotoStore.getPhotos().get(index).setProgress(60);
            if (!TextUtils.isEmpty(PhotoStore.getPhotos().get(index).getZipImagePath())) {
                File file = new File(PhotoStore.getPhotos().get(index).getZipImagePath());
                file.delete();
            }
            adapter.updatePhotoAt(PhotoStore.getPhotos(), index);

            PhotoStore.getPhotos().get(index).setSucessNetImageId(res.image_id);

            // The id must be stored before submitting, because joinImageIds reads ids from the
            // store.
            submitPhotos(index);
        } else {
            PhotoStore.getPhotos().get(index).setImageStatus(2);
            adapter.updatePhotoAt(PhotoStore.getPhotos(), index);
        }

    }

    private void submitPhotos(final int index) {
        // The submit sends the ids of every photo that has one, not only this photo's id.
        StringBuilder ids = joinImageIds();

        new ElegantPhotoTask(this, new TaskCallback() {
            @Override
            public void onTaskStart(TaskCallback task) {

            }

            @Override
            public void onTaskComplete(TaskCallback task, Object result, Exception e) {
                handleResult(task, (ElegantPhotoResult) result, e);
            }

            public void handleResult(TaskCallback<ElegantPhotoResult> task, ElegantPhotoResult result, Exception e) {

                handleSubmitResult(result, index);

            }

            @Override
            public void onCancel() {

            }
        }, ids.toString()).execute();
    }

    private void handleSubmitResult(ElegantPhotoResult result, int index) {
        // A null result and a result that is not a success both set status 2, so the photo shows
        // as retryable and a click restarts the whole upload.
        if (result != null) {
            if (result.isSuccess()) {
                markSubmitted(index);
            } else {
                PhotoStore.getPhotos().get(index).setImageStatus(2);
                adapter.updatePhotoAt(PhotoStore.getPhotos(), index);
            }
        } else {
            PhotoStore.getPhotos().get(index).setImageStatus(2);
            adapter.updatePhotoAt(PhotoStore.getPhotos(), index);
        }

    }

    private void markSubmitted(int index) {
        PhotoStore.getPhotos().get(index).setImageStatus(3);
        PhotoStore.getPhotos().get(index).setProgress(100);
        adapter.updatePhotoAt(PhotoStore.getPhotos(), index);
        // Posts the string "profileChanged" on the default EventBus once this photo is fully
        // submitted.
        EventBus.getDefault().post("profileChanged");
    }

    @NonNull
    private StringBuilder joinImageIds() {
        StringBuilder ids = new StringBuilder();
        for (ElegantPhotoModel model : PhotoStore.getPhotos()) {
            if (null != model.getSucessNetImageId()) {
                ids.append(model.getSucessNetImageId()).append(",");
            }
        }
        // Removes the trailing comma: ids 11 and 42 build "11,42," and this turns it into "11,42".
        // With no ids the builder stays empty.
        if (ids.length() > 0) {
            ids.deleteCharAt(ids.length() - 1);
        }
        return ids;
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Request code 2 is the camera, 1 the album picker and 3 the detail screen, matching the
        // startActivityForResult calls above.
        if (requestCode == 2) {
            onCameraResult(resultCode);
        } else if (requestCode == 1) {
            onAlbumResult(resultCode, data);
        } else if (requestCode == 3) {
            onPreviewResult(resultCode);
        }
    }

    private void onCameraResult(int resultCode) {
        if (resultCode == RESULT_OK) {
            // Read before the add, so it equals the position the new model takes in the list.
            final int index = PhotoStore.size();
            String filePath = photoUri.getPath();

            File file = new File(filePath);
            long length = file.length();
            long freeMemory = Runtime.getRuntime().freeMemory();

            ElegantPhotoModel model = new ElegantPhotoModel();
            model.setImagePath(filePath);
            model.setImageStatus(0);
            PhotoStore.add(model);

            updateViewState();

            adapter.appendPhotos(PhotoStore.getPhotos());

            ZipImageTask zipTask = new ZipImageTask(index, filePath);
            zipTasks.add(zipTask);
            // A camera shot gets its own thread rather than the album executor.
            new Thread(zipTask).start();
        }
    }

    private void onPreviewResult(int resultCode) {
        if (resultCode == RESULT_OK) {
            adapter.setPhotos(PhotoStore.getPhotos());
            updateViewState();
        }
    }

    private void onAlbumResult(int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {
            // oldSize and newSize bound the block of newly added photos: with 4 existing photos
            // and 2 selected, positions 4 and 5 are inserted, compressed and uploaded.
            int oldSize = PhotoStore.size();

            addSelectedPhotos(data);

            updateViewState();

            int newSize = PhotoStore.size();

            adapter.insertPhotos(PhotoStore.getPhotos(), oldSize, newSize);

            ArrayList<String> paths = collectImagePaths(oldSize);

            // A new pool replaces the executor field on each album result.
            executor = Executors.newFixedThreadPool(1);
            startZipping(oldSize, paths);

        }
    }

    private void startZipping(int oldSize, ArrayList<String> paths) {

        for (int i = 0; i < paths.size(); i++) {

            final String path = paths.get(i);

            final File file = new File(path);
            long length = file.length();
            long maxMemory = Runtime.getRuntime().freeMemory();

            // The task index is the photo's position in the store, so a task at i from an oldSize
            // of 4 handles position 4 + i.
            ZipImageTask zipTask = new ZipImageTask(i + oldSize, path);
            zipTasks.add(zipTask);
            executor.execute(zipTask);
        }

    }

    @NonNull
    private ArrayList<String> collectImagePaths(int oldSize) {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = oldSize; i < PhotoStore.size(); i++) {
            paths.add(PhotoStore.getPhotos().get(i).getImagePath());
        }
        return paths;
    }

    private void addSelectedPhotos(Intent data) {
        ArrayList<String> selectedImagePaths = data.getStringArrayListExtra("selected");
        for (String path : selectedImagePaths) {
            ElegantPhotoModel model = new ElegantPhotoModel();
            model.setImagePath(path);
            model.setImageStatus(0);
            // Stores a one-based position: with 2 photos already in the store, the first new photo
            // gets 3.
            model.setIndex(PhotoStore.size() + 1);
            PhotoStore.add(model);
        }
    }

    public static Uri createImageUri(int mediaType) {
        File file = createImageFile(mediaType);
        return file == null ? null : Uri.fromFile(file);
    }

    public static File createImageFile(int mediaType) {

        File file = null;
        // The folder is created under the public Pictures directory; if it neither exists nor can
        // be created, null is returned and openCamera shows a toast.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "hqyx_post_pic");
        if (dir.exists() || dir.mkdirs()) {
            // The name comes from the current time, so a shot at 14:05:09 ends in "_140509.jpg";
            // two shots in the same second would get the same name.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
            String timeStamp = sdf.format(new Date());

            if (mediaType == 1) {
                file = new File(dir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
            }
        }
        return file;
    }

    /**
     * Compresses one image and then starts its upload, on whichever thread runs it. Its index ties
     * the result back to a position in PhotoStore.
     */
    private class ZipImageTask implements Runnable {
        private final int index;
        private final String imagePath;

        public boolean cancelled = false;

        public ZipImageTask(int index, String imagePath) {
            this.index = index;
            this.imagePath = imagePath;
            cancelled = false;
        }

        @Override
        public void run() {
            // cancelled is checked before compressing and again after, so a cleanUp during
            // compression still prevents the upload.
            if (!cancelled) {

                String zipPath = "";
                try {
                    zipPath = PictureCompressor.prepareUploadImage(ElegantPhotosActivity.this, imagePath);
                } catch (Exception e) {
                    PhotoStore.getPhotos().get(index).setImageStatus(2);
                    // error happened
                }
                if (!cancelled) {
                    TraceLogger.logTrace("isCancel = " + cancelled + " index = " + index, zipPath);
                    // The same bounds guard as the upload callbacks, in case the store shrank
                    // during compression.
                    if (PhotoStore.size() > index) {
                        PhotoStore.getPhotos().get(index).setZipImagePath(zipPath);
                        uploadFile(zipPath, index);
                    }
                }


            }
        }
    }
}
