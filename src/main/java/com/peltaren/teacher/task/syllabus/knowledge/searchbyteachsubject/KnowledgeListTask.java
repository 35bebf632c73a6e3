/*
 * Sends the stage, teaching subject id and city from a KnowledgeTaskParams to the
 * searchByTeachSubject path and parses the reply as KnowledgeResult. The base ApiRequest calls
 * addParam and getPath, and major_type is added only when the stage is "3".
 */
package com.peltaren.teacher.task.syllabus.knowledge.searchbyteachsubject;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;
import com.peltaren.teacher.model.practice.KnowledgeTaskParams;
import com.peltaren.teacher.task.syllabus.knowledge.search.KnowledgeResult;

import java.util.HashMap;
import java.util.List;

public class KnowledgeListTask extends ApiRequest<KnowledgeResult> {

    /**
     * Supplies every request parameter, so it must be non-null when addParam runs.
     */
    private KnowledgeTaskParams params;

    public KnowledgeListTask(Context c, TaskCallback<KnowledgeResult>
            callback, KnowledgeTaskParams params) {

        super(c, callback, KnowledgeResult.class);
        this.params = params;
    }

    /**{@inheritDoc}*/
    @Override
    protected void setHeader(HashMap<String, String> header) {
        super.setHeader(header);
    }

    /**{@inheritDoc}*/
    @Override
    protected void addParam(List<RequestParam> paramList) {
        paramList.add(new RequestParam("stage", params.getStage()));
        paramList.add(new RequestParam("teach_subject_id", params.getSubject_id()));
        paramList.add(new RequestParam("city", params.getCity()));
        // The stage must be non-null because equals is called on it. With stage "3" four
        // parameters are sent, and with any other stage, such as "2", three are sent.
        if (params.getStage().equals("3")) {
            paramList.add(new RequestParam("major_type", params.getMajor_type()));
        }

    }

    /**{@inheritDoc}*/
    @Override
    protected String getPath() {
        return PathBuilder.build("syllabus/knowledge", "v1.5.11", "searchByTeachSubject");
    }

}
