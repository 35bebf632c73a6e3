/*
 * Builds a knowledge-point question search request. The caller's SelectByKnowledgeTaskParam is
 * kept until addParam runs. getChapterBody then serializes it, with a fixed count, into one JSON
 * string sent as the single parameter named body. The path is built from question/homework, v1.0.0
 * and searchByKnowledgeManual, and SelectByKnowledgeResult is handed to the base as the result
 * type.
 */
package com.peltaren.teacher.task.question.homework.selectbyknowledge;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.zennotor.common.utils.ServerDataUtils;
import com.peltaren.teacher.api.ApiRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectByKnowledgeTask extends ApiRequest<SelectByKnowledgeResult>{

    /**
     * Must not be null, because getChapterBody reads its fields directly.
     */
    private SelectByKnowledgeTaskParam param;

    public SelectByKnowledgeTask(Context context, TaskCallback<SelectByKnowledgeResult> callback,
            SelectByKnowledgeTaskParam param) {
        super(context, callback, SelectByKnowledgeResult.class);
        this.param = param;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("body", getChapterBody()));
    }
    
    /**
     * 拼装请求参数
     */
    private String getChapterBody() {
        JSONObject requestParamsBody = new JSONObject();
        // If a put throws, the trace is printed and the keys added before it are still returned.
        try {
            requestParamsBody.put("knowledge_ids", param.knowledgeIds); 
            requestParamsBody.put("level", param.level); 
            requestParamsBody.put("type", param.type); 
            requestParamsBody.put("status", param.status);  
            requestParamsBody.put("start", param.start); 
            // The page size is always 20; the param has no count field.
            requestParamsBody.put("count", 20); 

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestParamsBody.toString();
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("question/homework", "v1.0.0", "searchByKnowledgeManual");
    }
    
    /**
     * The constructor arguments replace all the empty defaults, so a null argument stays null and
     * Android's JSONObject.put then leaves that key out. The knowledge id list is reduced to one
     * string by ServerDataUtils.joinCommaList.
     */
    public static class SelectByKnowledgeTaskParam {
        private String knowledgeIds ="";
        private String level = "";
        private String type = "";
        private String status = "";
        private String start = "";
        
        public SelectByKnowledgeTaskParam(List<String> knowledgeIds,
                String level,
                String type,
                String status,
                String start){
            this.knowledgeIds = ServerDataUtils.joinCommaList(knowledgeIds);
            this.level = level;
            this.type  = type;
            this.status = status;
            this.start = start;
        }
    
    }

}
