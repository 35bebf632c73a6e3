/*
 * Sends a non-GET request that starts a class lesson. The caller builds a Params with the lesson
 * id, whether the student is present and the address details. getBody serializes that object with
 * Gson into the single "body" parameter, and the reply is parsed as StartClassResult.
 */
package com.peltaren.teacher.task.course.lesson.begin;

import android.content.Context;

import com.google.gson.Gson;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 任务：开始上课
 */
public class StartClassTask extends ApiRequest<StartClassResult> {
    private Params params;

    public StartClassTask(Context context, TaskCallback<StartClassResult> callback, Params params) {
        super(context, callback, StartClassResult.class);
        this.params = params;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("body", getBody()));
    }

    private String getBody() {
        // Gson keeps field names as declared, so the keys are course_lesson_id, student_status and
        // a nested address object. Fields that are null are left out under Gson's default
        // settings.
        Gson gson = new Gson();
        String body = gson.toJson(params).toString();
        return body;
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/course/lesson", "v1.4.0", "begin");
    }

    @Override
    protected void setHeader(HashMap<String, String> headers) {
        super.setHeader(headers);
    }

    // 开始上课Body
    public static class Params {
        private String course_lesson_id;
        private String student_status;// 学生是否到场
        private Address address = new Address();          // 地址信息

        public Params(String course_lesson_id, boolean isStudentHere, String province, String city, String district,
                      String detailAddress, String longitude, String latitude) {
            this.course_lesson_id = course_lesson_id;
            // Presence maps to code strings: true gives "1" and false gives "2".
            if (isStudentHere) {
                student_status = "1";
            } else {
                student_status = "2";
            }

            address.province  = province;
            address.city = city;
            address.district = district;
            address.address = detailAddress;
            address.longitude = longitude;
            address.latitude = latitude;
        }

        // 地址信息
        public class Address {
            private String province = "";
            private String city = "";
            private String district = "";
            private String address = "";
            private String longitude = "";
            private String latitude = "";
        }
    }
}
