/*
 * Overlays the CropZoomImageView with the CoverView mask, both filling this FrameLayout, and
 * passes crop requests to the zoom view. On each size-changing layout it derives one vertical
 * padding and sets it on both children before super.onLayout places them.
 */
package com.ralsanix.cropimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;

public class CropImageLayout extends FrameLayout {
    private CropZoomImageView zoomImageView;
    private CoverView coverView;

    public CropImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        zoomImageView = new CropZoomImageView(context);
        coverView = new CoverView(context);
        android.widget.FrameLayout.LayoutParams lp = new android.widget.FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        android.widget.FrameLayout.LayoutParams lp2 = new android.widget.FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(zoomImageView, lp);
        addView(coverView, lp2);

        coverView.setFocusableInTouchMode(false);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        if (changed) { // 只在尺寸变化的时候，进行布局调整
            // Integer math keeps 256/1920 of the height: a 1920 px height gives 256, a 1280 px
            // height gives 170.
            int verticalPadding = getHeight() * 256 / 1920;
            zoomImageView.setHVerticalPadding(verticalPadding);
            coverView.setHVerticalPadding(verticalPadding);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    public CropZoomImageView getZoomImageView() {
        return zoomImageView;
    }

    /**
     * Returns false when the file is null or the write fails.
     */
    public boolean cropToFile(File cropFile) {
        return zoomImageView.saveCroppedImage(cropFile);
    }
}
