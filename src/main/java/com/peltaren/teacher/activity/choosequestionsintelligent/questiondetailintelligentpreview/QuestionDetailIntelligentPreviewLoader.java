/*
 * Fetches further pages of questions for the detail preview. It chooses a chapter-based or
 * knowledge-based request by contentType and carries over the delete count already made elsewhere.
 * The activity builds it with its filter lists and a LoadCompleteListener. When the superclass
 * hook customOnNetWellReturn fires, the listener lets the activity finish a delete that was
 * waiting for the next page.
 */
package com.peltaren.teacher.activity.choosequestionsintelligent.questiondetailintelligentpreview;

import android.content.Context;

import com.zennotor.common.activtiy.questioncontent.QuestionLoader;
import com.zennotor.common.activtiy.questionlist.DeletableStartCountLoader;
import com.zennotor.common.activtiy.questionlist.ListTaskListener;
import com.zennotor.common.model.ChoiceQuestion;
import com.peltaren.teacher.api.ApiRequest;
import com.peltaren.teacher.task.question.homework.scoopbychapter.ScoopByChapterTask;
import com.peltaren.teacher.task.question.homework.scoopbyknowledge.ScoopByKnowledgeTask;

import java.util.ArrayList;
import java.util.List;

public class QuestionDetailIntelligentPreviewLoader extends DeletableStartCountLoader<ChoiceQuestion> {

  private List<String> chapterIds = new ArrayList<>();
  private List<String> knowledgeIds = new ArrayList<>();

  private int contentType;
  private String level = "";
  private int expectAmount = 0;

  protected ApiRequest task;

  private LoadCompleteListener listener;

  public QuestionDetailIntelligentPreviewLoader(List<ChoiceQuestion> dataList, int startPosition,
                                                Context context, QuestionLoader.DataRequestCallback dataRequestCallback,
                                                int contentType, List<String> chapterIds, List<String> knowledgeIds,
                                                String level, int expectAmount, int deleteAmount,
                                                boolean isLoadedAllRightData, LoadCompleteListener listener) {
    super(dataList, startPosition, context, dataRequestCallback, true, isLoadedAllRightData);
    this.contentType = contentType;
    this.chapterIds = chapterIds;
    this.knowledgeIds = knowledgeIds;
    this.level = level;
    this.expectAmount = expectAmount;
    // Seeds the inherited delete count with the deletions made on the list screen, so paging
    // continues from the right offset.
    this.deleteCount = deleteAmount;
    this.listener = listener;
  }

  @Override
  protected void startNetworkRequest(int page, int count, ListTaskListener.IAction action) {
    // A contentType of 0 builds a chapter request and 1 builds a knowledge request. Any other
    // value creates no new task.
    switch (contentType) {
      case 0:
        task = new ScoopByChapterTask(context, new ListTaskListener<>(action), new
            ScoopByChapterTask.ScoopByChapterTaskParam(chapterIds, level, expectAmount + "", page + ""));
        break;
      case 1:
        task = new ScoopByKnowledgeTask(context, new ListTaskListener<>(action),
            new ScoopByKnowledgeTask.ScoopByKnowledgeTaskParam(knowledgeIds, level, expectAmount + "", page + ""));
        break;
      default:
        break;
    }
    // Runs whatever task is held, skipping the call when none has been created.
    if (task != null) {
      task.execute();
    }
  }

  @Override
  public void cancelTask() {
    if (task != null) {
      task.cancel();
    }
  }

  @Override
  protected void initConfig() {
    // Marks that there is nothing to load before the first item, so only forward paging happens.
    isLoadedAllLeftData = true;
  }

  /**
   * Exposes the inherited end-of-loaded-data check, which the activity uses to decide whether a
   * delete must wait for a load.
   */
  public boolean isAtLoadedEnd() {
    return isArriveLoadedEndIndex();
  }

  @Override
  protected void customOnNetWellReturn() {
    // Calls the listener without a null check, so the constructor must always receive a listener.
    listener.onLoadComplete();
  }

  public interface LoadCompleteListener {
    void onLoadComplete();
  }

}
