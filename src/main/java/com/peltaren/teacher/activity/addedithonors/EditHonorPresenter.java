/*
 * Turns the activity's events into model operations and the model's results into view updates. To
 * save, it validates the title and requires a change against the origin data. It then either
 * uploads a new image, which the model chains into create or update, or calls create or update
 * directly. Delete goes straight to the model. Both save and delete post a "profileChanged" string
 * on the default EventBus once the request is started. onTaskComplete hides the progress dialog
 * and uses the model's task type to pick the toast and to decide whether to finish. The back
 * button and the back key both consult isDataChanged before leaving.
 */
package com.peltaren.teacher.activity.addedithonors;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.hq.hqlib.exception.ServerException;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.teacherpagemodel.TeachHonor;
import com.peltaren.teacher.R;
import com.peltaren.teacher.api.ApiRequest;
import com.peltaren.teacher.task.teacher.honor.create.CreateHonorTask;
import com.peltaren.teacher.task.teacher.honor.update.UpdateHonorTask;
import com.zennotor.common.utils.AppUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * Connects the view and the model. It creates its own model and keeps photoFile between takePhoto
 * and the camera result, across a recreation of the activity too.
 */
public class EditHonorPresenter implements EditHonorContract.Presenter {
    private File photoFile;

    EditHonorContract.EditHonorModel model;
    EditHonorContract.View view;

    public EditHonorPresenter(EditHonorContract.View view) {
        this.view = view;
        model = new EditHonorModel(this);
    }

    @Override public void init() {
        Activity activity = view.getActivity();

        Intent intent = activity.getIntent();
        // The model reads originData from the launch intent here; this must run before
        // showOriginData or any other call to model.getOriginData.
        model.initData(intent);
    }

    @Override public void showOriginData() {
        TeachHonor originData = model.getOriginData();
        view.setTitleText(originData.getHonorTitle());
        view.setContentText(originData.getHonorContent());
        view.showImage(originData.getHonorImgUrl());
        // Delete is shown only when editing an honor that already has an id.
        view.setDeleteVisible(!model.isCreateHonor());
    }

    @Override public void onBackPressed() {
        if (isDataChanged()) {
            view.showExitConfirm();
        } else {
            view.finish();
        }
    }

    @Override public void onSave() {
        // Validation failures and the no-change case are thrown as Exceptions whose message
        // becomes the toast, so no request is sent.
        try {
            validateTitle();
            if(!isDataChanged()) {
                Activity activity = view.getActivity();
                String errorText = activity.getString(R.string.error_no_edit_changed);
                throw new Exception(errorText);
            }

            // For example, a camera path from takePhoto differs from the origin url, so the photo
            // is uploaded before saving; an unchanged url, or an empty one after a removal, skips
            // the upload.
            if (!TextUtils.isEmpty(view.getImageUrl()) && !model.getOriginData().getHonorImgUrl().equals(view.getImageUrl())) {
                model.pushImageToCloudAndSaveHonor(view.getActivity(), view.getImageUrl());
            } else if (model.isCreateHonor()) {
                model.createHonor(view.getActivity());
            } else {
                model.updateHonor(view.getActivity());
            }

            // This is posted as soon as the request is started, before any result arrives.
            EventBus.getDefault().post("profileChanged");
        } catch (Exception e) {
            view.showToast(e.getMessage());
        }
    }

    @Override public void onDelete() {
        model.deleteHonor(view.getActivity());

        EventBus.getDefault().post("profileChanged");
    }

    @Override public void onTaskStart() {
        view.showProgress();
        AppUtils.hideKeyboard(view.getActivity());

    }

    @Override public void onTaskComplete(HttpResult result, Exception e) {
        view.hideProgress();
        // Success requires no exception and a successful HttpResult; a failure that comes with a
        // null exception ends in showError's network message, because null is not a
        // ServerException.
        if (isSuccessful(result, e)) {
            switch (model.getTaskType()) {
                case EditHonorModel.TASK_CREATE:
                case EditHonorModel.TASK_UPDATE:
                    view.showToast("保存成功");
                    // Create and update share one message, and both close the screen.
                    view.finish();
                    break;
                case EditHonorModel.TASK_DELETE:
                    view.showToast("删除成功");
                    view.finish();
                    break;
                case EditHonorModel.TASK_PUSH_IMAGE:
                    view.showToast("上传成功");
                    break;
                default:
                    break;
            }
        } else {
            showError(e);
        }
    }

    @Override public void onTaskCancel() {
        view.hideProgress();
    }

    @Override public CreateHonorTask.Param buildCreateParam() {
        CreateHonorTask.Param param = new CreateHonorTask.Param();
        param.name = view.getTitleInput();
        param.description = view.getContentText();
        return param;
    }

    @Override public UpdateHonorTask.Param buildUpdateParam() {
        UpdateHonorTask.Param param = new UpdateHonorTask.Param();
        param.id = model.getOriginData().getId();
        param.name = view.getTitleInput();
        param.description = view.getContentText();
        return param;
    }

    public boolean hasPendingRequest() {
        Activity activity = view.getActivity();
        // Covers both the image upload, which the model tracks, and API requests registered for
        // this activity.
        return model.hasUploadFileTask() || ApiRequest.isActivityHasRequesting(activity);
    }

    @Override public void cancelRequests() {
        ApiRequest.cancelActivityAllRequests(view.getActivity());
    }

    @Override public boolean handleKeyDown(int keyCode, KeyEvent event) {
        if (hasPendingRequest()) {
            // cancelRequests reaches only ApiRequest, so the upload is cancelled separately; the
            // key is consumed either way and the screen stays open.
            cancelRequests();
            if (model.hasUploadFileTask()) {
                model.cancelUploadFileTask();
            }
        } else if (isDataChanged()) {
            view.showExitConfirm();
        } else {
            return view.defaultKeyDown(keyCode, event);
        }

        return true;
    }

    public boolean isDataChanged() {
        TeachHonor originData = model.getOriginData();

        // Compares all three fields with plain equals; for example, removing an image makes the
        // view url "" differ from a non-empty origin url, which counts as a change.
        return !originData.getHonorTitle().equals(view.getTitleInput()) ||
                !originData.getHonorContent().equals(view.getContentText()) ||
                !originData.getHonorImgUrl().equals(view.getImageUrl());
    }

    @Override public void pickImageFromGallery() {
        try {
            // ACTION_GET_CONTENT is tried first; if no app handles it, ACTION_PICK on the external
            // image store is the fallback, using the same request code 8101 that the activity
            // handles.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
            intent.setType("image/*");
            view.startActivityForResult(intent, 8101);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            try {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                view.startActivityForResult(intent, 8101);
            } catch (Exception e1) {
                e.printStackTrace();
            }
        }
    }

    @Override public void takePhoto() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The millisecond timestamp gives each capture a new file name; the activity gets the path
        // back through getPhotoPath for request code 100, not from the result intent.
        photoFile = new File(Environment
                .getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        try {
            view.startActivityForResult(intent, 100);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override public String getPhotoPath() {
        // Valid only after takePhoto has run, on this presenter or on the one whose state was
        // restored into it; before that, photoFile is null.
        return photoFile.getPath();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        // The camera app may run while the activity is destroyed. Saving the file here lets the
        // recreated presenter still find the captured photo.
        outState.putSerializable("photoFile", photoFile);
    }

    @Override public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Replaces photoFile with the saved value, which is null when no photo had been taken.
        photoFile = (File) savedInstanceState.getSerializable("photoFile");
    }

    @Override public void clearImageId() {
        model.deleteImageId();
    }

    public void showError(Exception e) {
        // A ServerException shows its own message; any other exception is treated as a network
        // error.
        if (isServerError(e)) {
            view.showToast(e.getMessage());
        } else if (isNetworkError(e)) {
            view.showToast(view.getActivity().getString(R.string.network_error));
        } else {
            view.showToast("保存失败");
        }
    }

    private boolean isSuccessful(HttpResult result, Exception e) {
        return e == null && result.isSuccess();
    }

    private void validateTitle() throws Exception {
        if (TextUtils.isEmpty(view.getTitleInput())) {
            // onSave's catch shows this message as the toast.
            throw new Exception("请输入所获荣誉名称");
        }
    }

    private boolean isServerError(Exception e) {
        return e instanceof ServerException;
    }

    private boolean isNetworkError(Exception e) {
        return !(e instanceof ServerException);
    }
}
