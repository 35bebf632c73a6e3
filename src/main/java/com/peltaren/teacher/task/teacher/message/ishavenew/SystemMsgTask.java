/*
 * Asks teacher/message/isHaveNew at v1.2.0 about one message type. The type string is sent as the
 * type parameter, and the reply is parsed into SystemMsgResult. setHeader only calls the base
 * method.
 */
package com.peltaren.teacher.task.teacher.message.ishavenew;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

public class SystemMsgTask extends ApiRequest<SystemMsgResult> {


    /**
     * These are the values meant for taskType. The constructor doesn't check that one of them is
     * used, so any other string is sent as given.
     */
    public static final String TYPE_COURSE_ASSISTANCE="1";
    public static final String TYPE_FINANCIAL_MANAGER="2";

    private String type;

    public SystemMsgTask(Context context, TaskCallback<SystemMsgResult> callback,String taskType) {
        super(context, callback, SystemMsgResult.class);

        this.type=taskType;
    }

    @Override
    protected void addParam(List<RequestParam> paramList) {

        paramList.add(new RequestParam("type",type));
    }


    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/message", "v1.2.0", "isHaveNew");
    }



    @Override
    protected void setHeader(HashMap<String, String> headerParams) {
        super.setHeader(headerParams);

    }
}
