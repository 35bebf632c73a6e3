/*
 * Sends the login call. The phone and password held in LoginTaskParam are packed into one JSON
 * string, with the password replaced by its Md5Utils.md5 digest, and that string goes out as the
 * single body parameter to teacher/login at v1.0.0. isGetMethod returns false so the base request
 * doesn't handle the call as a GET.
 */
package com.peltaren.teacher.task.teacher.login;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;
import com.peltaren.teacher.utils.Md5Utils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginTask extends ApiRequest<LoginResult> {

    public static class LoginTaskParam {
        public String phone;
        public String password;

        public LoginTaskParam(String rawPhone, String rawPassword) {
            phone = rawPhone;
            password = rawPassword;
        }
    }

    private LoginTaskParam logintaskParam;

    public LoginTask(Context context, TaskCallback<LoginResult> callback, LoginTaskParam loginTaskParam) {
        super(context, callback, LoginResult.class);
        logintaskParam = loginTaskParam;
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    @Override
    protected void addParam(List<RequestParam> paramList) {
        paramList.add(new RequestParam("body", getBody()));
    }

    // JSON body with the phone and the hashed password
    private String getBody() {
        JSONObject object = new JSONObject();
        try {
            object.put("phone", logintaskParam.phone);
            object.put("password", Md5Utils.md5(logintaskParam.password));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }


    @Override
    protected String getPath() {
        return PathBuilder.build("teacher", "v1.0.0", "login");
    }
}
