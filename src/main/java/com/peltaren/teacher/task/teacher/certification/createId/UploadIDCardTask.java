/*
 * Submits identity card certification as one JSON body parameter, with isGetMethod returning
 * false. addParam calls getBody, which copies name, idNumber and imageId into a JSONObject, then
 * logs the string at debug level under tag "body" and adds it.
 */
package com.peltaren.teacher.task.teacher.certification.createId;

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
 * 申请身份证认证请求接口
 */
public class UploadIDCardTask extends ApiRequest<HttpResult> {

    public static class Param {
        public String name;
        public String idNumber;
        public String imageId;
    }

    /**
     * Read by getBody each time addParam runs, so it must be non-null by then.
     */
    Param param;
    public UploadIDCardTask(Context c, TaskCallback<HttpResult> callback,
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
            // A null value makes JSONObject.put drop that key, so unset fields are left out rather
            // than sent as null.
            jb.put("name", param.name);
            // Field names are mapped by hand: idNumber becomes id_number, and imageId becomes
            // image_id.
            jb.put("id_number", param.idNumber);
            jb.put("image_id", param.imageId);
        }catch (JSONException e)
        {
            // On JSONException the trace is printed, and whatever was put before the failure is
            // still returned.
            e.printStackTrace();
        }


        return jb.toString();
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/certification", "v1.2.0", "createId");
    }
}
