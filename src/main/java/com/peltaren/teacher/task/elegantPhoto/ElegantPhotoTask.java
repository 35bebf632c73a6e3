/*
 * Builds one POST request that sends the image id string as JSON under the key image_ids to the
 * updateShowImage path of teacher/info. The answer is parsed into ElegantPhotoResult and handed to
 * the given callback.
 */
package com.peltaren.teacher.task.elegantPhoto;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Saves the homepage photo list ("风采照片"): the comma-joined image ids of every photo to keep,
 * e.g. "12,15"; "" empties the gallery.
 */
public class ElegantPhotoTask extends ApiRequest<ElegantPhotoResult> {
    private String imageIds;

    public ElegantPhotoTask(Context context, TaskCallback<ElegantPhotoResult> callback, String imageIds) {
        super(context, callback, ElegantPhotoResult.class);
        this.imageIds = imageIds;
    }

    @Override
    protected boolean isGetMethod() {
        // False makes the base request send its parameters as a POST.
        return false;
    }

    @Override
    protected void addParam(List<RequestParam> param) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null imageIds makes org.json drop the key, so the body becomes {}.
            jsonObject.put("image_ids", imageIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole JSON text travels as the value of one parameter named body, e.g.
        // {"image_ids":"12,15"}.
        param.add(new RequestParam("body", jsonObject.toString()));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/info", "v1.3.0", "updateShowImage");
    }
}
