/*
 * Saves writing images for a course lesson through the lesson/plan saveWriting endpoint (v1.5.0)
 * as a non-GET request. It builds the same body as SaveContentTask, except that the joined image
 * ids go under writing_pids. addParam sends the JSON text from getBody as the single "body"
 * parameter.
 */
package com.peltaren.teacher.task.teacher.lesson.homework.plan;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.util.PathBuilder;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.utils.DisplayFormatUtils;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveWritingTask extends ApiRequest<HttpResult> {

    private List<String> images;
    private String courseLessonId;

    public SaveWritingTask(Context context, TaskCallback<HttpResult> callback, List<String> images, String courseLessonId) {
        super(context, callback, HttpResult.class);
        this.images = images;
        this.courseLessonId = courseLessonId;
    }


    @Override
    protected void addParam(List<RequestParam> list) {
        list.add(new RequestParam("body", getBody()));
    }

    private String getBody() {
        JSONObject jsonObject = new JSONObject();
        try {
            // A JSONException is only printed, and the partly built object is still returned. A
            // null courseLessonId leaves its key out, because org.json's put removes a name given
            // a null value.
            jsonObject.put("writing_pids", DisplayFormatUtils.joinWithComma(images));
            jsonObject.put("course_lesson_id", courseLessonId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    @Override
    protected String getPath() {
        return PathBuilder.buildPath("lesson/plan", "v1.5.0", "saveWriting");
    }


    @Override
    protected void setHeader(HashMap<String, String> head) {
        super.setHeader(head);
    }
}
