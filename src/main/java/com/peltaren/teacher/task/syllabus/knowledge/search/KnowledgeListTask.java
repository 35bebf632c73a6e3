/*
 * Requests the knowledge point list for a syllabus. stage, subject_id and city from the given
 * KnowledgeTaskParams are sent to the syllabus/knowledge search path at v1.0.0, and
 * KnowledgeResult is the result class given to ApiRequest.
 */
package com.peltaren.teacher.task.syllabus.knowledge.search;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;
import com.peltaren.teacher.model.practice.KnowledgeTaskParams;

import java.util.HashMap;
import java.util.List;

/**
 * 知识点列表接口
 */

public class KnowledgeListTask extends ApiRequest<KnowledgeResult> {

    private KnowledgeTaskParams params;

    public KnowledgeListTask(Context context, TaskCallback<KnowledgeResult> callback, KnowledgeTaskParams params) {
        super(context, callback, KnowledgeResult.class);
        this.params = params;
    }

    @Override
    protected void addParam(List<RequestParam> paramList) {
        paramList.add(new RequestParam("stage", params.getStage()));
        paramList.add(new RequestParam("subject_id", params.getSubject_id()));
        paramList.add(new RequestParam("city", params.getCity()));

        // getStage() must be non-null, because equals is called on it. major_type is sent only
        // when the stage is exactly "3". For example, stage "2" yields three parameters and stage
        // "3" yields four.
        if(params.getStage().equals("3")){
            paramList.add(new RequestParam("major_type", params.getMajor_type()));
        }
    }

    @Override
    protected String getPath() {
        return PathBuilder.buildPath("syllabus/knowledge", "v1.0.0", "search");
    }

    @Override
    protected void setHeader(HashMap<String, String> headers) {
        super.setHeader(headers);
    }
}
