/*
 * Saves the teaching times: the comma-joined slot ids passed in are wrapped in
 * UpLoadSchoolTimeInfo and serialised with Gson into the single "body" parameter, sent with
 * isGetMethod returning false.
 */
package com.peltaren.teacher.task.curriculumschedule;

import android.content.Context;

import com.google.gson.Gson;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;
import com.peltaren.teacher.model.curriculumschedule.UpLoadSchoolTimeInfo;

import java.util.List;

/**
 * Saves the teacher's teaching times: the ids of every chosen slot, comma-joined ("" clears them
 * all), as the JSON body {"time_ids": ...}.
 */
public class UploadSchoolTimesTask extends ApiRequest<UploadSchoolTimesResult> {

    private String timeIds;

    public UploadSchoolTimesTask(Context context, TaskCallback<UploadSchoolTimesResult> callback, String timeIds) {
        super(context, callback, UploadSchoolTimesResult.class);
        this.timeIds = timeIds;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        // A new Gson instance is made on each call, and the body holds whatever string was given,
        // such as "3,7,12", with no check here.
        params.add(new RequestParam("body", new Gson().toJson(new UpLoadSchoolTimeInfo(timeIds))));
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    @Override
    protected String getPath() {
        // Pairs with TimeDetailTask, whose slots supply the time_id values joined into timeIds.
        return PathBuilder.build("teacher/teachtime", "v1.1.0", "update");
    }
}
