/*
 * Shows a teacher's four-step checklist (profile, qualification certification, star-level rating
 * and course info) and keeps it in step with the server. loadData runs an OpenCourseProcessTask
 * whose callback drives the swipe-refresh spinner and passes a successful result to bindModel;
 * before that, onCreate binds a freshly built model so the page shows a default state. bindModel
 * works out each step's ProcessStatus and uses it to gate the next: star level stays DISABLE until
 * certification is SUCCESS, and course info stays locked until star level is SUCCESS. Reloads come
 * from pull-to-refresh and from two EventBus string events; the subscription starts in onCreate
 * and ends in onDestroy.
 */
package com.peltaren.teacher.activity.opencourseprocess;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hq.hqlib.task.TaskCallback;
import com.zennotor.common.utils.DisplayFormatUtils;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.ConfirmDialog;
import com.zennotor.common.widget.HorizontalProgressBar;
import com.zennotor.im.ImFacade;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.certification.CertificationActivity;
import com.peltaren.teacher.activity.edithomepage.EditHomePageActivity;
import com.peltaren.teacher.activity.iwantopencourse.AddCourseActivity;
import com.peltaren.teacher.activity.opencourseprocess.ProcessItemTitleView.ProcessStatus;
import com.peltaren.teacher.activity.opencourseprocess.ProcessItemTitleView.TitleState;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.task.teacher.course.qualification.OpenCourseProcessModel;
import com.peltaren.teacher.task.teacher.course.qualification.OpenCourseProcessResult;
import com.peltaren.teacher.task.teacher.course.qualification.OpenCourseProcessTask;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我要开课流程页面
 */
public class OpenCourseProcessActivity extends BaseAdaptActivity {

    @BindView(R.id.image_back) FrameLayout imageBack;
    @BindView(R.id.right_top_btn) ImageView rightTopBtn;
    @BindView(R.id.right_top_icon) FrameLayout rightTopIcon;
    @BindView(R.id.toolbar_title) TextView toolbarTitle;
    @BindView(R.id.right_top_text) TextView rightTopText;

    /**
     * Header views for steps 1 to 4; each bind method below sets its index, title, title state and
     * status text.
     */
    @BindView(R.id.first_title) ProcessItemTitleView firstTitle;
    @BindView(R.id.second_title) ProcessItemTitleView secondTitle;
    @BindView(R.id.third_title) ProcessItemTitleView thirdTitle;
    @BindView(R.id.fourth_title) ProcessItemTitleView fourthTitle;

    /**
     * progressBar shows the raw profile completion value, and the three certification icons switch
     * between highlighted and grey one type at a time.
     */
    @BindView(R.id.progress_bar) HorizontalProgressBar progressBar;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.real_name_cert_view) ImageView realNameCertView;
    @BindView(R.id.education_level_view) ImageView educationLevelView;
    @BindView(R.id.teacher_credit_view) ImageView teacherCreditView;
    @BindView(R.id.level_text) TextView levelText;
    @BindView(R.id.level_exam_conclusion) TextView levelExamConclusion;

    /**
     * Tappable rows for the four steps; every bind replaces their click listeners, so a tap acts
     * on the statuses from the latest bind.
     */
    @BindView(R.id.first_container) LinearLayout firstContainer;
    @BindView(R.id.second_container) LinearLayout secondContainer;
    @BindView(R.id.third_container) LinearLayout thirdContainer;
    @BindView(R.id.fourth_container) LinearLayout fourthContainer;
    @BindView(R.id.course_info_text) TextView courseInfoText;

    /**
     * Holds only the most recently started load; a new load replaces the reference without
     * cancelling the earlier task.
     */
    private OpenCourseProcessTask processTask;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_course_process);
        // Binding must follow setContentView and come before the setup calls below, because each
        // of them uses the bound views.
        ButterKnife.bind(this);
        super.setupBackButtons();
        // Paired with the unregister in onDestroy; until then, string events posted on the default
        // bus reach onEvent.
        EventBus.getDefault().register(this);
        setupToolbar();
        setupSwipeRefresh();
        initData();
        loadData();
    }

    private void setupToolbar() {
        rightTopBtn.setImageResource(R.drawable.ic_call_phone);
        rightTopIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a consultation chat through ImFacade, passing a label that names this
                // page.
                ImFacade.startConsult(OpenCourseProcessActivity.this, "我要开课页面", null);
            }
        });
        toolbarTitle.setText(getString(R.string.open_course));
    }

    /**
     * Delivered on the main thread, so the reload and the view updates it leads to start on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Only these two event strings trigger a reload; any other String posted on the default
        // bus is ignored.
        if (event.equals("profileChanged") || event.equals("TEACHER_OPEN_COURSE_INFO_CHANGED")) {
            loadData();
        }
    }

    private void setupSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.c1_1));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling down reloads; the spinner is then driven by the task's start and
                // completion callbacks.
                loadData();
            }
        });
    }

    private void initData() {
        // bindModel iterates certTypes and calls equals on openCourseStatus, so a freshly
        // constructed model must already hold non-null values for both.
        OpenCourseProcessModel model = new OpenCourseProcessModel();
        bindModel(model);
    }

    private void loadData() {
        // Each call builds a new task: onTaskStart shows the spinner, onTaskComplete routes to
        // handleLoadResult, and onCancel only hides the spinner without rebinding.
        processTask = new OpenCourseProcessTask(this, new TaskCallback<OpenCourseProcessResult>() {

            @Override
            public void onTaskStart(TaskCallback<OpenCourseProcessResult> callback) {
                startRefreshing();
            }

            @Override
            public void onTaskComplete(TaskCallback<OpenCourseProcessResult> callback,
                    OpenCourseProcessResult result, Exception error) {
                handleLoadResult(callback, result, error);
            }

            @Override
            public void onCancel() {
                stopRefreshing();
            }
        });
        processTask.execute();
    }

    private void handleLoadResult(TaskCallback<OpenCourseProcessResult> callback,
            OpenCourseProcessResult result, Exception error) {
        // The spinner is stopped before the outcome is checked, so it clears on success, on a
        // server failure and on a network failure alike.
        stopRefreshing();
        // A null result is reported as a network error, a non-success result shows the server's
        // message and keeps the current bindings, and only a success converts the result and
        // rebinds.
        if (result != null) {
            if (result.isSuccess()) {
                OpenCourseProcessModel model = result.convertToLocalModel();
                bindModel(model);
            } else {
                ToastUtils.showToast(getApplicationContext(), result.getMessage());
            }
        } else {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.network_error));
        }
    }

    /**
     * Binds the steps in dependency order, because each later status is derived from the one
     * before it; the profile progress gates none of the later steps.
     */
    private void bindModel(final OpenCourseProcessModel model) {

        //profile
        bindProfileItem(model);

        //cert
        final ProcessStatus certStatus = resolveCertStatus(model.certTypes);
        // Only SUCCESS counts here; a PROCESSING or FAIL certification still leaves the star level
        // DISABLE.
        boolean certState = certStatus.equals(ProcessStatus.SUCCESS);
        bindCertItem(model, certStatus);

        //level
        final ProcessStatus teacherCertState = resolveTeacherCertState(model.teacherCertStatus, certState);
        bindLevelItem(model, teacherCertState);

        //course
        boolean levelCertState = teacherCertState.equals(ProcessStatus.SUCCESS);
        bindCourseItem(model, levelCertState);
    }

    /**
     * Sorts statuses by type: "1" goes to name, "2" to education and "3" to teacherCredit, and any
     * other type is skipped. A later entry of the same type overwrites an earlier one, and a type
     * that never appears stays "", which matches none of the rules below.
     */
    private ProcessStatus resolveCertStatus(List<OpenCourseProcessModel.Certification> certifications) {
        ProcessStatus certStatus = ProcessStatus.DISABLE;
        String name = "";
        String teacherCredit = "";
        String education = "";
        for (OpenCourseProcessModel.Certification certification : certifications) {
            switch (certification.type) {
            case "1":
                name = certification.status;
                break;
            case "2":
                education = certification.status;
                break;
            case "3":
                teacherCredit = certification.status;
                break;
            default:
                break;
            }
        }
        // The rules are checked in order: a "1" in name or education gives FAIL, both being "2"
        // gives SUCCESS, a "0" in any of the three gives PROCESSING, and anything else gives
        // DISABLE. Example: name "2", education "0" and teacherCredit "2" is not FAIL and not both
        // "2", but education is "0", so the result is PROCESSING. An empty list leaves all three
        // as "" and gives DISABLE.
        if (name.equals("1") || education.equals("1")) {
            certStatus = ProcessStatus.FAIL;
        } else if (name.equals("2") && education.equals("2")) {//成功
            certStatus = ProcessStatus.SUCCESS;
        } else if (name.equals("0") || teacherCredit.equals("0") || education.equals("0")) {//可进行
            certStatus = ProcessStatus.PROCESSING;
        } else {
            certStatus = ProcessStatus.DISABLE;
        }
        return certStatus;
    }

    private ProcessStatus resolveTeacherCertState(String status, boolean certState) {
        ProcessStatus levelCertStatus = ProcessStatus.DISABLE;
        // Without certification SUCCESS the level step is DISABLE, whatever status holds.
        if (!certState) {
            levelCertStatus = ProcessStatus.DISABLE;
        } else {
            // Only 3 and 4 are singled out, and every other parsed value falls through to
            // PROCESSING; for example "4" gives SUCCESS and "1" gives PROCESSING.
            int temp = DisplayFormatUtils.toIntOrZero(status);
            switch (temp) {
            case 3://失败
                levelCertStatus = ProcessStatus.FAIL;
                break;
            case 4://成功
                levelCertStatus = ProcessStatus.SUCCESS;
                break;
            default://可进行
                levelCertStatus = ProcessStatus.PROCESSING;
                break;
            }
        }
        return levelCertStatus;
    }

    private void bindProfileItem(OpenCourseProcessModel model) {
        firstTitle.setIndex("1");
        firstTitle.setTitle(getString(R.string.personal_profile));
        // 60 is the threshold. Progress 75 gives a COMPLETED title with the sixty-percent-done
        // text, 100 or more gives COMPLETED with an empty status, and 40 gives ENABLE with the
        // not-done text.
        int progress = DisplayFormatUtils.toIntOrZero(model.profileProgress);
        boolean profileState = progress >= 60;
        firstTitle.setTitleState(profileState ? TitleState.COMPLETED : TitleState.ENABLE);
        if (progress >= 100) {
            firstTitle.setStatus("");
        } else if (progress >= 60) {
            firstTitle.setStatus(getString(R.string.profile_done_sixty_percent));
        } else {
            firstTitle.setStatus(getString(R.string.profile_not_done_sixty_percent));
        }
        progressBar.setProgress(progress);
        firstContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records an analytics event and then opens the profile editor; the row opens it
                // at any progress.
                MobclickAgent.onEvent(OpenCourseProcessActivity.this, "14005");
                Intent intent = new Intent(OpenCourseProcessActivity.this, EditHomePageActivity.class);
                OpenCourseProcessActivity.this.startActivity(intent);
            }
        });
    }

    private void bindCertItem(OpenCourseProcessModel model, final ProcessStatus certState) {
        secondTitle.setIndex("2");
        secondTitle.setTitle(getString(R.string.qualification_cert));
        // Only SUCCESS completes the title, so PROCESSING, FAIL and DISABLE all show ENABLE. The
        // row opens CertificationActivity in every state.
        secondTitle.setTitleState(certState.equals(ProcessStatus.SUCCESS) ? TitleState.COMPLETED : TitleState.ENABLE);
        // SUCCESS and the default case only set the text; they make no setStatusState call.
        switch (certState) {
        case PROCESSING:
            secondTitle.setStatus(getString(R.string.qualification_cert_processing));
            secondTitle.setStatusState(ProcessStatus.PROCESSING);
            break;
        case FAIL:
            secondTitle.setStatus(getString(R.string.qualification_cert_fail));
            secondTitle.setStatusState(ProcessStatus.FAIL);
            break;
        case SUCCESS:
            secondTitle.setStatus(getString(R.string.qualification_cert_success));
            break;
        default:
            secondTitle.setStatus(getString(R.string.qualification_cert_hint));
            break;
        }
        secondContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(OpenCourseProcessActivity.this, "14006");
                CertificationActivity.start(OpenCourseProcessActivity.this);
            }
        });
        // The icons come from model.isCertSuccess for each type, separately from the combined
        // status. For example, success on type "1" with a failed type "2" highlights one icon
        // while the step shows FAIL.
        boolean nameState = model.isCertSuccess("1");
        boolean eduState = model.isCertSuccess("2");
        boolean creditState = model.isCertSuccess("3");
        realNameCertView.setImageResource(nameState ? R.drawable.ic_real_name_h : R.drawable.ic_real_name_grey);
        educationLevelView.setImageResource(eduState ? R.drawable.ic_education_h : R.drawable.ic_education_grey);
        teacherCreditView.setImageResource(creditState ? R.drawable.ic_teacher_credit_h : R.drawable.ic_teacher_credit_grey);
    }

    private void bindLevelItem(OpenCourseProcessModel model, final ProcessStatus levelCertState) {
        thirdTitle.setIndex("3");
        thirdTitle.setTitle(getString(R.string.star_level_cert));
        // Reset before the switch so that a label from an earlier SUCCESS, or the grey colour from
        // an earlier DISABLE, does not carry over when a reload changes the status.
        levelText.setVisibility(View.GONE);
        levelExamConclusion.setTextColor(getResources().getColor(R.color.c2_1));
        thirdContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(OpenCourseProcessActivity.this, "14007");
                // PROCESSING, FAIL and SUCCESS open CertificationActivity, while DISABLE shows a
                // picture dialog instead. The state is captured when the listener is bound, and
                // the next bind replaces the listener.
                if (!levelCertState.equals(ProcessStatus.DISABLE)) {
                    CertificationActivity.start(OpenCourseProcessActivity.this);
                } else {
                    ConfirmDialog.createPictureShowDialog(OpenCourseProcessActivity.this, "星级评定",
                            "入驻的老师通过环球优学笔试、面试、试讲，认证成功才能在平台开课。星级评定委员会会根据老师教学资质、学历、教学经验、授课效果综合评定星级。",
                            "我知道了", R.drawable.ic_guide_dialog_star_level, false);
                }
            }
        });
        switch (levelCertState) {
        case PROCESSING:
            thirdTitle.setTitleState(TitleState.ENABLE);
            thirdTitle.setStatus(getString(R.string.star_level_cert_processing));
            thirdTitle.setStatusState(ProcessStatus.PROCESSING);
            levelExamConclusion.setText(getString(R.string.star_level_cert_processing_hint));
            break;
        case FAIL:
            thirdTitle.setTitleState(TitleState.ENABLE);
            thirdTitle.setStatus(getString(R.string.star_level_cert_failed));
            thirdTitle.setStatusState(ProcessStatus.FAIL);
            levelExamConclusion.setText(getString(R.string.star_level_cert_failed_hint));
            break;
        case SUCCESS:
            thirdTitle.setTitleState(TitleState.COMPLETED);
            thirdTitle.setStatus(getString(R.string.star_level_cert_success));
            // A star value of 3 shows "3星级", and the conclusion puts 3 between the two hint
            // strings.
            levelText.setText(model.star + "星级");
            levelText.setVisibility(View.VISIBLE);
            levelExamConclusion.setText(getString(R.string.star_level_cert_success_hint) +
                    model.star + getString(R.string.star_level_cert_success_hint_2));
            break;
        case DISABLE:
            thirdTitle.setTitleState(TitleState.DISABLE);
            thirdTitle.setStatus(getString(R.string.star_level_explain));
            thirdTitle.setStatusState(ProcessStatus.DISABLE);
            levelExamConclusion.setText(getString(R.string.star_level_cert_hint));
            levelExamConclusion.setTextColor(getResources().getColor(R.color.c2_3));
            break;
        default:
            break;
        }
    }

    private void bindCourseItem(final OpenCourseProcessModel model, final boolean levelCertState) {
        fourthTitle.setIndex("4");
        fourthTitle.setTitle(getString(R.string.course_info));
        // This is set from the gate and then set again by the branch at the end of the method,
        // whose value is the one shown.
        fourthTitle.setTitleState(levelCertState ? TitleState.ENABLE : TitleState.DISABLE);
        // Only openCourseStatus "2" counts as finished; the status text follows it even while the
        // step is locked.
        boolean courseCertState = model.openCourseStatus.equals("2");
        fourthTitle.setStatus(courseCertState ? getString(R.string.has_finished) : getString(R.string.need_complete));
        fourthContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(OpenCourseProcessActivity.this, "14008");
                // When the step is unlocked a tap opens AddCourseActivity; when locked it shows a
                // dialog that lists the setup steps.
                if (levelCertState) {
                    AddCourseActivity.start(OpenCourseProcessActivity.this);
                } else {
                    ConfirmDialog.createPictureShowDialog(OpenCourseProcessActivity.this, "授课信息",
                            "星级评定通过后可设置授课信息，设置流程如下：\n1、选择授课学堂\n2、设置授课时间\n3、添加授课科目",
                            "我知道了", R.drawable.ic_guide_dialog_course_info, false);
                }
            }
        });
        // The normal colour is restored first, so only the locked branch below turns the text
        // grey.
        courseInfoText.setTextColor(getResources().getColor(R.color.c2_1));
        // Three outcomes: star level not SUCCESS gives DISABLE with a grey hint, unlocked with
        // openCourseStatus other than "2" gives ENABLE, and unlocked with "2" gives COMPLETED.
        if (!levelCertState) {
            courseInfoText.setText(getString(R.string.open_course_hint));
            fourthTitle.setTitleState(TitleState.DISABLE);
            courseInfoText.setTextColor(getResources().getColor(R.color.c2_3));
        } else if (!courseCertState) {
            courseInfoText.setText(getString(R.string.open_course_processing));
            fourthTitle.setTitleState(TitleState.ENABLE);
        } else {
            courseInfoText.setText(getString(R.string.open_course_completed));
            fourthTitle.setTitleState(TitleState.COMPLETED);
        }
    }

    private void startRefreshing() {
        // The change is delayed 200 ms, and stopRefreshing uses the same delay, so a stop posted
        // after a start runs after it. The spinner therefore ends hidden even when the task
        // finishes within 200 ms.
        swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        }, 200);
    }

    private void stopRefreshing() {
        swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        }, 200);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the subscription taken in onCreate, so posted events no longer reach this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly and returns false instead of going through super;
        // every other key is passed to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            this.finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
