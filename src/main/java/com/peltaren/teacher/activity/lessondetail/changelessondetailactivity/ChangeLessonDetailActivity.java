/*
 * Shows the teacher a student's request to move a lesson and lets the teacher agree to it or
 * refuse it, filling in the hooks of BaseChangeLessonDetailActivity. createRequest builds the
 * detail request, and its presenter passes start, error and success on to the base class's
 * LessonChangeListener. fillIntroduction and fillLessonInfo copy the loaded models into the header
 * widgets. Refusing hands the lesson and adjustment ids to RefuseActivity. Agreeing asks for
 * confirmation, then sends the agree request; on success it posts status events and reloads, and
 * on a status-changed reply it opens LessonDetailActivity and closes this screen.
 */
package com.peltaren.teacher.activity.lessondetail.changelessondetailactivity;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.constants.EventKeys;
import com.zennotor.common.activtiy.basemodule.support.TaskPresenter;
import com.zennotor.common.async.ApiRequest;
import com.zennotor.common.model.Student;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.model.lesson.LessonChangeInfo;
import com.zennotor.common.utils.activityhelper.changelessondetail.BaseChangeLessonDetailActivity;
import com.zennotor.common.widget.ConfirmDialog;
import com.zennotor.common.widget.IntroductionView;
import com.zennotor.common.widget.LessonInfoView;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.lessondetail.lessondetail.LessonDetailActivity;
import com.peltaren.teacher.activity.reservecourse.refusechangecourse.RefuseActivity;
import com.peltaren.teacher.activity.reservecourse.refusechangecourse.TeacherLessonRefuse;
import com.peltaren.teacher.task.teacher.course.lesson.adjustdetail.AdjustDetailTask;
import com.peltaren.teacher.task.teacher.course.lesson.adjustdetail.AdjustDetailTaskResult;
import com.peltaren.teacher.task.teacher.course.lesson.agree.AgreeAdjustLessonTask;
import com.peltaren.teacher.utils.PrefsCache;
import com.umeng.analytics.MobclickAgent;

/**
 * 课程调整详情页面.
 */
public class ChangeLessonDetailActivity extends BaseChangeLessonDetailActivity {
    /**
     * This screen reacts only to the actions that EventKeys reports as lesson-changed.
     */
    @Override protected boolean matchesEvent(String action) {
        return EventKeys.LessonEvents.isLessonChanged(action);
    }

    /**
     * Posts the same status-change event that is sent after agreeing and before leaving for the
     * lesson detail.
     */
    @Override protected void dismissDialog() {
        vHelper.postEvent("CHANGE_LESSON_DETAIL_LESSON_STATUS_CHANGE");
    }

    @Override protected String getSuccessTips() {
        return "调课成功，请提前备课，并准时前往上课";
    }

    /**
     * The presenter's three callbacks map onto the listener. No result triggers onStart. A state
     * code goes to handleError, and its boolean is returned unchanged. Success passes the
     * lesson-adjustment model to onLoaded.
     */
    @Override protected ApiRequest createRequest(final LessonChangeListener listener, String lessonId) {
        return new AdjustDetailTask(this, new TaskPresenter<AdjustDetailTaskResult>(vHelper) {
            @Override public void onNoResult() {
                listener.onStart();
            }

            @Override public boolean handleStateCode(int stateCode, @NonNull String message, @NonNull AdjustDetailTaskResult result) {
                return listener.handleError(stateCode, message);
            }

            @Override public void onSuccess(@NonNull AdjustDetailTaskResult result) {
                listener.onLoaded(result.getLessonAdjustModel());
            }
        }, lessonId);
    }

    /**
     * Passes the student's icon, gender, mobile, name, account id and id, together with the
     * subject name from the change info; the mobile fills two argument positions.
     */
    @Override protected void fillIntroduction(IntroductionView introductionView, LessonChangeInfo model) {
        Student student = model.getStudent();
        introductionView.setAdjustLessonStudentData(student.getIconUrl(), student.getGender(),
                model.getSubjectName(), student.getMobile(), student.getName(),
                student.getAccountId(), student.getMobile(), student.getId());
    }

    /**
     * Start and break times and the classroom come from the lesson, two slots get an empty string
     * and null, and the address comes from PrefsCache rather than from the lesson.
     */
    @Override protected void fillLessonInfo(LessonInfoView lessonInfoView, Lesson model) {
        lessonInfoView.setViewDataAtTeacher(model.getTeachAt(), model.getBreakAt(), "",
                model.getClassroom(), PrefsCache.getAddressModel(this), null);
    }

    /**
     * Records an analytics event before the refuse screen opens.
     */
    @Override protected void onDeny(final LessonChangeInfo model) {
        MobclickAgent.onEvent(activity, "10077");
        bindInfo(model);
    }

    private void bindInfo(final LessonChangeInfo model) {
        // Both the lesson id and the adjustment id travel to RefuseActivity inside the "instance"
        // extra.
        TeacherLessonRefuse instance = new TeacherLessonRefuse(model.getLessonId(), model.getLessonAdjustmentId());
        Intent intent = new Intent(activity, RefuseActivity.class);
        intent.putExtra("instance", instance);
        startActivity(intent);
        // Runs right after startActivity, so the custom animations apply to this transition.
        overridePendingTransition(R.anim.push_out_up, R.anim.hold_static);
    }

    @Override protected void onAgree(final LessonChangeInfo model) {
        MobclickAgent.onEvent(activity, "10078");
        // The request is sent only from the second button's listener; the first button gets null
        // as its listener.
        ConfirmDialog.create(activity, "是否同意学生本次调课申请", "取消", "确定", null, new ConfirmDialog.OnSecondButtonClickListener() {
            @Override public void onSecondClick() {
                bindTips(model);
            }
        });
    }

    private void bindTips(final LessonChangeInfo model) {
        // Agree request keyed by both the lesson id and the adjustment id; it is executed as soon
        // as it is built.
        new AgreeAdjustLessonTask(this, new TaskPresenter<HttpResult>(vHelper) {
            @Override public void onNoResult() {
                ChangeLessonDetailActivity.this.vHelper.showErrorToast();
            }

            @Override public boolean handleStateCode(int stateCode, @NonNull String message, @NonNull HttpResult result) {
                // State code 60001 is handled here by leaving for the lesson detail with the
                // server message, and returning true marks it as handled. Any other code returns
                // false and is left to the presenter.
                if (stateCode == 60001) {
                    gotoLessonDetail(model.getLessonId(), message);
                    return true;
                }
                return false;
            }

            // The two events go out first, then loadDetail reloads this screen so it shows the
            // agreed state.
            @Override public void onSuccess(@NonNull HttpResult result) {
                ChangeLessonDetailActivity.this.vHelper.showToast("已同意本次调课");
                ChangeLessonDetailActivity.this.vHelper.postEvent("CHANGE_LESSON_DETAIL_LESSON_STATUS_CHANGE");
                ChangeLessonDetailActivity.this.vHelper.postEvent("CONFIRM_LESSON_ADJUST");
                loadDetail();
            }
        }, model.getLessonId(), model.getLessonAdjustmentId())
                .execute();
    }

    /**
     * Shows the server message, or a fixed text when there is none, and posts the status-change
     * event. FLAG_ACTIVITY_CLEAR_TOP brings an existing LessonDetailActivity in the task to the
     * top and clears the activities above it. finish then closes this screen.
     */
    private void gotoLessonDetail(String lessonId, String message) {
        //本页面结束
        vHelper.showToastOrFallback(message, "课次状态已发生变化");
        vHelper.postEvent("CHANGE_LESSON_DETAIL_LESSON_STATUS_CHANGE");
        //跳课次详情
        LessonDetailActivity.start(this, LessonDetailActivity.class,
                lessonId, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        finish();
    }
}
