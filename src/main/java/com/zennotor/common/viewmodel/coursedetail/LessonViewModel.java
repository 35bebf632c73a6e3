/*
 * Precomputes the display state of one lesson list item from a Lesson and binds it onto a
 * LessonItemViews holder. The constructor reads the lesson once into strings and flags. The static
 * bindView then copies them into the views and attaches click handlers. Whether an item acts as
 * the student or teacher variant depends only on which listener was passed: a null teacher
 * listener means student. Changing a field through a setter has no visible effect until bindView
 * runs again.
 */
package com.zennotor.common.viewmodel.coursedetail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.hq.hqlib.util.DisplayUtils;
import com.zennotor.common.R;
import com.zennotor.common.model.Homework;
import com.zennotor.common.model.Operation;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.utils.DisplayFormatUtils;
import com.zennotor.common.utils.DateUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class LessonViewModel {
    /**
     * Top margins in dp for the status text: 67 when the status string is longer than six
     * characters, 7 otherwise.
     */
    private static final int STATUS_TEXT_MARGIN_TOP_LONG = 67;
    private static final int STATUS_TEXT_MARGIN_TOP_SHORT = 7;
    private Lesson lesson;
    private String dayOfDate;
    private String monthOfDate;
    private String detailDate;
    private boolean showHomework;
    private boolean enableHomework;
    private String schoolName;
    private String benchNo;
    private String signInNo;
    private boolean showButton;
    private String buttonString;
    private String buttonOperate;
    private String stateString;
    private Lesson.DoorPasswordStatus doorPasswordStatus;
    private String doorPassword;
    private StudentLessonClickListener onStudentClientLessonClickListener;
    private TeacherLessonClickListener onTeacherClientLessonClickListener;
    /**
     * Whichever role listener is non-null, fixed in the constructor; every item tap goes through
     * it.
     */
    private LessonClickListener onLessonClickCommonListener;
    /**
     * True when the lesson status string is "7"; selects the colour of the status text.
     */
    private boolean isStateGrey;


    public LessonViewModel(Lesson lesson, StudentLessonClickListener onStudentClientLessonClickListener,
                           TeacherLessonClickListener onTeacherClientLessonClickListener) {
        this.lesson = lesson;
        this.onStudentClientLessonClickListener = onStudentClientLessonClickListener;
        this.onTeacherClientLessonClickListener = onTeacherClientLessonClickListener;
        // Must run after both role listeners are assigned, because it chooses between them.
        this.onLessonClickCommonListener = getCommonLessonClickListener();

        dayOfDate = DateUtils.formatDay(lesson.getTeachAt());
        monthOfDate = DateUtils.formatMonth(lesson.getTeachAt());
        detailDate = DateUtils.formatLessonTime(lesson.getTeachAt(), lesson.getBreakAt());
        // Homework is shown for DONE or NOT_DONE and enabled only for NOT_DONE. A DONE lesson
        // therefore shows the control disabled, and any other status hides it.
        showHomework = lesson.getHomework().getCompleteStatus() == Homework.CompleteStatus.DONE
                || lesson.getHomework().getCompleteStatus() == Homework.CompleteStatus.NOT_DONE;
        enableHomework = lesson.getHomework().getCompleteStatus() == Homework.CompleteStatus.NOT_DONE;
        schoolName = lesson.getClassroom().getName();
        stateString = lesson.getStatusText();
        benchNo = lesson.getSeatNo();
        this.doorPasswordStatus = lesson.getDoorPasswordStatus();
        signInNo = lesson.getSignCode();
        this.doorPassword = lesson.getDoorPassword();
        // Only the first operation drives the button; a null or empty operation list hides it and
        // leaves its title and operation name empty.
        showButton = lesson.getOperations() != null && lesson.getOperations().size() > 0;
        buttonString = lesson.getOperations() == null || lesson.getOperations().size() == 0 ? "" : ((Operation) lesson.getOperations().get(0)).getTitle();
        buttonOperate = lesson.getOperations() == null || lesson.getOperations().size() == 0 ? "" : ((Operation) lesson.getOperations().get(0)).getName();
        // getStatus() is dereferenced here and again on each item tap, so the Lesson must carry a
        // non-null status.
        isStateGrey=lesson.getStatus().equals("7");

    }

    /**
     * Each bound value is set in both branches (visible or gone, grey or normal colour), so the
     * result never depends on what the holder showed before.
     */
    public static void bindView(final Context context,
                                final LessonViewModel model,
                                final LessonItemViews holder) {
        // A model built without a teacher listener is treated as the student client.
        boolean isStudentClient = model.onTeacherClientLessonClickListener == null;
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setItemClickEvent(context, model);
            }
        };
        // Root and content views share one listener, so a tap on either logs the analytics event
        // and calls the common listener.
        holder.itemView.setOnClickListener(clickListener);
        holder.contentView.setOnClickListener(clickListener);
        // The day gets a trailing slash and is followed by the month in its own view.
        holder.dayText.setText(model.getDayOfDate() + "/");
        holder.monthText.setText(model.getMonthOfDate());
        holder.detailDateText.setText(model.getDetailDate());

        if (model.isShowHomework()) {
            holder.homeworkView.setVisibility(View.VISIBLE);
            holder.homeworkView.setEnabled(model.enableHomework);
        } else {
            holder.homeworkView.setVisibility(View.GONE);
        }
        holder.stateText.setText(model.getStateString());
        if(model.isStateGrey){
            holder.stateText.setTextColor(holder.stateText.getResources().getColor(R.color.c2_3));
        }
        else {
            holder.stateText.setTextColor(holder.stateText.getResources().getColor(R.color.c1_1));
        }

        // 目标文字的长度超过6位时，下移文字
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.stateText.getLayoutParams();
        // The length counts characters of the status string: a seven-character status gets 67 dp,
        // a six-character one 7 dp, each converted through DisplayUtils.dpToPx.
        layoutParams.topMargin = DisplayUtils.dpToPx(context,
                model.getStateString().length() > 6 ? STATUS_TEXT_MARGIN_TOP_LONG : STATUS_TEXT_MARGIN_TOP_SHORT);
        holder.stateText.setLayoutParams(layoutParams);


        holder.schoolNameText.setText(model.getSchoolName());
        holder.benchNoText.setText(model.getBenchNo());
        // The raw password and status go straight to the password view, without the empty-string
        // fallback the other texts use.
        holder.doorPasswordView.setData(model.doorPassword, model.doorPasswordStatus);
        if (model.showButton) {
            holder.operationButton.setVisibility(View.VISIBLE);
            holder.operationButton.setText(model.getButtonString());
            if (isStudentClient) {
                // The student branch compares the operation name at bind time, so a later
                // setButtonOperate takes effect only after rebinding. Only "comment" gets its own
                // callback.
                if (model.getButtonOperate().equals("comment")) {
                    holder.operationButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            model.onStudentClientLessonClickListener.onCommentClick();
                        }
                    });
                } else {
                    holder.operationButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            model.onStudentClientLessonClickListener.onLessonClick();
                        }
                    });
                }
            } else {
                holder.operationButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The teacher branch reads the operation name when the button is tapped,
                        // so it follows setButtonOperate at once. Names other than feedback, begin
                        // and finish fall back to onLessonClick.
                        switch (model.getButtonOperate()) {
                            case "feedback":
                                model.onTeacherClientLessonClickListener.onFeedbackClick();
                                break;
                            case "begin":
                                model.onTeacherClientLessonClickListener.onBeginClick();
                                break;
                            case "finish":
                                model.onTeacherClientLessonClickListener.onFinishClick();
                                break;
                            default:
                                model.onTeacherClientLessonClickListener.onLessonClick();
                                break;
                        }
                    }
                });
            }
        } else {
            holder.operationButton.setVisibility(View.GONE);
        }

    }

    /**
     * Logs an analytics event with the raw status text under lesson_status, then forwards the tap
     * to the common listener.
     */
    private static void setItemClickEvent(Context context, LessonViewModel model) {
        Map<String, String> map = new HashMap<>();
        map.put("lesson_status", model.stateString);
        MobclickAgent.onEvent(context, "120430", map);


        boolean isPendingClassBreak = model.lesson.getStatus().equals("2") &&
                !TextUtils.isEmpty(model.lesson.getChangeCourseType());

        if (isPendingClassBreak) {

        }

        model.onLessonClickCommonListener.onLessonClick();
    }

    /**
     * 获取公共点击事件
     */
    private LessonClickListener getCommonLessonClickListener() {
        // The student listener wins when both are set.
        return onStudentClientLessonClickListener == null ? onTeacherClientLessonClickListener : onStudentClientLessonClickListener;
    }

    public boolean isStateGrey() {
        return isStateGrey;
    }

    public void setStateGrey(boolean stateGrey) {
        isStateGrey = stateGrey;
    }

    /**
     * Text getters go through DisplayFormatUtils.toStringOrEmpty, whereas getButtonOperate and
     * getDoorPassword return the raw field.
     */
    public String getDayOfDate() {
        return DisplayFormatUtils.toStringOrEmpty(dayOfDate);
    }

    public void setDayOfDate(String date) {
        this.dayOfDate = date;
    }

    public String getMonthOfDate() {
        return DisplayFormatUtils.toStringOrEmpty(monthOfDate);
    }

    public void setMonthOfDate(String monthOfDate) {
        this.monthOfDate = monthOfDate;
    }

    public String getDetailDate() {
        return DisplayFormatUtils.toStringOrEmpty(detailDate);
    }

    public void setDetailDate(String detailDate) {
        this.detailDate = detailDate;
    }

    public boolean isShowHomework() {
        return showHomework;
    }

    public void setShowHomework(boolean showHomework) {
        this.showHomework = showHomework;
    }

    public boolean isEnableHomework() {
        return enableHomework;
    }

    public void setEnableHomework(boolean enableHomework) {
        this.enableHomework = enableHomework;
    }

    public String getSchoolName() {
        return DisplayFormatUtils.toStringOrEmpty(schoolName);
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getBenchNo() {
        return DisplayFormatUtils.toStringOrEmpty(benchNo);
    }

    public void setBenchNo(String benchNo) {
        this.benchNo = benchNo;
    }

    public String getSignInNo() {
        return DisplayFormatUtils.toStringOrEmpty(signInNo);
    }

    public void setSignInNo(String signInNo) {
        this.signInNo = signInNo;
    }

    public boolean isShowButton() {
        return showButton;
    }

    public void setShowButton(boolean showButton) {
        this.showButton = showButton;
    }

    public String getButtonString() {
        return DisplayFormatUtils.toStringOrEmpty(buttonString);
    }

    public void setButtonString(String buttonString) {
        this.buttonString = buttonString;
    }

    public String getButtonOperate() {
        return buttonOperate;
    }

    public void setButtonOperate(String buttonOperate) {
        this.buttonOperate = buttonOperate;
    }

    public boolean isShowState() {
        return showState;
    }

    public void setShowState(boolean showState) {
        this.showState = showState;
    }

    private boolean showState;

    public String getStateString() {
        return DisplayFormatUtils.toStringOrEmpty(stateString);
    }

    public void setStateString(String stateString) {
        this.stateString = stateString;
    }

    public String getDoorPassword() {
        return doorPassword;
    }

    public void setDoorPassword(String doorPassword) {
        this.doorPassword = doorPassword;
    }

    public StudentLessonClickListener getOnStudentClientLessonClickListener() {
        return onStudentClientLessonClickListener;
    }

    /**
     * Replacing a listener after construction does not change the common listener used for item
     * taps, which the constructor chose. bindView, however, reads the teacher listener again to
     * decide the role.
     */
    public void setOnStudentClientLessonClickListener(StudentLessonClickListener onStudentClientLessonClickListener) {
        this.onStudentClientLessonClickListener = onStudentClientLessonClickListener;
    }

    public TeacherLessonClickListener getOnTeacherClientLessonClickListener() {
        return onTeacherClientLessonClickListener;
    }

    public void setOnTeacherClientLessonClickListener(TeacherLessonClickListener onTeacherClientLessonClickListener) {
        this.onTeacherClientLessonClickListener = onTeacherClientLessonClickListener;
    }

    /**
     * Base callback for tapping a lesson item or its default operation.
     */
    public interface LessonClickListener {
        void onLessonClick();
    }

    /**
     * The student role adds the callback for the "comment" operation.
     */
    public interface StudentLessonClickListener extends LessonClickListener {
        void onCommentClick();
    }

    /**
     * The teacher role adds one callback per recognised operation name: feedback, begin and
     * finish.
     */
    public interface TeacherLessonClickListener extends LessonClickListener {
        void onFeedbackClick();

        void onBeginClick();

        void onFinishClick();
    }

}
