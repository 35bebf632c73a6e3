/*
 * Crop screen: start() launches it for a result with the image path in the "path" extra, and
 * onCreate binds the buttons and has Glide load that path into the zoom view inside
 * CropImageLayout. The OK button writes the cropped square to a new cache file and returns its
 * absolute path in "crop_image_path" with RESULT_OK. The close icon and back key only finish with
 * a slide-down exit, so the caller gets Android's default RESULT_CANCELED.
 */
package com.ralsanix.cropimage;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.Glide;

import java.io.File;

public class CropImageActivity extends Activity {
    public CropImageLayout cropLayout;

    public static void start(Activity activity, String path, int requestCode) {
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putExtra("path", path);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        bindViews();
        loadImage();
    }

    private void bindViews() {
        cropLayout = (CropImageLayout) findViewById(R.id.clipImageLayout);
        findViewById(R.id.okBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmCrop();
            }
        });

        findViewById(R.id.close_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitWithAnimation();
            }
        });
    }

    private void loadImage() {
        // Paints the status bar black on API 21 and up; any failure is printed and ignored so the
        // image still loads.
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(0xff000000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String path = getIntent().getStringExtra("path");
        Glide.with(this).load(path).dontAnimate().into(cropLayout.getZoomImageView());
    }

    /**
     * If createCacheImageFile returns null, saveCroppedImage returns false for it, so the result
     * becomes RESULT_CANCELED.
     */
    public void confirmCrop() {
        File cropFile = CropImageFiles.createCacheImageFile();
        boolean cropSuccess = cropLayout.cropToFile(cropFile);

        if (cropSuccess) {
            Intent data = new Intent();
            data.putExtra("crop_image_path", cropFile.getAbsolutePath());
            setResult(RESULT_OK, data);

        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        switch (keyCode) {
            // Back is consumed so it uses the same slide-down exit as the close icon.
            case KeyEvent.KEYCODE_BACK:
                exitWithAnimation();
                handled = true;
                break;
            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }
        return handled;
    }

    private void exitWithAnimation() {
        finish();
        // Called right after finish() so the closing transition has no enter animation and slides
        // this screen down.
        overridePendingTransition(0, R.anim.push_out_down);
    }
}
