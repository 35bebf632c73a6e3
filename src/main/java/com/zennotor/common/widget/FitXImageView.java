/*
 * Sets the image matrix so the drawable scales uniformly until its width equals the view's width,
 * pivoting at the top-left corner. The matrix only takes effect when the scale type is MATRIX.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class FitXImageView extends AppCompatImageView {
    public FitXImageView(Context context) {
        super(context);
    }

    public FitXImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FitXImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean setFrame(int frameLeft, int frameTop, int frameRight, int frameBottom) {
        // The matrix is recomputed on every frame change, because the scale depends on the new
        // width. For example, a 1080 px wide view with a 540 px wide drawable gives a scale of 2
        // on both axes.
        boolean frame = super.setFrame(frameLeft, frameTop, frameRight, frameBottom);
        transformMatrix();
        return frame;
    }

    private void transformMatrix() {
        // Without a drawable there is no intrinsic width to divide by.
        if (getDrawable() == null) {
            return;
        }
        Matrix imageMatrix = getImageMatrix();
        float scale = (float) getWidth() / (float) getDrawable().getIntrinsicWidth();
        imageMatrix.setScale(scale, scale, 0, 0);
        setImageMatrix(imageMatrix);
    }
}
