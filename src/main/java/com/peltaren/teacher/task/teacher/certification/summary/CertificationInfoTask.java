/*
 * Fetches the teacher's certification summary with a GET request that carries no parameters,
 * decoded as CertificationInfo.
 */
package com.peltaren.teacher.task.teacher.certification.summary;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.List;

public class CertificationInfoTask extends ApiRequest<CertificationInfo> {
    public CertificationInfoTask(Context context, TaskCallback<CertificationInfo> callback) {
        super(context, callback, CertificationInfo.class);
    }

    /**
     * Adds nothing, so the summary request sends no parameters of its own.
     */
    @Override
    protected void addParam(List<RequestParam> requestParams) {

    }

    @Override
    protected boolean isGetMethod() {
        return true;
    }

    @Override
    protected String getPath() {
        return PathBuilder.buildPath("teacher/certification","v1.2.0", "summary");
    }
}
