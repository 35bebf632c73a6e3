/*
 * Opens PreviewPictureActivity on a single honor's image when its thumbnail is tapped. The adapter
 * and honor are captured when the row is bound. The adapter's context is cast to Activity, so the
 * adapter must hold an Activity context.
 */
package com.peltaren.teacher.activity.teacherhomepage.adapter;

import android.app.Activity;
import android.view.View;

import com.zennotor.common.model.teacherpagemodel.TeachHonor;
import com.peltaren.teacher.activity.previewpicture.PreviewPictureActivity;

import java.util.ArrayList;

final class HonorPictureClickListener implements View.OnClickListener {
    private final HonorAdapter adapter;
    private final TeachHonor honor;

    private HonorPictureClickListener(
            HonorAdapter adapter, TeachHonor honor) {
        this.adapter = adapter;
        this.honor = honor;
    }

    public static View.OnClickListener create(HonorAdapter adapter, TeachHonor honor) {
        return new HonorPictureClickListener(adapter, honor);
    }

    @Override
    public void onClick(View view) {
        ArrayList<String> list = new ArrayList<>();
        // The preview receives a one-element list, so the start index is 0.
        list.add(honor.getHonorImgUrl());
        PreviewPictureActivity.start((Activity) adapter.context, list, 0);
    }
}
