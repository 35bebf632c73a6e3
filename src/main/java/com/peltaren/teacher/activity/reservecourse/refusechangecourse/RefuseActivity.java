/*
 * Lets the teacher write a reason and refuse an appointment, course change or lesson. The
 * RefuseSubmitter passed in the intent decides the title, hint, notice text and which request is
 * sent; the screen calls back through onResult. Submit stays disabled until text exists and the
 * user is logged in. On success, and on state 60001, it closes with RESULT_OK after notifying
 * other screens according to the submitter's type, and every finish uses a slide-down exit
 * animation.
 */
package com.peltaren.teacher.activity.reservecourse.refusechangecourse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.utils.AppUtils;
import com.zennotor.common.utils.DisplayFormatUtils;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.ConfirmDialog;
import com.zennotor.common.widget.RefuseItemView;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.changecoursedetail.ChangeCourseDetailActivity;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.manager.SettingsManager;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class RefuseActivity extends BaseAdaptActivity implements RefuseItemView.OnMutipleTextChangeListener, RefuseResultCallback {

    @BindView(R.id.refuse_view)
    RefuseItemView refuseView;

    @BindView(R.id.submit_refuse_btn)
    TextView submitRefuseBtn;

    @BindView(R.id.title_view)
    TextView titleView;

    @BindView(R.id.container_view)
    LinearLayout containerView;

    private RefuseListener listener;
    public interface RefuseListener {

    }
    /**
     * Set from the intent in onCreate; most of the screen reads it, so it must be set before the
     * other init steps.
     */
    private RefuseSubmitter action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refuse_change_course);
        ButterKnife.bind(this);

        // Must run first: initTitle and initRefuseView both read action.
        initIntentData();

        initTitle();

        initRefuseView();

        AppUtils.setupHideKeyboard(containerView, this);

    }


    private void initRefuseView() {
        String refuseHint = action.getRefuseHint();
        String refuseReply = action.getRefuseReply();
        refuseView.setHint(refuseHint);
        refuseView.setNotice(refuseReply);
        refuseView.setOnMutipleTextChangeListener(this);
    }

    private void initTitle() {
        // Only appointment refusals change the title; other submitters keep the title set in the
        // layout.
        if(action instanceof TeacherArrangeRefuse) {
            titleView.setText("拒绝约课");
        }
    }

    private void initIntentData() {
        Intent data = getIntent();
        // The "instance" extra must hold a Parcelable that implements RefuseSubmitter, such as
        // TeacherArrangeRefuse or TeacherCourseRefuse.
        action = (RefuseSubmitter) data.getParcelableExtra("instance");
    }

    public void setListener(RefuseListener listener) {
        this.listener = listener;
    }

    /**
     * Called on each text change: text while logged out shows the login toast again and keeps
     * submit disabled, and no text always disables it.
     */
    private void updateSubmitState(boolean hasText){
        if(hasText){
            if(!isLoggedIn()){
                ToastUtils.showToast(this,"您还未登录，请先登录!");
                disableSubmit();
            } else {
                enableSubmit();
            }

        }else {
            disableSubmit();
        }
    }

    private void enableSubmit() {
        submitRefuseBtn.setBackground(getResources().getDrawable(R.drawable.clickable_orange_rectangle_3dp_corner));
        // Each call replaces the click listener, so enabling and disabling can alternate freely as
        // text comes and goes.
        submitRefuseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(action instanceof TeacherArrangeRefuse) {
                    MobclickAgent.onEvent(RefuseActivity.this, "10079");
                }
                // Sends the entered reason and the checkbox state; the submitter shows the loading
                // dialog and reports back through onResult.
                action.refuseLesson(RefuseActivity.this, refuseView.getMutipleText(), refuseView.isChecked(), RefuseActivity.this);
            }
        });
    }

    private void disableSubmit() {
        submitRefuseBtn.setBackground(getResources().getDrawable(R.drawable.gray_rectangle_3dp_corner));
        // An empty listener replaces the submitting one, so taps on the gray button do nothing.
        submitRefuseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private boolean isLoggedIn() {
        SettingsManager manager = SettingsManager.getInstance();
        return manager.isLogin();
    }

    @OnClick(R.id.icon_close)
    public void onClick() {
        // Closing with text entered asks for confirmation first; with no text it closes at once.
        if(refuseView.hasMutipleText()) {
            showDiscardDialog();
        } else {
            finish();
        }
    }

    private void showDiscardDialog() {

        // Only the second button has a listener, and it finishes the screen.
        ConfirmDialog.create(this, "确定要放弃本次编辑?", "取消", "确定", null, new ConfirmDialog.OnSecondButtonClickListener() {
            @Override
            public void onSecondClick() {
                finish();
            }
        });
    }

    @Override
    public void onMutipleTextChanged(boolean hasText) {
        updateSubmitState(hasText);
    }

    @Override
    public void onResult(HttpResult result) {
        // A null result is reported as a network error and the screen stays open.
        if(result != null) {
            if(result.isSuccess()) {
                onRefuseSuccess();
            } else {
               handleError(result);
            }
        } else {
            ToastUtils.showToast(this, getString(R.string.network_error));
        }
    }

    private void handleError(HttpResult result) {
        // State 60001 shows the server's message and closes with RESULT_OK as a success does; any
        // other failure toasts and leaves the screen open to retry.
        if(result.getState() == 60001) {
            handleFailure(result);
        } else {
            ToastUtils.showToast(this, "提交失败，请重试");
        }
    }

    private void handleFailure(HttpResult result) {
        ToastUtils.showToast(this, DisplayFormatUtils.toStringOrEmpty(result.getMessage()));
        setResult(Activity.RESULT_OK);
        finishWithResult();
        finish();
    }

    private void onRefuseSuccess() {
        ToastUtils.showToast(this, "拒绝成功");
        setResult(Activity.RESULT_OK);
        finishWithResult();
    }

    private void finishWithResult() {
        // Each submitter type notifies a different place: course refusals close the change-course
        // detail screen, the others post an event string on the default EventBus.
        if(action instanceof TeacherCourseRefuse) {
            ChangeCourseDetailActivity.finishInstance();
        } else if(action instanceof TeacherArrangeRefuse) {
            EventBus.getDefault().post("REFUSE_ARRANGE_STATUS_CHANGE");
        } else if(action instanceof TeacherLessonRefuse) {
            EventBus.getDefault().post("REFUSE_LESSON_STATUS_CHANGE");
        }
        finish();
    }

    @Override
    public void finish() {
        // Overriding finish puts the slide-down exit animation on every path that closes this
        // screen.
        super.finish();
        overridePendingTransition(0, R.anim.push_out_down);
    }
}
