/*
 * Opens PreviewPictureActivity on a TeacherShowAdapter's full photo list, starting at the tapped
 * photo. A new ArrayList copy of photoUrls is passed, and the adapter's context is cast to
 * Activity.
 */
package com.peltaren.teacher.activity.teacherhomepage.adapter;

import android.app.Activity;
import android.view.View;

import com.peltaren.teacher.activity.previewpicture.PreviewPictureActivity;

import java.util.ArrayList;

final class TeacherPhotoClickListener implements View.OnClickListener {
    private final TeacherShowAdapter adapter;
    /**
     * Captured at bind time. It indexes into the list passed to the preview, so it matches the
     * tapped photo only while photoUrls is unchanged.
     */
    private final int position;

    private TeacherPhotoClickListener(TeacherShowAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(TeacherShowAdapter adapter, int position) {
        return new TeacherPhotoClickListener(adapter, position);
    }

    @Override
    public void onClick(View view) {
        PreviewPictureActivity.start((Activity) adapter.context, new ArrayList<String>(adapter.photoUrls), position);
    }
}
