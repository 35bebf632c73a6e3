/*
 * Submits a question error report. The five Params fields are serialized into one JSON string and
 * sent as the single body parameter. isGetMethod returning false moves ApiRequest off its GET
 * handling, and the plain HttpResult is the result class.
 */
package com.peltaren.teacher.task.question.error.submit;

import android.content.Context;

import com.google.gson.Gson;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

public class ErrorSubmitTask extends ApiRequest<HttpResult> {

  private Params params;

  public ErrorSubmitTask(Context context, TaskCallback<HttpResult> callback, Params params) {
    super(context, callback, HttpResult.class);
    this.params = params;
  }

  @Override protected void addParam(List<RequestParam> list) {
    list.add(new RequestParam("body", getParam()));
  }

  /**
   * Gson uses the field names as JSON keys and by default leaves out null fields. For example,
   * Params("12", "3", "typo", null, null) becomes {"qid":"12","type":"3","description":"typo"}. A
   * null params gives the text "null".
   */
  private String getParam() {
    Gson gson = new Gson();
    return gson.toJson(params);
  }

  @Override protected boolean isGetMethod() {
    return false;
  }

  @Override protected String getPath() {
    return PathBuilder.build("question/error", "v1.0.0", "submit");
  }

  @Override protected void setHeader(HashMap<String, String> header) {
    super.setHeader(header);
  }

  public static class Params {
    public String qid;

    public String type;

    public String description;

    public String user_phone;

    public String user_name;

    public Params(String qid, String type, String description, String user_phone, String user_name) {
      this.qid = qid;
      this.type = type;
      this.description = description;
      this.user_phone = user_phone;
      this.user_name = user_name;
    }
  }
}
