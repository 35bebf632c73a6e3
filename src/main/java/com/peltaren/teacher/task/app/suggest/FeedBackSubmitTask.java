/*
 * Submits user feedback as a non-GET request to the suggest submit endpoint, version v1.7.0. The
 * constructor keeps the form values, and addParam packs them into one JSON string sent as the
 * single body parameter.
 */
package com.peltaren.teacher.task.app.suggest;

import android.content.Context;
import android.text.TextUtils;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackSubmitTask extends ApiRequest<HttpResult> {

    private String content;
    private String osVersion;
    private String phoneModel;
    private String type;
    private String imageIds;

    public FeedBackSubmitTask(Context context, TaskCallback<HttpResult> loader, Class<HttpResult> resultClazz,
                              String content, String osVersion, String phoneModel, String type, String imageIds) {
        super(context, loader, resultClazz);
        this.content = content;
        this.osVersion = osVersion;
        this.phoneModel = phoneModel;
        this.type = type;
        this.imageIds = imageIds;
    }

    @Override
    protected void addParam(List<RequestParam> requestParam) {

        requestParam.add(new RequestParam("body", getBody()));
    }

    private String getBody() {
        JSONObject body = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so a null content, version, model
            // or type is simply left out of the body.
            body.put("content", content);
            body.put("os_version", osVersion);
            body.put("phone_model", phoneModel);
            body.put("type", type);

            // image_ids is sent only when non-empty, e.g. null or "" leaves the key out.
            if (!TextUtils.isEmpty(imageIds)) {
                body.put("image_ids", imageIds);
            }
        } catch (JSONException e) {
            // On a JSON error the body built so far is still returned and sent.
            e.printStackTrace();
        }
        return body.toString();
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    @Override
    protected String getPath() {

        return PathBuilder.build("app/suggest", "v1.7.0", "submit");
    }

    @Override
    protected void setHeader(HashMap<String, String> headerMap) {

        // Adds no headers of its own beyond the base ones.
        super.setHeader(headerMap);
    }


}
