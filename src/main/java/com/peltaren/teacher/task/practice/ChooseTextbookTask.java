/*
 * Requests the textbook materials for one stage and subject. The TaskCallback and
 * MaterialListResult as the result class are handed to ApiRequest.
 */
package com.peltaren.teacher.task.practice;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.teacher.api.ApiRequest;
import com.peltaren.teacher.model.apiresult.MaterialListResult;

import java.util.HashMap;
import java.util.List;

public class ChooseTextbookTask extends ApiRequest<MaterialListResult> {

  private TextbookParams textbookParams;

  public ChooseTextbookTask(Context context, TaskCallback callback, TextbookParams textbookParams) {
    super(context, callback, MaterialListResult.class);
    this.textbookParams = textbookParams;
  }

  /**
   * The stage_id field goes under the key stage and subject_id under subject_id. String.valueOf
   * turns a null field into the text "null" instead of failing, but a null textbookParams throws
   * here.
   */
  @Override protected void addParam(List list) {
    list.add(new RequestParam("stage", String.valueOf(textbookParams.stage_id)));
    list.add(new RequestParam("subject_id", String.valueOf(textbookParams.subject_id)));
  }

  @Override protected String getPath() {
    return PathBuilder.build("material", "v1.0.0", "search");
  }

  @Override protected void setHeader(HashMap<String, String> header) {
    super.setHeader(header);
  }

  public static class TextbookParams {

    public String stage_id;

    public String subject_id;
  }
}
