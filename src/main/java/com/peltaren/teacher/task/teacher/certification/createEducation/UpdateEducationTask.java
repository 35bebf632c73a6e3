/*
 * Submits education certification details as one JSON body parameter, with isGetMethod returning
 * false. addParam calls getBody, which copies the four Param fields into a JSONObject under
 * snake-case keys, then logs the string and adds it as the body.
 */
package com.peltaren.teacher.task.teacher.certification.createEducation;

import android.content.Context;
import android.util.Log;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传学历认证信息请求接口
 */
public class UpdateEducationTask extends ApiRequest<HttpResult> {

    public static class Param {
        public String education;
        public String school;
        public String major;
        public String imageId;
    }

    /**
     * Read by getBody each time addParam runs, so it must be non-null by then.
     */
    Param param;
    public UpdateEducationTask(Context c, TaskCallback<HttpResult> callback,
                                  Param param) {

        super(c, callback, HttpResult.class);
        this.param = param;
    }

    @Override
    protected void addParam(List<RequestParam> paramList) {
        String body = getBody();
        Log.d("body", body);
        paramList.add(new RequestParam("body", body));
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    private String getBody()
    {
        JSONObject jb = new JSONObject();
        try
        {
            // Android's JSONObject.put removes the key for a null value, so an unset field is left
            // out of the body instead of being sent as null.
            jb.put("education", param.education);
            jb.put("school", param.school);
            jb.put("major", param.major);
            // The camel-case imageId field goes out under the key image_id.
            jb.put("image_id", param.imageId);
        }catch (JSONException e)
        {
            // On JSONException the trace is printed, and the keys put so far are still returned.
            e.printStackTrace();
        }


        return jb.toString();
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/certification", "v1.2.0", "createEducation");
    }
}
