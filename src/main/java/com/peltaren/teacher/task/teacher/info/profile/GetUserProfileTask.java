/*
 * Describes the request for the teacher's profile, whose response is parsed into
 * UserInfoHttpResult and passed to the callback.
 */
package com.peltaren.teacher.task.teacher.info.profile;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.List;

public class GetUserProfileTask extends ApiRequest<UserInfoHttpResult> {

    public GetUserProfileTask(Context context, TaskCallback<UserInfoHttpResult> taskCallback) {
        super(context, taskCallback, UserInfoHttpResult.class);
    }

    /**
     * Adds no parameters of its own, so the request is defined by its path alone.
     */
    @Override
    protected void addParam(List<RequestParam> params) {

    }

    @Override
    protected String getPath() {
        return PathBuilder.joinPath("teacher/info", "v1.3.0", "profile");
    }
}
