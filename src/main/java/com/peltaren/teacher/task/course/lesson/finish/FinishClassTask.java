/*
 * Sends a non-GET request that ends a class lesson, posting the lesson id and address details as
 * one JSON string in the "body" parameter. Params holds the values, getBody nests the address
 * fields under "address" with org.json, and the reply is parsed as a plain HttpResult. The body is
 * also written to the debug log before it is returned.
 */
package com.peltaren.teacher.task.course.lesson.finish;

import android.content.Context;
import android.util.Log;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务：下课
 */
public class FinishClassTask extends ApiRequest<HttpResult> {
    private Params params;

    public FinishClassTask(Context context, TaskCallback callback, Params params) {
        super(context, callback, HttpResult.class);
        this.params = params;
    }

    @Override
    protected void addParam(List params) {
        params.add(new RequestParam("body", getBody()));
    }

    private String getBody() {
        JSONObject json = new JSONObject();
        JSONObject addrJson = new JSONObject();
        // org.json's put removes the key when the value is null. A null province, for example,
        // leaves that key out of the nested address object instead of sending null.
        try {
            json.put("course_lesson_id", params.course_lesson_id);

            addrJson.put("province", params.province);
            addrJson.put("city", params.city);
            addrJson.put("district", params.district);
            addrJson.put("address", params.address);
            addrJson.put("longitude", params.longitude);
            addrJson.put("latitude", params.latitude);

            json.put("address", addrJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("=========",json.toString());
        return json.toString();
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/course/lesson", "v1.1.0", "finish");
    }

    @Override
    protected void setHeader(HashMap headers) {
        super.setHeader(headers);
    }

    // 下课Body
    public static class Params {
        private String course_lesson_id;
        private String province;
        private String city;
        private String district;
        private String address;
        private String longitude;
        private String latitude;

        public Params(String course_lesson_id, String province, String city, String district,
                      String address, String longitude, String latitude) {
            this.course_lesson_id = course_lesson_id;
            this.province = province;
            this.city = city;
            this.district = district;
            this.address = address;
            this.longitude = longitude;
            this.latitude = latitude;
        }
    }
}
