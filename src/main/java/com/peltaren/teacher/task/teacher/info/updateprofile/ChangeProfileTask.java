/*
 * Submits profile edits to the teacher/info updateProfile endpoint (v1.4.0) as a non-GET request.
 * When the base class asks addParam for parameters, the image id is copied onto the user.
 * ChangeProfileParam.convertToParam then converts the user, and Gson turns the result into the
 * single "body" parameter.
 */
package com.peltaren.teacher.task.teacher.info.updateprofile;

import android.content.Context;

import com.google.gson.Gson;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.util.PathBuilder;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.Image;
import com.peltaren.teacher.api.ApiRequest;
import com.peltaren.teacher.model.user.User;

import java.util.List;

public class ChangeProfileTask extends ApiRequest<HttpResult> {

    private User user;

    private Image image;

    public ChangeProfileTask(Context context, TaskCallback<HttpResult> callback, User user, Image image) {
        super(context, callback, HttpResult.class);
        this.user = user;
        this.image = image;
    }

    @Override
    protected void addParam(List<RequestParam> list) {
        ChangeProfileParam profile = getUploadTaskParam(user, image);
        String body = getBody(profile);
        list.add(new RequestParam("body", body));
    }

    /**
     * This writes the image id into the caller's own User object, so the change stays after the
     * request; image must be non-null or getId throws a NullPointerException.
     */
    private ChangeProfileParam getUploadTaskParam(User user, Image image) {
        user.imageId = image.getId();
        return ChangeProfileParam.convertToParam(user);
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    private String getBody(ChangeProfileParam param) {
        return new Gson().toJson(param);
    }

    @Override
    protected String getPath() {
        return PathBuilder.buildPath("teacher/info", "v1.4.0", "updateProfile");
    }


}
