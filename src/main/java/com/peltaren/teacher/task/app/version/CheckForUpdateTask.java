/*
 * Asks the server for app version information on the app/v1.0.0/version path and parses the reply
 * into VersionResult. It sends no parameters and only overrides the ApiRequest hooks for path,
 * parameters, headers and timeout.
 */
package com.peltaren.teacher.task.app.version;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 检查是否有更新
 */
public class CheckForUpdateTask extends ApiRequest<VersionResult> {


    public CheckForUpdateTask(Context context, TaskCallback<VersionResult> callback) {
        super(context, callback, VersionResult.class);
    }

    @Override
    protected void addParam(List<RequestParam> params) {

    }


    @Override
    protected String getPath() {
        return PathBuilder.build("app", "v1.0.0", "version");
    }

    @Override
    protected void setHeader(HashMap<String, String> headers) {
        super.setHeader(headers);
    }

    /**
     * Returns 2000, a tenth of the 20000 that UploadImageTask uses, so this check gives up far
     * sooner than an upload.
     */
    @Override
    protected int getTimeOutMS() {
        return 2000;
    }
}
