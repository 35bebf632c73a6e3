/*
 * Compresses pictures passed in through start intents and uploads each compressed file, running as
 * a foreground service until every queued picture has finished. onStartCommand adds the pictures
 * to a shared list and a pending count, then hands each one to a CompressTask on a fixed thread
 * pool. The task compresses the picture and calls compressAndUpload, whose callback marks the
 * picture SUCCESS or FAIL and decrements the count. When the count reaches zero the service stops
 * itself, and onDestroy broadcasts the whole list with its states.
 */
package com.peltaren.teacher.service.compressanduploadimage;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.gson.Gson;
import com.zennotor.common.utils.PictureCompressor;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.peltaren.teacher.activity.addimage.PictureModel;
import com.peltaren.teacher.task.common.image.upload.UploadFileHttpUtils;
import com.peltaren.teacher.task.common.image.upload.UploadImageResult;
import com.peltaren.teacher.utils.pictureupload.UploadCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CompressAndUploadImageService extends Service {

    private static final String TAG = "CompressAndUploadImage";
    /**
     * Twice the core count plus one, e.g. 4 cores give 9 threads; used both for the compression
     * pool and for each upload helper's request pool.
     */
    private static final int THREAD_POOL_SIZE = (Runtime.getRuntime().availableProcessors() * 2 + 1);
    private ExecutorService executor;

    /**
     * 待处理的任务数量
     */
    private int pendingTasks;

    private final Object pendingLock = new Object();

    /**
     * Every picture received since creation, in arrival order; its entries are the same objects
     * the tasks update, so the onDestroy broadcast carries their final states.
     */
    private ArrayList<PictureModel> compressedPictures = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate...");
        executor = Executors.newFixedThreadPool(THREAD_POOL_SIZE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy...");
        stopForeground(true);
        // Broadcasts inside the app only, delivered at once, before the list is cleared and
        // shutdownNow, so listeners get every picture with its SUCCESS or FAIL state.
        Intent intent = new Intent("ACTION_COMPRESS_BROADCAST_TEACHER");
        intent.putExtra("KEY_COMPRESS_FLAG_TEACHER", 1);
        intent.putParcelableArrayListExtra("KEY_COMPRESS_RESULT_TEACHER", compressedPictures);
        LocalBroadcastManager.getInstance(this).sendBroadcastSync(intent);
        compressedPictures.clear();
        executor.shutdownNow();
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(1, new Notification());
        enqueueImages(intent, startId);
        // START_NOT_STICKY: if the process is killed, the system does not restart the service to
        // redeliver work.
        return START_NOT_STICKY;
    }

    private void enqueueImages(Intent intent, int startId) {
        ArrayList<PictureModel> arr = intent.getParcelableArrayListExtra("COMPRESS_PARAM_TEACHER");
        // The count is raised before any task is submitted, so a fast first upload cannot drive it
        // to zero while later pictures of this batch are still unqueued.
        synchronized (pendingLock) {
            compressedPictures.addAll(arr);
            pendingTasks += arr.size();
        }
        for (int i = 0; i < arr.size(); i++) {
            executor.execute(new CompressTask(arr.get(i), startId));
        }
    }

    private class CompressTask implements Runnable {

        private final PictureModel picture;
        public boolean cancelled = false;
        /**
         * Holds the start id of the command that queued this picture, used only for logging and
         * passed through to onTaskFinished.
         */
        private int position;

        public CompressTask(PictureModel model, int startId) {
            picture = model;
            cancelled = false;
            position = startId;
        }

        @Override
        public void run() {
            if (cancelled) {
                return;
            }

            //压缩图片
            String destPath = PictureCompressor.prepareUploadImage(getApplicationContext(), picture.getImagePath());
            picture.setZipImagePath(destPath);
            //加入上传队列
            if (!cancelled) {
                compressAndUpload(picture, position);
            }
        }
    }

    private void compressAndUpload(PictureModel picture, int position) {
        UploadFileHttpUtils task = new UploadFileHttpUtils();
        task.configRequestThreadPoolSize(THREAD_POOL_SIZE);
        UploadCallback callback = createUploadCallback(picture, position);
        task.send(picture.getZipImagePath(), callback);
    }

    private UploadCallback createUploadCallback(final PictureModel fPicture, final int fPosition) {
        return new UploadCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
            }

            @Override
            public void onSuccess(ResponseInfo<String> result) {
                super.onSuccess(result);
                //解析json
                Gson gson = new Gson();
                handleUploadResult(result, gson, fPicture, fPosition);
                onTaskFinished(fPosition);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                super.onFailure(error, msg);
                fPicture.setState(PictureModel.UploadState.FAIL);
                onTaskFinished(fPosition);
            }
        };
    }

    private void handleUploadResult(ResponseInfo<String> result, Gson gson, PictureModel fPicture, int fPosition) {
        // Gson returns null for an empty body, which falls into the FAIL branch like an
        // unsuccessful result.
        UploadImageResult uploadResult = gson.fromJson(result.result, UploadImageResult.class);

        if (uploadResult != null && uploadResult.isSuccess()) {
            fPicture.setState(PictureModel.UploadState.SUCCESS);
            fPicture.setImageAlId(uploadResult.image_id);
            if (fPicture.getZipImagePath() != null) {
                // The compressed copy is deleted only after a successful upload; on failure it
                // stays on disk with its path kept in the model.
                new File(fPicture.getZipImagePath()).delete();
            }
            Log.d(TAG, fPosition + " do compress end..." + Thread.currentThread().getId());
        } else {
            fPicture.setState(PictureModel.UploadState.FAIL);
        }
    }

    /**
     * A count of zero or less stops the service, whichever start command queued the last
     * picture.
     */
    private void onTaskFinished(int startId) {
        // Each callback decrements once; e.g. one start with 3 pictures and another with 2 give a
        // count of 5, which reaches zero on the fifth callback.
        synchronized (pendingLock) {
            pendingTasks--;
            if (pendingTasks <= 0) {
                stopSelf();
            }
        }
    }

}
