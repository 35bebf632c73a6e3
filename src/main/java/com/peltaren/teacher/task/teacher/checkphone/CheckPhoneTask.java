/*
 * Asks the server whether a teacher's phone number is already registered. The phone from
 * CheckPhoneTaskParam is wrapped as {"phone": ...} and sent as the "body" parameter of a non-GET
 * request to the checkPhone path. The reply is read as CheckPhoneResult, which decides between a
 * new and an existing user.
 */
package com.peltaren.teacher.task.teacher.checkphone;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 老师检测手机号是否已经存在
 */
public class CheckPhoneTask extends ApiRequest<CheckPhoneResult> {
    private CheckPhoneTaskParam checkPhoneTaskParam;

    public CheckPhoneTask(Context context, TaskCallback<CheckPhoneResult> callback, CheckPhoneTaskParam checkPhoneTaskParam) {
        super(context, callback, CheckPhoneResult.class);
        this.checkPhoneTaskParam = checkPhoneTaskParam;
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }


    @Override
    protected void addParam(List<RequestParam> requestParams) {
        requestParams.add(new RequestParam("body", getBody()));
    }



    /**
     * With a null phone, JSONObject.put stores no key, so the body becomes an empty object. A
     * JSONException is only printed, and the object built so far is still sent.
     */
    private String getBody() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", checkPhoneTaskParam.phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    protected String getPath() {
        return PathBuilder.buildPath("teacher", "v1.0.0", "checkPhone");
    }

    /**
     * Holds the phone number to check; it is read only when the request body is built.
     */
    public static class CheckPhoneTaskParam {
        public String phone;

        public CheckPhoneTaskParam(String phone) {
            this.phone = phone;
        }
    }
}
