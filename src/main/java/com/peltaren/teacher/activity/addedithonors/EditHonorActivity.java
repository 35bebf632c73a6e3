/*
 * Screen for creating or editing one honor entry, with a title, a description and an optional
 * certificate image. It implements the contract's View and creates its presenter in onCreate.
 * Button clicks, the back key, saved state and activity results are all forwarded to that
 * presenter. The certificate ImageView's tag is the view's only record of the current image,
 * either a remote url or a local file path: showImage writes it and getImageUrl reads it, so
 * picker, camera and viewer results all pass through showImage. Request codes 100, 8101 and 10003
 * must match the codes used by the presenter and by viewCertificate.
 */
package com.peltaren.teacher.activity.addedithonors;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.utils.ImageLoader;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.ConfirmDialog;
import com.zennotor.common.widget.HQEditTextArea;
import com.zennotor.common.widget.OptionsDialog;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.photos.ViewPhotosActivity;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.utils.UriPathResolver;

public class EditHonorActivity extends BaseAdaptActivity implements EditHonorContract.View {
    @BindView(R.id.title_et) EditText titleEt;
    @BindView(R.id.content_eta) HQEditTextArea contentEt;
    @BindView(R.id.certificate_iv) ImageView certificateIv;
    @BindView(R.id.delete) TextView delete;

    EditHonorContract.Presenter presenter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new EditHonorPresenter(this);

        setContentView(R.layout.activity_edit_honor);
        ButterKnife.bind(this);

        // init must run before showOriginData so the model has read originData from the launch
        // intent, and both must run after bind because showOriginData writes into the bound views.
        presenter.init();
        presenter.showOriginData();
    }

    @OnClick({R.id.back, R.id.save, R.id.certificate_iv, R.id.delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                presenter.onBackPressed();
                break;
            case R.id.save:
                presenter.onSave();
                break;
            case R.id.certificate_iv:
                onCertificateClick();
                break;
            case R.id.delete:
                showDeleteConfirm();
                break;
        }
    }

    @Override public String getTitleInput() {
        return titleEt.getText().toString();
    }

    @Override public String getContentText() {
        return contentEt.getText().toString();
    }

    @Override public void setTitleText(String text) {
        titleEt.setText(text);
    }

    @Override public void setContentText(String text) {
        contentEt.setText(text);
    }

    @Override public void showImage(String url) {
        // The tag is set even for an empty url, so after a removal getImageUrl returns the empty
        // string rather than the previous image.
        certificateIv.setTag(R.integer.imageTag, url);

        // An empty url shows the placeholder drawable; anything else, whether a remote url or a
        // local path, goes to ImageLoader.
        if (TextUtils.isEmpty(url)) {
            certificateIv.setImageResource(R.drawable.image_home_honor_certificate);
        } else {
            ImageLoader.load(this, url, certificateIv);
        }
    }

    @Override public void setDeleteVisible(boolean visible) {
        if (visible) {
            delete.setVisibility(View.VISIBLE);
        } else {
            delete.setVisibility(View.GONE);
        }
    }

    @Override public void showToast(String text) {
        ToastUtils.showToast(this, text);
    }

    @Override public void showExitConfirm() {
        // Only the second button has a listener, and the first gets null, so confirming with the
        // second button is the only way this dialog finishes the activity.
        ConfirmDialog.create(this,
                getString(R.string.warn_exit_editing),
                "取消", "确定", null,
                new ConfirmDialog.OnSecondButtonClickListener() {
                    @Override public void onSecondClick() {
                        finish();
                    }
                });
    }

    public void showDeleteConfirm() {
        // Nothing is deleted until the second button is pressed, which then calls
        // presenter.onDelete.
        ConfirmDialog.create(this,
                getString(R.string.warn_delete),
                "取消", "确定", null,
                new ConfirmDialog.OnSecondButtonClickListener() {
                    @Override public void onSecondClick() {
                        presenter.onDelete();
                    }
                });
    }

    @Override public void showProgress() {
        showLoadingDialog();
    }

    @Override public void hideProgress() {
        hideLoadingDialog();
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key goes to the presenter, which may consume it; every other key, and any
        // back press the presenter lets through, reaches the platform via defaultKeyDown.
        return keyCode == KeyEvent.KEYCODE_BACK ? presenter.handleKeyDown(keyCode, event) : defaultKeyDown(keyCode, event);
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter keeps the camera target file in this bundle so the file survives a
        // recreation of the activity.
        presenter.onSaveInstanceState(outState);
    }

    @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        presenter.onRestoreInstanceState(savedInstanceState);
    }

    @Override public void onDestroy() {
        // Requests registered for this activity through ApiRequest are cancelled before
        // super.onDestroy runs.
        presenter.cancelRequests();

        super.onDestroy();
    }

    @Override public boolean defaultKeyDown(int keyCode, KeyEvent event) {
        // Calls the inherited handler directly; calling this.onKeyDown here instead would route
        // the back key to the presenter again and loop.
        return super.onKeyDown(keyCode, event);
    }

    @Override public Activity getActivity() {
        return this;
    }

    @Override public String getImageUrl() {
        // Returns whatever showImage last stored: a remote url, a local file path, or an empty
        // string.
        return (String) certificateIv.getTag(R.integer.imageTag);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result code, such as a cancelled picker or viewer, leaves the image as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // photo taken with the camera
                case 100:
                    showImage(presenter.getPhotoPath());
                    break;
                // image picked from the gallery
                case 8101:
                    // UriPathResolver turns the picked content Uri into a file path, which the
                    // save flow later uploads because it differs from the origin url.
                    showImage(getPathFromUri(data.getData()));
                    break;
                // returned from the photo viewer; an empty url means the image was removed
                case 10003:
                    String url = data.getStringExtra("EXTRA_PHOTO_URL");
                    if (TextUtils.isEmpty(url)) {
                        showImage("");
                        // Clearing the model's image id as well means the next save sends an empty
                        // image id instead of the original one.
                        presenter.clearImageId();
                    }
                    break;
            }
        }
    }

    public String getPathFromUri(Uri uri) {
        return UriPathResolver.getPathFromUri(this, uri);
    }

    private void onCertificateClick() {
        // With no image yet, a tap offers gallery or camera; with an image, it opens the viewer,
        // whose result is handled under request code 10003.
        if (TextUtils.isEmpty(getImageUrl())) {
            showImageOptions();
        } else {
            viewCertificate();
        }
    }

    private void showImageOptions() {
        new OptionsDialog(this, "选择照片", "相册", "拍照")
                .setOnClickListener(new OptionsDialog.OnClickListener() {
                    @Override
                    public void onClick(int id, View view) {
                        // Id 0 starts the gallery picker and id 1 the camera; any other id does
                        // nothing.
                        switch (id) {
                            case 0:
                                presenter.pickImageFromGallery();
                                break;
                            case 1:
                                presenter.takePhoto();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    private void viewCertificate() {
        Intent intent = new Intent(getActivity(), ViewPhotosActivity.class);
        // The viewer receives the current url under the same extra key that onActivityResult reads
        // back.
        intent.putExtra("EXTRA_PHOTO_URL", getImageUrl());
        startActivityForResult(intent, 10003);
    }
}
