/*
 * Displays one lesson-change request and lets the user answer it. On create it binds the views,
 * resolves the lesson id, shows a loading view and runs a request that the subclass builds. The
 * loaded LessonChangeInfo fills each section in a fixed order, and its adjust status decides
 * whether the success tips show, how rejection is styled, whether the reject reason shows and
 * whether the deny and agree buttons appear. Subclasses supply the request, the event filter, the
 * text and lesson filling and the deny and agree actions. A matching EventBus String event sets
 * needReload, so the next onResume reloads once, and error code 60001 shows a message and closes
 * the screen.
 */
package com.zennotor.common.utils.activityhelper.changelessondetail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.R;
import com.zennotor.common.activtiy.basemodule.baseactivity.BaseActivity;
import com.zennotor.common.activtiy.basemodule.basewidget.DebouncedClickListener;
import com.zennotor.common.async.ApiRequest;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.model.lesson.LessonChangeInfo;
import com.zennotor.common.utils.parser.DurationParser;
import com.zennotor.common.widget.BoardTitleView;
import com.zennotor.common.widget.IntroductionView;
import com.zennotor.common.widget.LessonInfoView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseChangeLessonDetailActivity extends BaseActivity {
    /**
     * Sent to createRequest on every load; takeOutYourParam sets it, and otherwise initLessonId
     * fills it from the "id" intent extra.
     */
    private String lessonId;
    @BindView(R.id.introduction_view)
    IntroductionView introductionView;
    @BindView(R.id.reject_title_board_view)
    BoardTitleView rejectTitleBoardView;
    @BindView(R.id.reject_reason_view)
    TextView rejectReasonView;
    @BindView(R.id.reject_reason_container)
    LinearLayout rejectReasonContainer;
    @BindView(R.id.adjust_title_board_view)
    BoardTitleView adjustTitleBoardView;
    @BindView(R.id.adjust_reason_view)
    TextView adjustReasonView;
    @BindView(R.id.adjust_reason_container)
    LinearLayout adjustReasonContainer;
    @BindView(R.id.title_board_view)
    BoardTitleView titleBoardView;
    @BindView(R.id.new_lesson_container)
    LinearLayout newLessonContainer;
    @BindView(R.id.bottom_button_adjust_view)
    View bottomButtonAdjustView;
    @BindView(R.id.deny_button)
    TextView denyButton;
    @BindView(R.id.agree_button)
    TextView agreeButton;
    @BindView(R.id.bottom_button_container)
    FrameLayout bottomButtonContainer;
    @BindView(R.id.content_container)
    LinearLayout contentContainer;
    @BindView(R.id.new_lesson_info_view)
    LessonInfoView newLessonInfoView;
    @BindView(R.id.old_lesson_info_view)
    LessonInfoView oldLessonInfoView;
    @BindView(R.id.old_lesson_title_view)
    BoardTitleView oldLessonTitleView;
    @BindView(R.id.change_lesson_success_tips_tv)
    TextView changeLessonSuccessTipsTv;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    /**
     * Set by matching bus events and cleared in onResume, so several events that arrive while the
     * screen is hidden still cause only one reload.
     */
    private boolean needReload;

    @Override
    protected void takeOutYourParam(@NonNull String id) {
        lessonId = id;
    }

    private void initLessonId() {
        // isEmpty is true for both null and "", so either case falls back to the intent extra
        // passed through DurationParser.parse.
        if (TextUtils.isEmpty(lessonId)) {
            lessonId = DurationParser.parse(getIntent().getStringExtra("id"));
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_change_lesson_detail;
    }

    @Override
    protected CharSequence getTitleText() {
        return "调课申请";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before loadDetail, because the load callback writes into the bound
        // fields; initLessonId must also come first so the request gets the id.
        ButterKnife.bind(this);
        initLessonId();
        vHelper.showLoadingView();
        loadDetail();
    }

    @Override
    protected void reloadData() {
        loadDetail();
    }

    @Override
    protected boolean isEnableEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String id) {
        if (matchesEvent(id)) {
            needReload = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needReload) {
            // Cleared before loading, so an event that arrives during the load can set it again
            // for the next resume.
            needReload = false;
            loadDetail();
        }
    }

    /**
     * Builds a listener for the request's callbacks, passes it with lessonId to the subclass's
     * createRequest, and executes the returned request at once.
     */
    protected final void loadDetail() {
        createRequest(new LessonChangeListener() {
            @Override
            public void onStart() {
                vHelper.showLoading();
            }

            @Override
            public boolean handleError(int code, String message) {
                // 60001: the lesson's state has already changed on the server
                if (code == 60001) {
                    onLessonChanged(message);
                    // Returning true marks code 60001 as handled; any other code returns false,
                    // which leaves the error to whoever calls handleError.
                    return true;
                }
                return false;
            }

            @Override
            public void onLoaded(final LessonChangeInfo info) {
                vHelper.showContentView();
                vHelper.scrollToTop(scrollView);
                bindInfo(info);
                // A pending status from either side posts nothing, while every agreed or rejected
                // status posts the event again on each load.
                if (info.getAdjustStatus() != LessonAdjustStatus.SELF_PENDING
                        && info.getAdjustStatus() != LessonAdjustStatus.OPPOSITE_PENDING) {
                    vHelper.postEvent("TODO_EVENT_STATUS_CHANGED");
                }
            }
        }, lessonId).execute();
    }

    /**
     * The returned request must call the listener's onStart, onLoaded and handleError, since
     * loadDetail relies on them for all display changes.
     */
    protected abstract ApiRequest createRequest(LessonChangeListener listener, String id);

    private void onLessonChanged(String message) {
        vHelper.showToastOrFallback(message, "课次状态已发生变化");
        // The subclass closes its dialog first, and finish is then posted with a delay of 201
        // instead of running right away.
        dismissDialog();
        vHelper.postOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 201);
    }

    /**
     * Decides whether an id posted on the bus refers to this screen; only a true result marks it
     * for reload.
     */
    protected abstract boolean matchesEvent(String id);

    protected abstract void dismissDialog();

    private void bindInfo(LessonChangeInfo info) {
        // Each section depends only on info; bindButtons runs last and installs fresh listeners
        // that hold this load's info.
        bindTips(info);
        bindIntroduction(info);
        bindRejectReason(info);
        bindAdjustReason(info);
        bindNewLesson(info);
        bindOldLesson(info);
        bindButtons(info);
    }

    private void bindTips(LessonChangeInfo info) {
        boolean changeLessonSuccess;
        // Only OPPOSITE_AGREE and SELF_AGREE show the tips; the text is still set when the view is
        // hidden.
        switch (info.getAdjustStatus()) {
            case OPPOSITE_AGREE:
            case SELF_AGREE:
                changeLessonSuccess = true;
                break;
            default:
                changeLessonSuccess = false;
        }

        changeLessonSuccessTipsTv.setText(getSuccessTips());
        vHelper.setViewVisible(changeLessonSuccessTipsTv, changeLessonSuccess);
    }

    protected abstract String getSuccessTips();

    private void bindIntroduction(LessonChangeInfo info) {
        fillIntroduction(introductionView, info);
        // The reject flag goes to the style call, so all four reject statuses share the rejected
        // look.
        introductionView.setStateInAdjustLessonStyle(
                info.getAppStatusText(), isRejected(info));
    }

    protected abstract void fillIntroduction(IntroductionView introductionView, LessonChangeInfo info);

    private boolean isRejected(LessonChangeInfo info) {
        // True only for the person or system reject of either side, so pending and agreed statuses
        // return false.
        switch (info.getAdjustStatus()) {
            case OPPOSITE_REJECT_PERSON:
            case OPPOSITE_REJECT_SYSTEM:
            case SELF_REJECT_PERSON:
            case SELF_REJECT_SYSTEM:
                return true;
            default:
                return false;
        }
    }


    private void bindRejectReason(LessonChangeInfo info) {
        // The reason shows only when the request is rejected and has text, so SELF_REJECT_SYSTEM
        // with an empty reason hides the block even though its title and text are set.
        vHelper.setViewVisible(rejectReasonContainer,
                isRejected(info)
                        && !TextUtils.isEmpty(info.getRefuseReason()));
        rejectTitleBoardView.setLineTitleData("拒绝原因", info.getRefuseTime(), false, false, false);
        rejectReasonView.setText(info.getRefuseReason());
    }

    private void bindAdjustReason(LessonChangeInfo info) {
        // Unlike the reject block, this shows for any status, as long as an adjust reason exists.
        vHelper.setViewVisible(adjustReasonContainer,
                !TextUtils.isEmpty(info.getAdjustReason()));
        adjustTitleBoardView.setLineTitleData("调课原因", info.getApplyAt(), false);
        adjustReasonView.setText(info.getAdjustReason());
    }

    private void bindNewLesson(LessonChangeInfo info) {
        titleBoardView.setLineTitleData("调课后信息", "", false);
        // The new view gets the adjusted lesson and the old view gets the original one, and the
        // two use different corner style constants.
        fillLessonInfo(newLessonInfoView, info.getAdjustLesson());
        newLessonInfoView.setStyle(LessonInfoView.STYLE_INNER_BOTTOM_CORNER, false);
    }

    private void bindOldLesson(LessonChangeInfo info) {
        oldLessonTitleView.setLineTitleData("调课前信息", "", false);
        fillLessonInfo(oldLessonInfoView, info.getOriginalLesson());
        oldLessonInfoView.setStyle(LessonInfoView.STYLE_INNER_CORNER, false);
    }

    protected abstract void fillLessonInfo(LessonInfoView infoView, Lesson lesson);

    private void bindButtons(final LessonChangeInfo info) {
        // The buttons appear only for OPPOSITE_PENDING; SELF_PENDING and every final status hide
        // both views.
        vHelper.setViewsVisible(
                info.getAdjustStatus() == LessonAdjustStatus.OPPOSITE_PENDING,
                bottomButtonContainer, bottomButtonAdjustView);
        // Each load replaces both listeners, so a click acts on the latest info; the debounced
        // listener passes only valid clicks to onValidClick.
        denyButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onValidClick(View v) {
                onDeny(info);
            }
        });

        agreeButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onValidClick(View v) {
                onAgree(info);
            }
        });
    }

    protected abstract void onDeny(LessonChangeInfo info);

    protected abstract void onAgree(LessonChangeInfo info);


    /**
     * Request callbacks: onStart fires before loading, onLoaded gets the result, and handleError
     * returns whether it consumed the error code.
     */
    public interface LessonChangeListener {
        void onStart();

        void onLoaded(LessonChangeInfo info);

        boolean handleError(int code, String message);
    }
}
