/*
 * Fetches the list of feedback types from the suggest typeList endpoint, version v1.7.0, as a
 * non-GET request with no parameters, parsing the reply into the result class the caller passes
 * in.
 */
package com.peltaren.teacher.task.app.suggest;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

public class FeedbackTypeListTask extends ApiRequest<FeedbackTypeListResult> {

    public FeedbackTypeListTask(Context context, TaskCallback<FeedbackTypeListResult> loader, Class<FeedbackTypeListResult> resultClazz) {
        super(context, loader, resultClazz);
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    @Override
    protected void addParam(List<RequestParam> requestParam) {

    }

    @Override
    protected String getPath() {

        return PathBuilder.build("app/suggest", "v1.7.0", "typeList");
    }

    @Override
    protected void setHeader(HashMap<String, String> headerMap) {

        // Only delegates, so the headers are those the base ApiRequest sets.
        super.setHeader(headerMap);
    }
}
