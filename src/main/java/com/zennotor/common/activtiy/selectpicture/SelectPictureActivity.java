/*
 * Lets the user pick an image from a gallery or take one with the camera, then returns the image's
 * Uri to the caller and closes. Each button hides the window and launches an external activity for
 * a result, and onActivityResult turns that result into this activity's own result. For the
 * camera, the target file path is kept in currentPhotoPath and saved in the instance state, so it
 * survives if the activity is recreated while the camera is open.
 */
package com.zennotor.common.activtiy.selectpicture;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import com.zennotor.common.R;
import com.zennotor.common.utils.CacheImageUtils;
import com.zennotor.common.utils.ToastUtils;

import java.io.File;

public class SelectPictureActivity extends Activity {

    /**
     * The request codes tell the two flows apart in onActivityResult. They are constant finals,
     * which is why they can be used as switch case labels.
     */
    private final int albumRequestCode = 1001;
    private final int captureRequestCode = 1002;

    /**
     * The file the camera was told to write to. The capture result is built from this path, not
     * from the returned Intent.
     */
    private String currentPhotoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_picture);
        bindClickListeners();

        // Restores the path after recreation; without it a capture result would have no file to
        // point at.
        if (null != savedInstanceState) {
            currentPhotoPath = savedInstanceState.getString("filePath");
            Log.d("SelectPictureActivity", "onCreate=>filePath" + currentPhotoPath);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putString("filePath", currentPhotoPath);
        }
        Log.d("SelectPictureActivity", "onSaveInstanceState=>filePath" + currentPhotoPath);
    }

    /**
     * Bind click listeners to buttons
     */
    private void bindClickListeners() {
        findViewById(R.id.select_picture_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the whole window before the external screen opens; nothing makes it
                // visible again before finish.
                hideDecorView();
                pickFromAlbum();
            }
        });
        findViewById(R.id.select_picture_capture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDecorView();
                capturePhoto();
            }
        });
    }

    private void hideDecorView() {
        getWindow().getDecorView().setVisibility(View.GONE);
    }

    /**
     * Pick photo from album
     */
    private void pickFromAlbum() {
        // Tries GET_CONTENT first and falls back to ACTION_PICK on the media store images
        // collection. Both use the same request code, so their results are handled alike.
        try {
            Intent getIntent = new Intent(Intent.ACTION_GET_CONTENT, null);
            getIntent.setType("image/*");
            startActivityForResult(getIntent, albumRequestCode);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            //No GET_CONTENT may exist in some devices
            try {
                Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
                pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                startActivityForResult(pickIntent, albumRequestCode);
            } catch (Exception e1) {
                //Unknown error. Also report.
                e1.printStackTrace();
            }
        }
    }

    /**
     * Capture photo by camera
     */
    private void capturePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = CacheImageUtils.createImageFile();
        // When no file can be created, a toast asks the user to check the SD card and no camera is
        // launched.
        if (photoFile == null) {
            ToastUtils.showToast(this, "请检查SD卡");
        } else {
            currentPhotoPath = photoFile.getAbsolutePath();
            // EXTRA_OUTPUT makes the camera write the full image into photoFile.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            //Start capture activity for result
            try {
                startActivityForResult(intent, captureRequestCode);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result, including a user cancel, ends as RESULT_CANCELED; every path reaches
        // finish.
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
        } else {
            switch (requestCode) {
                // The picker's returned Intent, with its content Uri, is passed through unchanged.
                case albumRequestCode:
                    break;
                case captureRequestCode:
                    //Return the captured image file
                    data = new Intent().setData(Uri.fromFile(new File(currentPhotoPath)));
                    break;
            }
            this.setResult(RESULT_OK, data);
        }
        finish();
    }

    @Override
    public void finish() {
        // Every finish, including those on error, closes with no enter animation and the
        // dialog_exit exit animation.
        super.finish();
        //Override the pop down animation
        overridePendingTransition(0, R.anim.dialog_exit);
    }
}
