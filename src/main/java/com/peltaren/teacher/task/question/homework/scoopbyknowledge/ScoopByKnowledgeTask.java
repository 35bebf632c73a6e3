/*
 * Posts a knowledge-point question request whose reply is read as a ScoopByKnowledgeResult.
 * Callers place knowledge ids, level, expected count and start offset in
 * ScoopByKnowledgeTaskParam. addParam turns these, plus a fixed page size, into a single JSON
 * string under the key "body", and getPath points at the searchByKnowledgeIntelligent endpoint;
 * isGetMethod returning false keeps it off GET.
 */
package com.peltaren.teacher.task.question.homework.scoopbyknowledge;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.util.PathBuilder;
import com.zennotor.common.utils.ServerDataUtils;
import com.peltaren.teacher.api.ApiRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoopByKnowledgeTask extends ApiRequest<ScoopByKnowledgeResult> {

    /**
     * Must be set before addParam runs; getKnowledgeBody dereferences it without a check.
     */
    private ScoopByKnowledgeTaskParam param;

    /**
     * Sent as count on every request; the caller cannot change it.
     */
    private static final int DEFALT_ONCE_LOAD_COUNT=20;//服务端默认返回数据

    public ScoopByKnowledgeTask(Context context, TaskCallback<ScoopByKnowledgeResult> callback,
                                ScoopByKnowledgeTaskParam param) {
        super(context, callback, ScoopByKnowledgeResult.class);
        this.param = param;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("body", getKnowledgeBody()));
    }

    /**
     * A JSONException is printed and swallowed, leaving only the keys put before it. Because
     * org.json removes a key when given null, a null level, start or expectCount drops that key
     * from the body.
     */
    private String getKnowledgeBody() {
        JSONObject body = new JSONObject();
        try {
            body.put("knowledge_ids", param.knowledgeIds);
            body.put("level", param.level);
            body.put("count", DEFALT_ONCE_LOAD_COUNT);
            body.put("start", param.start);
            body.put("question_count", param.expectCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body.toString();
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("question/homework", "v1.0.0", "searchByKnowledgeIntelligent");
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    /**
     * Nested class, which is why getKnowledgeBody can read its private fields.
     */
    public static class ScoopByKnowledgeTaskParam {
        private String knowledgeIds = "";
        private String level = "";
        private String expectCount="";
        private String start="";
        public ScoopByKnowledgeTaskParam(List<String> knowledgeIdsList, String level, String expectCount, String start) {
            // The id list becomes one string through joinCommaList and is sent as knowledge_ids.
            this.knowledgeIds= ServerDataUtils.joinCommaList(knowledgeIdsList);
            this.level = level;
            this.start=start;
            this.expectCount=expectCount;
        }
    }
}
