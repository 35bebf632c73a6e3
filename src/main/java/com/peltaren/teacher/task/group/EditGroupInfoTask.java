/*
 * Sends a group's edited id, name and description as three request parameters to the versioned
 * "update" path under "teacher/team". The reply type EditGroupInfoResult and the callback given to
 * the constructor are handed to the ApiRequest base.
 */
package com.peltaren.teacher.task.group;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;
import com.peltaren.teacher.model.groupinfo.EditGroupInfoResult;

import java.util.List;

/**
 * 修改小组信息接口
 */
public class EditGroupInfoTask extends ApiRequest<EditGroupInfoResult> {

    private String id;
    private String name;
    private String description;

    public EditGroupInfoTask(Context context, TaskCallback callback, String id, String name, String description) {
        super(context, callback, EditGroupInfoResult.class);
        this.id = id;
        this.name = name;
        this.description = description;
    }

    @Override
    protected void addParam(List params) {
        // String.valueOf turns a null id into the text "null" rather than null, while name and
        // description are passed exactly as given.
        params.add(new RequestParam("id", String.valueOf(id)));
        params.add(new RequestParam("name", name));
        params.add(new RequestParam("description", description));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/team", "v1.0.0", "update");
    }
}
