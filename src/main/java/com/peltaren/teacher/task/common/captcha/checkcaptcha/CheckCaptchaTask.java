/*
 * Posts a phone number and a captcha code to common/captcha/v1.0.0/checkCaptcha and expects only a
 * plain HttpResult back. The values come from a CheckCaptchaParam set at construction. getBody
 * turns them into one JSON string, which addParam sends under the body parameter.
 */
package com.peltaren.teacher.task.common.captcha.checkcaptcha;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckCaptchaTask extends ApiRequest<HttpResult> {

    public static class CheckCaptchaParam {
        public String phone;
        public String code;
    }

    CheckCaptchaParam param;

    public CheckCaptchaTask(Context context, TaskCallback<HttpResult> callback,
                            CheckCaptchaParam checkCaptchaParam) {
        super(context, callback, HttpResult.class);
        this.param = checkCaptchaParam;
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    /**
     * The list argument shadows the param field, which is why getBody reads this.param.
     */
    @Override
    protected void addParam(List<RequestParam> param) {
        param.add(new RequestParam("body", getBody()));
    }

    /**
     * Android's JSONObject drops a key whose value is null, so a null phone or code simply leaves
     * that key out of the body.
     */
    private String getBody() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", this.param.phone);
            jsonObject.put("code", this.param.code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("common/captcha", "v1.0.0", "checkCaptcha");
    }
}
