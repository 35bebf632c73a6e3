/*
 * Builds a POST request to the updateIntroduction action under teacher/info, sending the
 * introduction as a JSON string in a single parameter named body. The overrides supply ApiRequest
 * with the method, parameters and path.
 */
package com.peltaren.teacher.activity.edithomepage.introductiontask;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IntroductionUpdateTask extends ApiRequest<HttpResult> {
    private String introduction;

    public IntroductionUpdateTask(Context context, TaskCallback<HttpResult> callback, String introduction) {
        super(context, callback, HttpResult.class);
        this.introduction = introduction;
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    @Override
    protected void addParam(List<RequestParam> param) {
        param.add(new RequestParam("body", buildBody()));
    }

    /**
     * For example, introduction "abc" gives {"introduction":"abc"}. A null introduction makes
     * org.json drop the key, giving {}.
     */
    private String buildBody() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("introduction", introduction);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/info", "v1.3.0", "updateIntroduction");
    }

    @Override
    protected void setHeader(HashMap<String, String> header) {
        super.setHeader(header);
    }
}
