/*
 * Builds a POST request that resets a password from a phone number, a new password and a code. The
 * caller's Param is kept until the base ApiRequest calls addParam, which turns it into one JSON
 * string under the key "body". The reply is read as a plain HttpResult.
 */
package com.peltaren.teacher.task.teacher.forgetpassword;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;
import com.peltaren.teacher.utils.Md5Utils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetSetPasswordTask extends ApiRequest<HttpResult> {
    /**
     * Read only when getBody runs, so edits to its public fields made before the request is built
     * still reach the body.
     */
    Param param;

    public ForgetSetPasswordTask(Context context, TaskCallback<HttpResult> taskCallback,
                                 Param forgetSetPasswordParam) {
        super(context, taskCallback, HttpResult.class);

        this.param = forgetSetPasswordParam;
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    @Override
    protected void addParam(List<RequestParam> list) {
        list.add(new RequestParam("body", getBody()));
    }

    private String getBody() {
        JSONObject body = new JSONObject();

        try {
            body.put("phone", this.param.phone);
            // The password is passed through Md5Utils.md5, and only that result goes into the
            // JSON.
            body.put("password", Md5Utils.md5(this.param.password));
            body.put("code", this.param.code);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return body.toString();
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher", "v1.0.0", "forgetPassword");
    }

    public static class Param {
        public String phone;
        public String password;
        public String code;

        public Param(String phone, String password, String code) {
            this.phone = phone;
            this.password = password;
            this.code = code;
        }
    }
}
