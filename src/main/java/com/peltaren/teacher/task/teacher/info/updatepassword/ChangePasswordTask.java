/*
 * Sends a password change to the teacher/info updatePassword endpoint (v1.0.0) and reads the reply
 * as a plain HttpResult. The caller builds a ChangePasswordParam holding the current and new
 * password. addParam serializes it with Gson into one "body" parameter, and isGetMethod marks the
 * request as non-GET.
 */
package com.peltaren.teacher.task.teacher.info.updatepassword;

import android.content.Context;

import com.google.gson.Gson;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.util.PathBuilder;
import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.api.ApiRequest;

import java.util.List;

public class ChangePasswordTask extends ApiRequest<HttpResult> {

    ChangePasswordParam param;

    public ChangePasswordTask(Context context, TaskCallback<HttpResult> callback, ChangePasswordParam param) {
        super(context, callback, HttpResult.class);
        this.param = param;
    }

    @Override
    protected void addParam(List<RequestParam> list) {
        list.add(new RequestParam("body", getJsonBody()));
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    /**
     * Gson uses the public field names as JSON keys, so the server receives password and
     * new_password exactly as declared below; renaming those fields changes the payload.
     */
    private String getJsonBody() {
        return new Gson().toJson(param);
    }

    @Override
    protected String getPath() {
        return PathBuilder.buildPath("teacher/info", "v1.0.0", "updatePassword");
    }

    public static class ChangePasswordParam {
        public String password;
        public String new_password;

        public ChangePasswordParam(String origin, String newPWD) {
            this.password = origin;
            this.new_password = newPWD;
        }
    }

}
