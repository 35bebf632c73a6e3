/*
 * Click listener for one grid cell that opens PreviewPictureActivity on the adapter's whole image
 * list, starting at that cell's position. It reads the adapter's fields at click time, so it sees
 * the list as it is then.
 */
package com.peltaren.teacher.activity.picturehomeworkdetail;

import android.app.Activity;
import android.view.View;

import com.peltaren.teacher.activity.previewpicture.PreviewPictureActivity;

import java.util.ArrayList;

final class PreviewClickListener implements View.OnClickListener {
    private final PictureGridAdapter adapter;
    private final int position;
    private PreviewClickListener(PictureGridAdapter adapter, int position) {
        this.adapter = adapter;

        this.position = position;
    }

    public static View.OnClickListener create(PictureGridAdapter adapter, int position) {

        return new PreviewClickListener(adapter, position);
    }

    @Override
    public void onClick(View view) {
        // The adapter's context must be an Activity and its list an ArrayList, otherwise these
        // casts throw.
        PreviewPictureActivity.start((Activity) (adapter.context), (ArrayList<String>) adapter.items, position);
    }

}
