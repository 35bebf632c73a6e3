/*
 * Sends a new password to the setPassword endpoint as a non-GET request. The constructor only
 * stores the plain password. When parameters are gathered, the password is passed through
 * Md5Utils.md5, placed under the "password" key of a JSON object, and that object's text is sent
 * as the single "body" parameter.
 */
package com.peltaren.teacher.task.teacher.info.setpassword;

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

public class SetPasswordTask extends ApiRequest<HttpResult> {

    private String password;

    public SetPasswordTask(Context context, TaskCallback<HttpResult> taskCallback, String password) {
        super(context, taskCallback, HttpResult.class);
        this.password = password;
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("body", getBody()));
    }

    private String getBody() {
        JSONObject json = new JSONObject();
        // If put throws, the stack trace is printed and the body goes out as an empty JSON object.
        try {
            json.put("password", Md5Utils.md5(password));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    protected String getPath() {
        return PathBuilder.joinPath("teacher/info", "v1.0.0", "setPassword");
    }
}
