/*
 * Shows a set of intelligently chosen choice questions one per page for preview and lets the
 * teacher delete them, then returns the edited state to the list screen. A caller starts it
 * through launch, which puts the filters and counts in the Intent and hands the question list over
 * through a static field; initViews copies that field into dataList and clears it. The loader
 * pages in more questions with the same filters. A delete made at the loaded end first waits for
 * that load and finishes in the loader's completion callback. onBack saves dataList to the list
 * activity and returns the delete count, current index, remaining ids and all-loaded flag as the
 * result.
 */
package com.peltaren.teacher.activity.choosequestionsintelligent.questiondetailintelligentpreview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.zennotor.common.activtiy.questioncontent.BaseChoiceActivity;
import com.zennotor.common.activtiy.questioncontent.BaseChoiceRender;
import com.zennotor.common.activtiy.questioncontent.QuestionLoader;
import com.zennotor.common.activtiy.questionlist.DeletableStartCountLoader;
import com.zennotor.common.model.ChoiceQuestion;
import com.zennotor.common.utils.AppUtils;
import com.zennotor.common.utils.ServerDataUtils;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.choosequestionsintelligent.questionlistintelligentpreview.QuestionListIntelligentPreviewActivity;
import com.peltaren.teacher.activity.rectify.RectifyErrorActivity;
import com.peltaren.teacher.utils.MessageTypes;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QuestionDetailIntelligentPreviewActivity extends BaseChoiceActivity<ChoiceQuestion> {

  private List<String> chapterIds = new ArrayList<>();
  private List<String> knowledgeIds = new ArrayList<>();

  /**
   * Ids of every question in the set. Its size is the total shown in each page header, and each
   * delete removes the deleted id from it.
   */
  private List<String> allQuestionIds = new ArrayList<>();

  private int contentType;
  private String level = "";
  private int expectAmount = 0;
  /**
   * Deletions already made on the list screen. It shifts the start page and seeds the loader's
   * delete count.
   */
  private int deleteAmount = 0;
  private boolean isLoadedAllRightData = false;
  // Set when a delete has to wait for the next page to load first
  private boolean waitingForPageLoad = false;

  /**
   * Carries the question list from launch to initViews without putting it in the Intent. initViews
   * empties it and sets it to null once the list has been copied.
   */
  private static List<ChoiceQuestion> preloadedQuestions = null;

  @Override
  protected CharSequence getTitleText() {
    return getPageTitle();
  }

  public static void launch(int requestCode, Activity activity, int clickPosition, int contentType,
                            List<String> chapterIds, List<String> knowledgeIds, List<ChoiceQuestion> questions,
                            String level, int expectAmount, List<String> allQuestionIds, int deleteAmount,
                            boolean isLoadedAllRightData) {
    // Ignores a repeated tap so that one gesture cannot open two detail screens.
    if (AppUtils.isQuickTap()) {
      return;
    }
    Intent intent = new Intent(activity, QuestionDetailIntelligentPreviewActivity.class);
    intent.putExtra("clickPosition", clickPosition);
    intent.putExtra("listActivityDeleteAmount", deleteAmount);
    intent.putExtra("isLoadedAllRightData", isLoadedAllRightData);
    intent.putExtra("contentType", contentType);
    intent.putStringArrayListExtra("chapterId", (ArrayList) chapterIds);
    intent.putStringArrayListExtra("knowledgeId", (ArrayList) knowledgeIds);
    intent.putExtra("level", level);
    intent.putExtra("expectAmount", expectAmount);
    intent.putStringArrayListExtra("allQuestionIds", (ArrayList) allQuestionIds);
    // Copies the caller's list into a new one, so clearing it in initViews leaves the caller's
    // list intact.
    preloadedQuestions = new ArrayList<>();
    for (ChoiceQuestion question : questions) {
      preloadedQuestions.add(question);
    }
    activity.startActivityForResult(intent, requestCode);
  }

  @Override
  protected void initViews() {
    Intent intent = getIntent();

    if (intent != null) {
      deleteAmount = intent.getIntExtra("listActivityDeleteAmount", 0);
      // Adds the list screen's deletions to the tapped position. For example, a click at 3 with 2
      // prior deletes starts at page 5.
      startPosition = intent.getIntExtra("clickPosition", 0) + deleteAmount;
      isLoadedAllRightData = intent.getBooleanExtra("isLoadedAllRightData", false);
      contentType = intent.getIntExtra("contentType", 0);
      //这里需要判断条件
      if (intent.getStringArrayListExtra("chapterId") != null) {
        chapterIds = intent.getStringArrayListExtra("chapterId");
      }
      if (intent.getStringArrayListExtra("knowledgeId") != null) {
        knowledgeIds = intent.getStringArrayListExtra("knowledgeId");
      }
      level = ServerDataUtils.stringOrEmpty(intent.getStringExtra("level"));
      expectAmount = intent.getIntExtra("expectAmount", 0);
      if (intent.getStringArrayListExtra("allQuestionIds") != null) {
        allQuestionIds = intent.getStringArrayListExtra("allQuestionIds");
      }
      // Copies the handed-over questions and then drops the static reference, so a later launch
      // starts from a fresh list.
      if (preloadedQuestions != null) {
        for (ChoiceQuestion question : preloadedQuestions) {
          dataList.add(question);
        }
        preloadedQuestions.clear();
        preloadedQuestions = null;
      }
    }

  }

  protected String getPageTitle() {
    return "题目详情";
  }

  @Override
  protected BaseChoiceRender createRender(int position, int total, ChoiceQuestion data) {
    // Uses the size of allQuestionIds as the header total rather than the total argument, so the
    // count shrinks as questions are deleted.
    return QuestionDetailIntelligentPreviewRender.newInstance(data, allQuestionIds.size(), position);
  }

  @Override
  protected QuestionLoader<ChoiceQuestion> createLoader(QuestionLoader.DataRequestCallback dataRequestCallback) {
    // The loader shares dataList with this activity, so pages it loads appear directly in the
    // pager's data.
    return new QuestionDetailIntelligentPreviewLoader(dataList, 0, this, dataRequestCallback,
        contentType, chapterIds, knowledgeIds, level, expectAmount, deleteAmount, isLoadedAllRightData,
        new QuestionDetailIntelligentPreviewLoader.LoadCompleteListener() {
          @Override
          public void onLoadComplete() {
            // Does anything only when deleteCurrent deferred a delete. It then clears the flag and
            // applies the same one-left check before deleting the page now current.
            if (waitingForPageLoad) {
              waitingForPageLoad = false;
              int curPos = viewPager.getCurrentItem();
              if (initPresenter()) {
                showNetworkError();
              } else {
                deleteQuestionAt(curPos);
              }
            }
          }
        });
  }

  @Override
  protected void setupData() {
    super.forceRefresh = true;
    initCustomContainer();
  }

  private void initCustomContainer() {
    // The toolbar's right icon opens RectifyErrorActivity for the question on screen.
    vHelper.setToolBarRightIcon(super.getSelectorDrawable(), new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        initNetworkViews();
      }
    });
  }

  protected void initNetworkViews() {
    // Guards the dataList lookup so an empty list is never indexed.
    if (hasData()) {
      this.startActivityWithExtra(RectifyErrorActivity.class, "question id",
          dataList.get(viewPager.getCurrentItem()).getQid());
    }

  }

  @Override
  protected void onBack() {
    initViewPager();
  }

  /**
   * Runs from onBack, so leaving this screen always hands the current list, delete count and
   * position back before finishing.
   */
  private void initViewPager() {
    Intent intent = new Intent();
    // Stores the possibly grown and trimmed dataList in the list activity, so that screen shows
    // the same questions without reloading them.
    QuestionListIntelligentPreviewActivity.saveLoadedQuestion(dataList);
    intent.putExtra("listActivityDeleteAmount",
        ((DeletableStartCountLoader) contentLoader).getCurrentDeleteAmount());
    intent.putExtra("currentIndex", viewPager.getCurrentItem());
    intent.putStringArrayListExtra("allQuestionIds", (ArrayList) allQuestionIds);
    intent.putExtra("isLoadedAllRightData", contentLoader.isLoadedAllRightData());
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  protected void onCustomContainerReady(FrameLayout customContainer) {
    View footer = View.inflate(this,
        R.layout.childview_question_detail_intelligent_preview_full_screen, customContainer);
    final View deleteButton = footer.findViewById(R.id.delete_btn);
    deleteButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The 1500 ms window matches the time the button stays hidden in blinkDeleteButton, so a
        // second delete cannot start during it.
        if (AppUtils.isQuickTapWithin(1500)) {
          return;
        }
        MobclickAgent.onEvent(QuestionDetailIntelligentPreviewActivity.this, MessageTypes.TYPE_10015);
        blinkDeleteButton();
        deleteCurrent();
      }

      // Hides the button at once and shows it again after 1500 ms, as visible feedback that the
      // tap was taken.
      private void blinkDeleteButton() {
        deleteButton.post(new Runnable() {
          @Override
          public void run() {
            deleteButton.setVisibility(View.GONE);
          }
        });
        deleteButton.postDelayed(new Runnable() {
          @Override
          public void run() {
            deleteButton.setVisibility(View.VISIBLE);
          }
        }, 1500L);
      }

      private void deleteCurrent() {
        int curPos = viewPager.getCurrentItem();
        // When more data remains and the pager sits on the last loaded item, it asks for the next
        // page first and leaves the delete to the load callback.
        if (!contentLoader.isLoadedAllRightData() &&
            ((QuestionDetailIntelligentPreviewLoader) contentLoader).isAtLoadedEnd()) {
          waitingForPageLoad = true;
          contentLoader.loadDataOnPageSwitch(curPos);
        } else {
          if (initPresenter()) {
            showNetworkError();
          } else {
            deleteQuestionAt(curPos);
          }
        }
      }
    });
  }

  private boolean initPresenter() {
    // True only when exactly one question remains, which is the case where a delete would empty
    // the preview.
    return dataList.size() == 1;
  }

  private void showNetworkError() {
    // Shows the toast, closes the screen and posts a string event. Listeners can then react to the
    // set having been emptied.
    ToastUtils.showToast(this, getResources().getString(R.string.teacher_question_preview_delete_to_zero));
    finish();
    EventBus.getDefault().post("QUESTION_DETAIL_DELETE_QUESTION_TO_ZERO");
  }

  private void deleteQuestionAt(int curPos) {
    String delId = "";
    // Removes by index only when curPos is in range. Otherwise delId stays empty and nothing is
    // taken from dataList.
    if (dataList != null && dataList.size() > curPos) {
      delId = dataList.get(curPos).getId();
      dataList.remove(curPos);
    }
    if (allQuestionIds != null && !allQuestionIds.isEmpty()) {
      // Removes by value, so the first id equal to the deleted question's id leaves the total
      // count.
      allQuestionIds.remove(delId);
    }
    // Refreshes the pager, then updates the loader's delete count, then runs page-switch handling
    // for the item that now sits at curPos.
    refreshPage(curPos);
    ((DeletableStartCountLoader) contentLoader).deleteOneQuestion();
    onPageSwitched(curPos);
  }
}
