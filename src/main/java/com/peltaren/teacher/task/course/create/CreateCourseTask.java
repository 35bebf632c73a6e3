/*
 * Sends a request that creates courses from a list of CoursePrice entries, one JSON object per
 * entry. The constructor stores the list, addParam wraps it into a single "body" parameter, and
 * getPath names the versioned create endpoint. The reply is parsed as a plain HttpResult, the type
 * passed to super.
 */
package com.peltaren.teacher.task.course.create;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;
import com.peltaren.teacher.model.course.CoursePrice;

import java.util.HashMap;
import java.util.List;

public class CreateCourseTask extends ApiRequest<HttpResult> {

    private List<CoursePrice> courses;

    public CreateCourseTask(Context context, TaskCallback<HttpResult> callback,
                            List<CoursePrice> courses) {
        super(context, callback, HttpResult.class);
        // Kept by reference and read only when getBody runs, so later changes to the list still
        // reach the body. It must not be null, because getBody iterates it.
        this.courses = courses;
    }

    @Override
    protected boolean isGetMethod() {
        // Returning false opts this request out of the GET method.
        return false;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("body", getBody()));
    }

    /**
     * Builds {"data":[{"stage","grade","teach_subject_id"}, ...]} in list order. An empty list
     * still yields {"data":[]}.
     */
    private String getBody() {
        JsonObject result = new JsonObject();
        JsonArray datas = new JsonArray();
        for (CoursePrice coursePrice : courses) {
            JsonObject data = new JsonObject();
            data.addProperty("stage", coursePrice.getStage());
            data.addProperty("grade", coursePrice.getGrade());
            data.addProperty("teach_subject_id", coursePrice.getSubjectId());
            datas.add(data);
        }
        result.add("data", datas);
        return result.toString();
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/course", "v1.1.0", "create");
    }

    @Override
    protected void setHeader(HashMap<String, String> headers) {
        super.setHeader(headers);
    }
}
