/*
 * Sends a non-GET request for chapter-based question picks and expects the reply as a
 * ScoopByChapterResult. The caller packs chapter ids and paging values into
 * ScoopByChapterTaskParam. addParam then serialises them, together with a fixed page size of 20,
 * into one JSON string sent under the key "body". getPath selects the searchByChapterIntelligent
 * endpoint.
 */
package com.peltaren.teacher.task.question.homework.scoopbychapter;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.util.PathBuilder;
import com.zennotor.common.utils.ServerDataUtils;
import com.peltaren.teacher.api.ApiRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoopByChapterTask extends ApiRequest<ScoopByChapterResult> {

    /**
     * Must be non-null before addParam runs, because getChapterBody reads its fields directly.
     */
    private ScoopByChapterTaskParam param;

    public ScoopByChapterTask(Context context, TaskCallback<ScoopByChapterResult> callback,
                              ScoopByChapterTaskParam param) {
        super(context, callback, ScoopByChapterResult.class);
        this.param = param;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("body", getChapterBody()));
    }

    /**
     * If any put throws, the error is only printed and the keys added before it are still sent.
     * org.json removes a key whose value is null, so a null level, start or expectCount is left
     * out of the body.
     */
    private String getChapterBody() {
        JSONObject body = new JSONObject();
        try {
            body.put("chapter_ids", param.chapterIds);
            body.put("level",param.level);
            // The page size is fixed here, separately from question_count, which carries the
            // caller's expectCount.
            body.put("count",20);
            body.put("start",param.start);
            body.put("question_count",param.expectCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body.toString();
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("question/homework", "v1.0.0", "searchByChapterIntelligent");
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    /**
     * As a nested class, its private fields are read directly by getChapterBody.
     */
    public static class ScoopByChapterTaskParam {
        private String chapterIds = "";
        private String level = "";
        private String expectCount="";
        private String start = "";

        public ScoopByChapterTaskParam(List<String> chapterIdsList, String level, String expectCount, String start) {
            // The id list is collapsed into one string by joinCommaList and sent as chapter_ids.
            this.chapterIds = ServerDataUtils.joinCommaList(chapterIdsList);
            this.level = level;
            this.start = start;
            this.expectCount = expectCount;
        }
    }
}
