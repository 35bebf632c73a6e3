/*
 * Submits a teacher licence certification whose body carries only the uploaded image id. addParam
 * calls getBody to wrap the id in a JSONObject, then logs the string at debug level and adds it as
 * the single body parameter, with isGetMethod returning false.
 */
package com.peltaren.teacher.task.teacher.certification.createTeacherLicense;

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
 * 教师资格证认证请求接口
 */

public class UpdateTeacherLicenseTask extends ApiRequest<HttpResult> {
    /**
     * The only value sent, read by getBody each time addParam runs.
     */
    String imageId;
    public UpdateTeacherLicenseTask(Context c, TaskCallback<HttpResult> callback,
                               String imageId) {

        super(c, callback, HttpResult.class);
        this.imageId = imageId;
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
            // With id "12" the body is {"image_id":"12"}, while a null id makes put drop the key
            // and the body becomes {}.
            jb.put("image_id", imageId);
        }catch (JSONException e)
        {
            // On JSONException the trace is printed and the object is still returned.
            e.printStackTrace();
        }


        return jb.toString();
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/certification", "v1.2.0", "createTeacherLicense");
    }
}
