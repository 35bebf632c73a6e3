/*
 * Requests the chapters of one textbook from chapter/v1.0.0/search and parses the reply into
 * ChaptersResult. The textbook id given to the constructor is sent as textbook_id, and
 * ChaptersResult.convertToRootNodeModelList then builds the tree list.
 */
package com.peltaren.teacher.task.chapter.search;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 章节搜索请求
 */
public class ChaptersTask extends ApiRequest<ChaptersResult> {

    private String mTextBookId;

    public ChaptersTask(Context context, TaskCallback<ChaptersResult> callback, String textBookId) {
        super(context, callback, ChaptersResult.class);
        mTextBookId = textBookId;
    }

    @Override
    protected void addParam(List<RequestParam> param) {
        // The id is fixed at construction, so each textbook needs its own task.
        param.add(new RequestParam("textbook_id", mTextBookId));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("chapter", "v1.0.0", "search");
    }

    @Override
    protected void setHeader(HashMap<String, String> headers) {
        super.setHeader(headers);
    }
}
