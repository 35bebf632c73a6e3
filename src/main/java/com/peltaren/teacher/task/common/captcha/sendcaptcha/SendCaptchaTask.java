/*
 * Asks common/captcha/v1.0.0/sendCaptcha to send a captcha to a phone number and takes a plain
 * HttpResult back. The request is a POST whose single body parameter carries a JSON string with
 * the phone. CheckCaptchaTask posts the same phone together with a code to the neighbouring
 * checkCaptcha path.
 */
package com.peltaren.teacher.task.common.captcha.sendcaptcha;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SendCaptchaTask extends ApiRequest<HttpResult> {

    public static class SendCaptchaParam {
        public String phone;

        public SendCaptchaParam(String phone) {
            this.phone = phone;
        }
    }

    /**
     * Set once in the constructor and read by getBody when addParam builds the parameters.
     */
    SendCaptchaParam param;

    public SendCaptchaTask(Context context, TaskCallback<HttpResult> callback,
                           SendCaptchaParam sendCaptchaParam) {
        super(context, callback, HttpResult.class);
        this.param = sendCaptchaParam;
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    @Override
    protected void addParam(List<RequestParam> param) {
        param.add(new RequestParam("body", getBody()));
    }

    /**
     * A null phone leaves the key out of the JSON, giving the body {}.
     */
    private String getBody() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", this.param.phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("common/captcha", "v1.0.0", "sendCaptcha");
    }
}
