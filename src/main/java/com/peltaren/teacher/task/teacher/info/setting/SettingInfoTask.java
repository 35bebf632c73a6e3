/*
 * Requests the teacher's settings from the teacher/info setting endpoint at v1.1.0 and parses the
 * reply into SettingInfoResult.
 */
package com.peltaren.teacher.task.teacher.info.setting;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.List;

public class SettingInfoTask extends ApiRequest<SettingInfoResult> {

    public SettingInfoTask(Context context, TaskCallback<SettingInfoResult> callback) {
        super(context, callback, SettingInfoResult.class);
    }

    @Override
    protected String getPath() {
        return PathBuilder.buildPath("teacher/info", "v1.1.0", "setting");
    }
    /**
     * Left empty because this endpoint is called with no request parameters.
     */
    @Override
    protected void addParam(List<RequestParam> list) {

    }
}
