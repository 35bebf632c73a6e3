/*
 * Full-screen, page-by-page preview of the questions picked in manual selection, where the teacher
 * can delete questions or report an error. initViews takes the start page from the intent and the
 * list from QuestionListManualSelectActivity's picked list. createLoader returns null rather than
 * a paging loader. The delete button removes the current question and records its id with the list
 * screen. It then refreshes the page, or closes the screen with an event once the list is empty.
 * Going back returns the current page index as the result.
 */
package com.peltaren.teacher.activity.choosequestionsmanual.questiondetailmanualpreview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.zennotor.common.activtiy.questioncontent.BaseChoiceActivity;
import com.zennotor.common.activtiy.questioncontent.BaseChoiceRender;
import com.zennotor.common.activtiy.questioncontent.QuestionLoader;
import com.zennotor.common.model.ChoiceQuestion;
import com.zennotor.common.utils.AppUtils;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.choosequestionsmanual.questionlistmanualselect.QuestionListManualSelectActivity;
import com.peltaren.teacher.activity.rectify.RectifyErrorActivity;
import com.peltaren.teacher.utils.MessageTypes;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * 选题方式1：手动选题
 * 选题完毕后，进入到此 Activity
 */
public class QuestionDetailManualPreviewActivity extends BaseChoiceActivity<ChoiceQuestion> {
    @Override
    protected CharSequence getTitleText() {
        return getPageTitle();
    }

    /**
     * Opens the preview for a result at clickPosition. The caller reads "currentIndex" from the
     * returned intent.
     */
    public static void start(int requestCode, Activity activity, int clickPosition) {

        Intent intent = new Intent(activity, QuestionDetailManualPreviewActivity.class);
        intent.putExtra("clickPosition", clickPosition);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            startPosition = intent.getIntExtra("clickPosition", 0);
            // dataList is whatever getPickedHomework returns, and the deletions below are applied
            // to it.
            dataList = QuestionListManualSelectActivity.getPickedHomework();
        }
    }

    protected String getPageTitle() {
        return "题目详情";
    }

    @Override
    protected BaseChoiceRender createRender(int position, int totalCount, ChoiceQuestion question) {
        // The header total is the list size when the page is created, so position 0 in a list of 5
        // shows 1 of 5.
        return QuestionDetailManualPreviewRender.newInstance(question, dataList.size(), position);
    }

    @Override
    protected QuestionLoader<ChoiceQuestion> createLoader(QuestionLoader.DataRequestCallback callback) {
        return null;
    }

    @Override
    protected void setupData() {
        // Set before the toolbar icon is installed.
        forceRefresh = true;
        initCustomContainer();
    }


    @Override
    protected void onDataReady() {
        vHelper.getToolBar().showButtons();
    }

    private void initCustomContainer() {
        // The toolbar icon opens error reporting for the question on the current page.
        vHelper.setToolBarRightIcon(getSelectorDrawable(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        initNetworkViews();
                    }
                });
    }

    protected void initNetworkViews() {
        // The current question's qid is passed on only when hasData reports data, so an empty list
        // is never indexed.
        if (hasData()) {
            startActivityWithExtra(RectifyErrorActivity.class, "question id", dataList.get(viewPager.getCurrentItem()).getQid());
        }
    }

    @Override
    protected void onBack() {
        initViewPager();
    }

    private void initViewPager() {
        Intent intent = new Intent();
        // Returns the page the user stopped on so the caller can show the same question.
        intent.putExtra("currentIndex", viewPager.getCurrentItem());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCustomContainerReady(FrameLayout customContainer) {
        // The delete button inside the inflated layout. Looking up the same id again on it below
        // finds the view itself.
        final View deleteButton = View.inflate(this, R.layout.childview_question_detail_intelligent_preview_full_screen, customContainer).findViewById(R.id.delete_btn);
        deleteButton.findViewById(R.id.delete_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within 1500 ms of the previous one are ignored, and flashDeleteButton hides
                // the button for the same 1500 ms.
                if (!AppUtils.isQuickTapWithin(1500)) {
                    MobclickAgent.onEvent(QuestionDetailManualPreviewActivity.this, MessageTypes.TYPE_10015);
                    flashDeleteButton();
                    deleteCurrentQuestion();
                }
            }

            private void flashDeleteButton() {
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
                }, 1500);
            }

            private void deleteCurrentQuestion() {
                // The ViewPager's current item is also the index into dataList.
                int pageNumber = viewPager.getCurrentItem();

                removeQuestionAt(pageNumber);
                // Checked after removal, so deleting the last question closes the screen instead
                // of refreshing a page.
                if (isQuestionListEmpty()) {
                    notifyAndFinish();
                } else {
                    removeSelected(pageNumber);
                }
            }

            private boolean isQuestionListEmpty() {
                return dataList.size() == 0;
            }

            private void notifyAndFinish() {
                questionAdapter.notifyDataSetChanged();
                ToastUtils.showToast(QuestionDetailManualPreviewActivity.this, "您选择的题目已被清空");
                finish();
                // The string event tells subscribers that the picked list has reached zero.
                EventBus.getDefault().post("QUESTION_DETAIL_DELETE_QUESTION_TO_ZERO");
            }

            private void removeSelected(int pageNumber) {
                refreshPage(pageNumber);
            }

            private void removeQuestionAt(int pageNumber) {
                // A null list or an out-of-range index does nothing. The id is recorded before the
                // question is removed, while it can still be read.
                if (dataList != null && dataList.size() > pageNumber) {
                    QuestionListManualSelectActivity.addDeletedQuestionsId(dataList.get(pageNumber).getId());
                    dataList.remove(pageNumber);
                }
            }
        });
    }
}
