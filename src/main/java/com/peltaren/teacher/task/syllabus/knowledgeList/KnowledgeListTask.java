/*
 * Requests the knowledge tree of one syllabus by its id and parses the reply as
 * KnowledgeListResult. The base ApiRequest calls addParam and getPath, and this class only
 * supplies the syllabus_id parameter and the knowledgeList path.
 */
package com.peltaren.teacher.task.syllabus.knowledgeList;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

/**
 *  获取课纲知识点树
 */

public class KnowledgeListTask extends ApiRequest<KnowledgeListResult> {

    private String syllabusId;

    public KnowledgeListTask( Context c, TaskCallback<KnowledgeListResult>
            callback, String syllabusId ) {

        super(c, callback, KnowledgeListResult.class);
        this.syllabusId = syllabusId;
    }

    /**{@inheritDoc}*/
    @Override
    protected void setHeader( HashMap< String, String > header ) {
        super.setHeader(header);
    }

    /**{@inheritDoc}*/
    @Override
    protected void addParam( List< RequestParam > paramList ) {
        // The id is sent exactly as passed to the constructor, with no check for null or empty
        // here.
        paramList.add(new RequestParam("syllabus_id", syllabusId));
    }

    /**{@inheritDoc}*/
    @Override
    protected String getPath() {
        return PathBuilder.build("syllabus", "v1.5.0", "knowledgeList");
    }

}
