/*
 * Shows the manually picked questions for review and submits them either as a standalone homework
 * assignment or together with a class feedback. onCreate reads the launch extras, sets up the
 * title and the publish button, then hosts QuestionListManualPreviewFragment and handles its
 * detail and delete callbacks. The picked questions are read and changed only through static
 * methods of QuestionListManualSelectActivity. After a successful submit the screen finishes, the
 * picks are cleared and an EventBus string is posted for other screens. The running request is
 * kept in mTask so onDestroy can cancel it.
 */
package com.peltaren.teacher.activity.choosequestionsmanual.questionlistmanualpreview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.activtiy.questionlist.BaseWebQuestionListFragment;
import com.zennotor.common.model.ChoiceQuestion;
import com.zennotor.common.model.Homework;
import com.zennotor.common.utils.AppUtils;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.utils.parser.DurationParser;
import com.zennotor.common.widget.ConfirmDialog;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.choosequestionsmanual.questiondetailmanualpreview.QuestionDetailManualPreviewActivity;
import com.peltaren.teacher.activity.choosequestionsmanual.questionlistmanualselect.QuestionListManualSelectActivity;
import com.peltaren.teacher.activity.classfeedback.NewWelfareActivity;
import com.peltaren.teacher.activity.classfeedback.classfeedbackdelay.ClassFeedbackDelayActivity;
import com.peltaren.teacher.api.ApiRequest;
import com.peltaren.teacher.basemodule.BaseActivity;
import com.peltaren.teacher.model.feedback.FeedbackResult;
import com.peltaren.teacher.model.feedback.FeedbackSubmit;
import com.peltaren.teacher.task.lesson.homework.assign.AssignHomeworkTask;
import com.peltaren.teacher.task.teacher.course.lesson.feedback.FeedbackTask;
import com.peltaren.teacher.task.teacher.course.lesson.feedback.HRFeedback;
import com.peltaren.teacher.utils.MessageTypes;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionListManualPreviewActivity extends BaseActivity {

    /**
     * Request code for the detail screen; onActivityResult acts only on this code.
     */
    public static final int INTENT_CODE_DETAIL_ACTIVITY = 1;

    public static final String CONTENT_TYPE = "contentType";

    /**
     * Extra key read from the detail screen's result to tell the list which question to show.
     */
    private static final String CURRENT_INDEX = "currentIndex";
    /**
     * Passed on as the homework choose type when submitting; 0 when the launching intent omits it.
     */
    private int contentType;
    private ApiRequest mTask;
    /**
     * Starts as an empty instance so later reads never hit null when the intent carries no parcel.
     */
    private FeedbackSubmit feedbackSubmit = new FeedbackSubmit();
    private Activity context;
    private TextView publishHomeworkBt;
    private QuestionListManualPreviewFragment listFragment;

    private View bottomContainer;


    /**
     * Use this variant when the caller needs a result back; the other start below launches without
     * a request code.
     */
    public static void start(int requestCode, int contentType, Activity activity, FeedbackSubmit feedbackSubmit) {
        Intent intent = new Intent(activity, QuestionListManualPreviewActivity.class);
        intent.putExtra(CONTENT_TYPE, contentType);
        intent.putExtra("setting_homework_parameter", feedbackSubmit);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(int contentType, Activity activity, FeedbackSubmit feedbackSubmit) {
        Intent intent = new Intent(activity, QuestionListManualPreviewActivity.class);
        intent.putExtra(CONTENT_TYPE, contentType);
        intent.putExtra("setting_homework_parameter", feedbackSubmit);
        activity.startActivity(intent);
    }

    private void getDataFromIntent() {
        Intent intent = getIntent();
        // A missing extra keeps the defaults: contentType 0 and the empty FeedbackSubmit created
        // at field init.
        if (intent != null) {
            contentType = intent.getIntExtra(CONTENT_TYPE, 0);
            FeedbackSubmit temp = intent.getParcelableExtra("setting_homework_parameter");
            if (temp != null) {
                this.feedbackSubmit = temp;
            }
        }
    }

    @Override
    protected String getTitleText() {
        return "预览作业";
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_question_list_preview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Must run before initSurroundViews, because the publish button's label and click path
        // read feedbackSubmit.
        getDataFromIntent();
        // Registered here and unregistered in onDestroy, so this screen gets string events only
        // while it exists.
        EventBus.getDefault().register(this);
        // Views are looked up before initSurroundViews, which uses publishHomeworkBt.
        findViews();
        initSurroundViews();
        initQuestionListView();
    }

    private void findViews() {
        publishHomeworkBt = (TextView) findViewById(R.id.publish_homework_bt);
        bottomContainer = findViewById(R.id.bottom_item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a submit still in flight so its callback does not touch a destroyed screen.
        if(mTask != null) {
            mTask.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {

        // Closes this preview when the posted message says deleting on the detail screen left no
        // questions.
        if (message.equals("QUESTION_DETAIL_DELETE_QUESTION_TO_ZERO")) {
            finish();
        }
    }

    private void initSurroundViews() {
        refreshTitleCount();
        initPublishBtn();
    }

    /**
     * 刷新顶部title中的题目数量
     */
    private void refreshTitleCount() {
        vHelper.postOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With 3 picked this builds "预览作业  (3题)"; the first four characters are the plain
                // title and the rest is the count suffix.
                String contentString = "预览作业" + "  " + "(" + QuestionListManualSelectActivity.getPickedQuestionsSize() + "题)";
                SpannableString ss = new SpannableString(contentString);
                // The second argument is true, so the size 15 is read in dip rather than pixels.
                AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
                // Starting at index 4 shrinks only the "  (N题)" suffix and leaves the
                // four-character title at its normal size.
                ss.setSpan(ass, 4, contentString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                vHelper.setTitle(ss);
            }
        });
    }

    private void initPublishBtn() {
        // The label shows whether pressing it assigns the homework alone or assigns it and
        // completes the class feedback.
        publishHomeworkBt.setText(feedbackSubmit.isPublishSingleHomework() ?
                "布置作业" : "布置作业，完成课堂反馈");
        // Enabled only when at least one question is picked at the time this runs.
        publishHomeworkBt.setEnabled(QuestionListManualSelectActivity.getPickedQuestionsSize() > 0);
        publishHomeworkBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**判断是否超过99道*/
                if (QuestionListManualSelectActivity.getPickedQuestionsSize() > 99) {
                    ConfirmDialog.createSingleOptionDialog(QuestionListManualPreviewActivity.this,
                            "您选择的题目已超过99道的上限", "我知道了", null);
                } else {
                    MobclickAgent.onEvent(QuestionListManualPreviewActivity.this, MessageTypes.TYPE_10014);
                    // Runs before either branch because both submit paths send the homework filled
                    // in here.
                    chargeHomeworkData();
                    if (feedbackSubmit.isPublishSingleHomework()) {
                        publishSingleHomework();
                    } else {
                        completeFeedback();
                    }
                }
            }
        });
    }

    private void chargeHomeworkData() {
        Homework homework = feedbackSubmit.getHomework();
        // Copies the current picks into the homework, so any deletions made on this screen are
        // included.
        homework.setQuestionIds(QuestionListManualSelectActivity.getPickedQuestionsId());
        // Sent as a string, so contentType 2 becomes "2".
        homework.setChooseType("" + contentType);
        homework.setProvideType(Homework.ProvideType.MANUAL);
        feedbackSubmit.setHomework(homework);
    }

    private void publishSingleHomework() {
        // Stored in mTask so onDestroy can cancel it; the homework and the course lesson id are
        // taken from feedbackSubmit when the task is built.
        mTask = new AssignHomeworkTask(context, new TaskCallback<HttpResult>() {
            @Override
            public void onTaskStart(TaskCallback<HttpResult> taskCallback) {
                vHelper.showLoading();
            }

            @Override
            public void onTaskComplete(TaskCallback<HttpResult> taskCallback,
                                       HttpResult httpResult, Exception e) {
                vHelper.hideLoading();
                // A null result is shown as a network error; a result that is not successful shows
                // the server's message and keeps the screen open.
                if (httpResult == null) {
                    ToastUtils.showNetworkError(context);
                } else if (!httpResult.isSuccess()) {
                    ToastUtils.showToast(context, httpResult.getMessage());
                } else {
                    returnEntranceActivity();
                }
            }

            @Override
            public void onCancel() {
                vHelper.hideLoading();
            }
        }, feedbackSubmit.getHomework(), feedbackSubmit.getCourseLessonId());
        mTask.execute();
    }


    /**
     * Finishes first, then clears the shared picks and posts the event so listeners see the picks
     * already emptied.
     */
    private void returnEntranceActivity() {
        finish();
        QuestionListManualSelectActivity.clearPickedHomeworkGroup();
        EventBus.getDefault().post("ASSIGN_SINGLE_CHOICE_HOMEWORK");
    }

    private void completeFeedback() {
        // Sends the whole feedbackSubmit, including the homework filled in by chargeHomeworkData.
        mTask = new FeedbackTask(context, new TaskCallback<HRFeedback>() {
            @Override
            public void onTaskStart(TaskCallback<HRFeedback> taskCallback) {
                vHelper.showLoading();
            }

            @Override
            public void onTaskComplete(TaskCallback<HRFeedback> taskCallback,
                                       HRFeedback complete, Exception e) {
                vHelper.hideLoading();
                if (complete == null) {
                    ToastUtils.showNetworkError(context);
                } else {
                    // State 60001 is checked apart from the success test, so such a response
                    // closes the screen and then still shows its message or goes on to the success
                    // handling below.
                    if (complete.getState() == 60001) {
                        dealLessonStatusChangeCondition();
                    }
                    if (!complete.isSuccess()) {
                        ToastUtils.showToast(context, complete.getMessage());
                    } else {
                        dealFeedbackSuccessResult(complete.getFeedbackResult());
                    }
                }
            }

            @Override
            public void onCancel() {
                vHelper.hideLoading();
            }
        }, feedbackSubmit);
        mTask.execute();
    }

    private void dealFeedbackSuccessResult(FeedbackResult feedbackResult) {
        // The screen closes before the status is handled, so each follow-up screen or toast
        // appears over the previous one.
        finishAndPostRefreshSignal();
        // A status other than "0", "1" or "2" only closes the screen.
        switch (feedbackResult.getStatus()) {
            case "0"://正常反馈
                ToastUtils.showToast(context, "课堂反馈提交成功！");
                break;
            case "1":
                // The bonus string is parsed and divided by 100, so "1250" becomes 12.5 before
                // AppUtils formats it.
                NewWelfareActivity.start(context,
                        "" + AppUtils.formatDouble(DurationParser.parseDouble(
                                feedbackResult.getBonus()) / 100.0),
                        2);
                break;
            case "2"://超出提交时间，为违约反馈
                // Late duration and fine are parsed to ints and passed along with the course
                // lesson id.
                ClassFeedbackDelayActivity.start(context,
                        feedbackSubmit.getCourseLessonId(),
                        DurationParser.parseInt(feedbackResult.getLateDuration()),
                        DurationParser.parseInt(feedbackResult.getFine()));
                break;
        }
    }

    /**
     * Shared by the success and the state-60001 paths: close, clear the picks, post the refresh
     * event.
     */
    private void finishAndPostRefreshSignal() {
        finish();
        QuestionListManualSelectActivity.clearPickedHomeworkGroup();
        EventBus.getDefault().post("FEEDBACK_SUCCESS_BY_ASSIGN_CHOICE_HOMEWORK");
    }

    private void dealLessonStatusChangeCondition() {
        finishAndPostRefreshSignal();
    }

    private void initQuestionListView() {
        /**主页面*/
        listFragment = new QuestionListManualPreviewFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The commit runs later, but config below only sets fields on the fragment object, so it
        // can be called right away.
        ft.replace(R.id.list_fragment_container, listFragment);
        ft.commit();

        listFragment.config(new BaseWebQuestionListFragment.WebViewAction() {
            @Override
            public void jumpDetail(String uuid) {
                // The detail screen is given the question's position in the picked list, found
                // from its uuid.
                QuestionDetailManualPreviewActivity.start(INTENT_CODE_DETAIL_ACTIVITY, QuestionListManualPreviewActivity.this,
                        QuestionListManualSelectActivity.getPickedQuestionPositionById(uuid));
            }

            @Override
            public void deleteOne(String uuid) {
                MobclickAgent.onEvent(QuestionListManualPreviewActivity.this, MessageTypes.TYPE_10012);
                // Passes a ChoiceQuestion built from just the uuid to drop it from the picks, and
                // records the id as deleted.
                QuestionListManualSelectActivity.addOrRemovePickedHomeworkGroup(new ChoiceQuestion(uuid));
                QuestionListManualSelectActivity.addDeletedQuestionsId(uuid);
                refreshTitleCount();
                // Deleting the last question shows a toast and leaves, since there is nothing left
                // to preview or submit.
                if (QuestionListManualSelectActivity.isPickedQuestionsEmpty()) {
                    ToastUtils.showToast(QuestionListManualPreviewActivity.this,
                            getResources().getString(R.string.teacher_question_preview_delete_to_zero));
                    onBack();
                }
            }
        }, new QuestionListManualPreviewFragment.ControlBottomBtnAction() {
            @Override
            public void hideBottomBtn() {
                // Posting to the view's queue makes the visibility change run on the UI thread
                // whichever thread the fragment calls from.
                bottomContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        bottomContainer.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void showBottomBtn() {
                bottomContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        bottomContainer.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case INTENT_CODE_DETAIL_ACTIVITY:
                    onReturn(data);
                    break;
            }
        }
    }

    private void onReturn(Intent data) {
        refreshTitleCount();
        // Defaults to index 0 when the result has no current index.
        listFragment.refreshQuestionList(
                data.getIntExtra(CURRENT_INDEX, 0)
        );
    }
}
