/*
 * Registers a teacher with a phone number and a code. The request is not sent as a GET. Its only
 * parameter, body, holds a JSON object built from RegisterParam, and the reply is parsed into
 * RegisterResult.
 */
package com.peltaren.teacher.task.teacher.register;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterTask extends ApiRequest<RegisterResult> {

    RegisterParam param;

    public RegisterTask(Context context, TaskCallback<RegisterResult> callback, RegisterParam param) {
        super(context, callback, RegisterResult.class);
        this.param = param;
    }

    /**
     * Returning false here keeps this request from being sent as a GET.
     */
    @Override protected boolean isGetMethod() {
        return false;
    }

    @Override protected void addParam(List<RequestParam> list) {
        list.add(new RequestParam("body", getBody()));
    }

    /**
     * JSONObject.put drops a key whose value is null, so a missing phone or code leaves that key
     * out of the body. A JSONException is only printed, and whatever was put before it is still
     * sent.
     */
    private String getBody() {
        JSONObject object = new JSONObject();
        try {
            object.put("phone", param.phone);
            object.put("code", param.code);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object.toString();
    }

    @Override protected String getPath() {
        return PathBuilder.buildPath("teacher", "v1.0.0", "register");
    }

    public static class RegisterParam {
        public String code;
        public String phone;
    }
}
