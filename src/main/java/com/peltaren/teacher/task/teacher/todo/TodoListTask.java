package com.peltaren.teacher.task.teacher.todo;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.zennotor.common.activtiy.basemodule.baselist.baselist.BaseListApiRequest;

import java.util.List;
import java.util.Map;

public class TodoListTask extends BaseListApiRequest {

    public TodoListTask(Context c, TaskCallback cb, Class clazz, Map attr) {
        super(c, cb, clazz, attr);
    }

    @Override
    protected void addParam(List list, Map attr) {
        // Both values are cast from the raw map. A value that is not a String throws
        // ClassCastException, and a missing key sends a null parameter value.
        list.add(new RequestParam("start", (String) attr.get("start")));
        list.add(new RequestParam("count", (String) attr.get("count")));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/todo", "v1.7.0", "list");
    }
}
