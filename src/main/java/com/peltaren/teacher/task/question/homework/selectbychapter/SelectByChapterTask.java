/*
 * Requests a manual chapter question search with a non-GET call and reads the reply as a
 * SelectByChapterResult. The caller supplies chapter ids, level, type, status and start offset
 * through SelectByChapterTaskParam. addParam turns these, plus a fixed page size of 20, into one
 * JSON string under the key "body". getPath targets the searchByChapterManual endpoint. Unlike the
 * intelligent searches, no question_count is sent.
 */
package com.peltaren.teacher.task.question.homework.selectbychapter;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.util.PathBuilder;
import com.zennotor.common.utils.ServerDataUtils;
import com.peltaren.teacher.api.ApiRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectByChapterTask extends ApiRequest<SelectByChapterResult> {

    /**
     * Must be non-null when addParam runs, because getChapterBody reads it without a check.
     */
    private SelectByChapterTaskParam param;

    public SelectByChapterTask(Context context, TaskCallback<SelectByChapterResult> callback,
                               SelectByChapterTaskParam param) {
        super(context, callback, SelectByChapterResult.class);
        this.param = param;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("body", getChapterBody()));
    }

    /**
     * A JSONException is printed and otherwise ignored, so the body keeps the keys put before the
     * failure. A null level, type, status or start is omitted, since org.json removes a key put
     * with null.
     */
    private String getChapterBody() {
        JSONObject body = new JSONObject();
        try {
            body.put("chapter_ids", param.chapterIds);
            body.put("level",param.level);
            body.put("type", param.type);
            body.put("status", param.status);
            body.put("start", param.start);
            // The page size is hard-coded; start chooses which page of 20 the server returns.
            body.put("count",20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body.toString();
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("question/homework", "v1.0.0", "searchByChapterManual");
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    /**
     * Nested, so getChapterBody can reach these private fields directly.
     */
    public static class SelectByChapterTaskParam {
        private String chapterIds = "";
        private String level = "";
        private String type = "";
        private String status = "";
        private String start = "";

        public SelectByChapterTaskParam(List<String> chapterIdsList, String level, String type, String status, String start) {
            // The chapter id list is merged into one string by joinCommaList and sent as
            // chapter_ids.
            this.chapterIds = ServerDataUtils.joinCommaList(chapterIdsList);
            this.level = level;
            this.type = type;
            this.status = status;
            this.start = start;
        }
    }
}
