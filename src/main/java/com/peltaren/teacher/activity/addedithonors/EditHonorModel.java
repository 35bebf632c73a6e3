/*
 * Holds the honor being edited and runs its network operations, reporting every stage to the
 * presenter. Create, update and delete each pass the task a callback that forwards start,
 * completion and cancellation to the presenter. Each also records itself in taskType so the
 * presenter can choose the right message. A new local image is uploaded first through
 * UploadFileHttpUtils; on success the returned image id replaces lastImageId, and the upload
 * callback starts the create or update. lastImageId starts as the origin's image id, so a save
 * without a new image keeps the existing one.
 */
package com.peltaren.teacher.activity.addedithonors;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.teacherpagemodel.TeachHonor;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.peltaren.teacher.task.common.image.upload.UploadFileHttpUtils;
import com.peltaren.teacher.task.common.image.upload.UploadImageResult;
import com.peltaren.teacher.task.teacher.honor.create.CreateHonorTask;
import com.peltaren.teacher.task.teacher.honor.delete.DeleteHonorTask;
import com.peltaren.teacher.task.teacher.honor.update.UpdateHonorTask;

public class EditHonorModel implements EditHonorContract.EditHonorModel {

    public static final int TASK_CREATE = 0x0;
    public static final int TASK_DELETE = 0x2;
    public static final int TASK_UPDATE = 0x3;
    public static final int TASK_PUSH_IMAGE = 0x4;

    EditHonorContract.Presenter presenter;

    TeachHonor originData;
    /**
     * Holds only the most recent operation: an upload sets TASK_PUSH_IMAGE, and the create or
     * update it chains into then overwrites that value.
     */
    int taskType;
    private HttpHandler<String> httpHandler;
    String lastImageId = "";

    public EditHonorModel(EditHonorContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override public void initData(Intent intent) {
        originData = intent.getParcelableExtra("originData");
        // Without an originData extra the screen edits a blank honor, and isCreateHonor decides
        // between create and update from that honor's id.
        if (originData == null) {
            originData = new TeachHonor("", "", "", "", "");
        }
        lastImageId = originData.getHonorImgId();
    }

    @Override public TeachHonor getOriginData() {
        return originData;
    }

    @Override public boolean isCreateHonor() {
        // A null or empty id selects create over update on save, and it also hides the delete
        // button in showOriginData.
        return TextUtils.isEmpty(originData.getId());
    }

    @Override public void createHonor(Context context) {
        taskType = TASK_CREATE;
        TaskCallback<HttpResult> callback = new TaskCallback<HttpResult>() {
            @Override public void onTaskComplete(TaskCallback<HttpResult> task, HttpResult result, Exception error) {
                presenter.onTaskComplete(result, error);
            }

            @Override public void onTaskStart(TaskCallback task) {
                presenter.onTaskStart();
            }

            @Override public void onCancel() {
                presenter.onTaskCancel();
            }
        };

        CreateHonorTask.Param param = presenter.buildCreateParam();
        // The presenter fills name and description from the view, but the image id comes from the
        // model, which alone tracks an upload that replaced the image or a removal that cleared
        // it.
        param.image_id = lastImageId;
        new CreateHonorTask(context, callback, param).execute();
    }

    @Override public void deleteHonor(Context context) {
        taskType = TASK_DELETE;
        TaskCallback<HttpResult> callback = new TaskCallback<HttpResult>() {
            @Override public void onTaskComplete(TaskCallback<HttpResult> task, HttpResult result, Exception error) {
                presenter.onTaskComplete(result, error);
            }

            @Override public void onTaskStart(TaskCallback task) {
                presenter.onTaskStart();
            }

            @Override public void onCancel() {
                presenter.onTaskCancel();
            }
        };

        DeleteHonorTask.Param param = new DeleteHonorTask.Param();
        param.id = getOriginData().getId();

        new DeleteHonorTask(context, callback, param).execute();
    }

    @Override public void updateHonor(Context context) {
        taskType = TASK_UPDATE;
        TaskCallback<HttpResult> callback = new TaskCallback<HttpResult>() {
            @Override public void onTaskComplete(TaskCallback<HttpResult> task, HttpResult result, Exception error) {
                presenter.onTaskComplete(result, error);
            }

            @Override public void onTaskStart(TaskCallback task) {
                presenter.onTaskStart();
            }

            @Override public void onCancel() {
                presenter.onTaskCancel();
            }
        };

        UpdateHonorTask.Param param = presenter.buildUpdateParam();
        param.image_id = lastImageId;

        new UpdateHonorTask(context, callback, param).execute();
    }

    @Override public int getTaskType() {
        return taskType;
    }

    @Override public void pushImageToCloudAndSaveHonor(final Context context, String imgUrl) {
        taskType = TASK_PUSH_IMAGE;
        UploadFileHttpUtils utils = new UploadFileHttpUtils();
        httpHandler = utils.send(imgUrl, new RequestCallBack<String>() {
            @Override public void onStart() {
                presenter.onTaskStart();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                // Logs progress as a two-digit percentage; for example, current 512 of total 1024
                // gives 50, and 5 percent prints as 05.
                Log.d("上传图片", String.format("%02d", 100 * current / total));
            }

            @Override public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.d("请求结束", responseInfo.result);
                UploadImageResult result = new Gson().fromJson(responseInfo.result, UploadImageResult.class);
                // The id must be stored before proceedAfterUpload, because createHonor and
                // updateHonor copy lastImageId into their params.
                lastImageId = result.image_id;
                proceedAfterUpload();
            }

            @Override public void onFailure(HttpException error, String msg) {
                HttpResult ret = new HttpResult();
                // An upload failure is reported as a completion with a plain Exception, which the
                // presenter's showError treats as a network error.
                ret.setState(95279527);
                ret.setMessage("上传失败");
                Exception exception = new Exception("上传失败");

                presenter.onTaskComplete(ret, exception);
            }

            @Override public void onCancelled() {
                presenter.onTaskCancel();
            }

            // once the image is uploaded, save the honor with the new image id
            private void proceedAfterUpload() {
                if (isCreateHonor()) {
                    createHonor(context);
                } else {
                    updateHonor(context);
                }
            }
        });
    }

    @Override public boolean hasUploadFileTask() {
        // True only while the upload handler is still LOADING; a finished, failed or cancelled
        // upload, or no upload at all, counts as none.
        if (httpHandler != null && httpHandler.getState() == HttpHandler.State.LOADING) {
            return true;
        }
        return false;
    }

    @Override public void cancelUploadFileTask() {
        // httpHandler is null until an upload has started; the presenter calls this only after
        // hasUploadFileTask returned true.
        httpHandler.cancel();
    }

    @Override public void deleteImageId() {
        // Later create or update params then carry this empty string as image_id.
        lastImageId = "";
    }

}
