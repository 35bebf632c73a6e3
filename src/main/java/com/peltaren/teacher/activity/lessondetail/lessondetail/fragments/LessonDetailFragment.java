/*
 * Shows the detail of one lesson taken from the host LessonDetailActivity: the adjustment request,
 * student behavior scores, classroom, seat, door password, distance and the list of lesson time
 * nodes. Loading is lazy and guarded by needsLoad. onLazyLoad reads the lesson and the adjust flag
 * from the activity once, then showLessonInfo fills each section and hides any section whose data
 * is empty. The LoadingCallback methods reuse the same path, and onLoadEnd re-arms the guard so
 * the next load reads the activity again. Click handlers open the change-lesson, adjustment-detail
 * and school-detail screens.
 */
package com.peltaren.teacher.activity.lessondetail.lessondetail.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.activtiy.basemodule.basewidget.DebouncedClickListener;
import com.zennotor.common.activtiy.basemodule.helper.ViewHelperOwner;
import com.zennotor.common.activtiy.basemodule.support.LoadingCallback;
import com.zennotor.common.model.Classroom;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.model.lesson.LessonAdjustInfo;
import com.zennotor.common.model.lesson.LessonStudentBehavior;
import com.zennotor.common.utils.DateUtils;
import com.zennotor.common.widget.LessonTimeView;
import com.zennotor.common.widget.SchoolAddressView;
import com.zennotor.common.widget.StarRatingBar;
import com.zennotor.common.widget.businesswidget.DoorPasswordView;
import com.zennotor.common.widget.suspendedlayout.MultiScrollableViewHelper;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.lessondetail.changelessonactivity.ChangeLessonActivity;
import com.peltaren.teacher.activity.lessondetail.changelessondetailactivity.ChangeLessonDetailActivity;
import com.peltaren.teacher.activity.lessondetail.lessondetail.LessonDetailActivity;
import com.peltaren.teacher.activity.schooldetail.SchoolDetailActivity;
import com.peltaren.teacher.basemodule.BaseFragment;
import com.peltaren.teacher.utils.PrefsCache;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;

public class LessonDetailFragment extends BaseFragment implements LoadingCallback, MultiScrollableViewHelper.ScrollableContainer {

    @BindView(R.id.adjust_lesson_time_tv)
    TextView adjustLessonTimeTv;
    @BindView(R.id.adjust_lesson_state_tv)
    TextView adjustLessonStateTv;
    @BindView(R.id.adjust_lesson_area)
    LinearLayout adjustLessonArea;
    @BindView(R.id.star_level_view)
    StarRatingBar starLevelView;
    @BindView(R.id.student_behavior_describe_tv)
    TextView studentBehaviorDescribeTv;
    @BindView(R.id.score_study_attitude)
    TextView scoreStudyAttitude;
    @BindView(R.id.score_study_effect)
    TextView scoreStudyEffect;
    @BindView(R.id.score_study_result)
    TextView scoreStudyResult;
    @BindView(R.id.student_behavior_area)
    LinearLayout studentBehaviorArea;
    @BindView(R.id.rect_btn_view)
    TextView rectBtnView;
    @BindView(R.id.class_begin_time_tv)
    TextView classBeginTimeTv;
    @BindView(R.id.school_name_tv)
    TextView schoolNameTv;
    @BindView(R.id.distance_tv)
    TextView distanceTv;
    @BindView(R.id.distance_content_ll)
    LinearLayout distanceContentLl;
    @BindView(R.id.school_address_tv)
    TextView schoolAddressTv;
    @BindView(R.id.seat_number_tv)
    TextView seatNumberTv;
    @BindView(R.id.school_detail_btn)
    TextView schoolDetailBtn;
    @BindView(R.id.class_info_container)
    LinearLayout classInfoContainer;
    @BindView(R.id.lesson_time_item_container)
    LinearLayout lessonTimeItemContainer;
    @BindView(R.id.lesson_time_area)
    LinearLayout lessonTimeArea;
    @BindView(R.id.tag_tv)
    TextView classLateTag;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.door_password_view)
    DoorPasswordView doorPasswordView;

    /**
     * Snapshot of the activity's current lesson, set in onLazyLoad. Every show method reads from
     * it, so none of them may run before the first load.
     */
    private Lesson lesson;
    /**
     * Starts true so the first lazy load runs. It is cleared when showing starts and set again
     * only by onLoadEnd, so repeated callbacks do not rebuild the views.
     */
    private boolean needsLoad = true;
    /**
     * Copy of the activity's getCanAdjust value; bindRectButton uses it to decide whether the
     * change-lesson button is visible.
     */
    private boolean rectBtnEnabled;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lesson_detail_detail;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
    }

    @Override
    public View getScrollableView() {
        return scrollView;
    }

    @Override
    protected void onLazyLoad() {
        if (needsLoad) {
            // Cleared before the work starts, so a call that arrives while the views are being
            // filled does nothing.
            needsLoad = false;
            ((ViewHelperOwner) activity).getViewHelper().showContentView();
            lesson = ((LessonDetailActivity) getActivity()).getCurrentLesson();
            rectBtnEnabled = ((LessonDetailActivity) getActivity()).getCanAdjust();
            showLessonInfo();
        }
    }

    private void showLessonInfo() {
        showAdjustInfo(lesson);
        showStudentBehavior(lesson);
        showClassInfo(lesson);
        showLessonTimes(lesson);
    }

    private void showAdjustInfo(final Lesson lesson) {
        LessonAdjustInfo lai = lesson.getLessonAdjustInfo();
        // An empty adjustment hides the area, and the click listener is attached only when there
        // is an adjustment to open.
        if (lai.isEmpty()) {
            viewHelper.hideView(adjustLessonArea);
        } else {
            viewHelper.showView(adjustLessonArea);
            adjustLessonTimeTv.setText(DateUtils.formatDateTime(lai.getApplyTime()));
            adjustLessonStateTv.setText(lai.getStatusText());
            adjustLessonArea.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onValidClick(View v) {
                    openChangeLessonDetail(lesson);
                }
            });
        }
    }

    private void openChangeLessonDetail(Lesson lesson) {
        // Opens the adjustment-detail screen by the adjustment id, then posts a plain string on
        // the default EventBus. Any subscriber to String events on that bus receives it.
        ChangeLessonDetailActivity.start(activity, ChangeLessonDetailActivity.class, lesson.getLessonAdjustInfo()
                                                                                          .getLessonAdjustmentId());
        org.greenrobot.eventbus.EventBus.getDefault()
                .post("CHECKOUT_CHANGE_LESSON_DETAIL");
    }

    private void showStudentBehavior(Lesson lesson) {
        LessonStudentBehavior lsb = lesson.getLessonStudentBehavior();
        if (lsb.isEmpty()) {
            viewHelper.hideView(studentBehaviorArea);
        } else {
            viewHelper.showView(studentBehaviorArea);
            // The average score drives the star bar. The three part scores go through %d, so their
            // getters must return integer types, or String.format throws
            // IllegalFormatConversionException.
            starLevelView.setCurrentRate(lsb.getAverageScore());
            studentBehaviorDescribeTv.setText(lsb.getContent());
            scoreStudyAttitude.setText(String.format("%d", lsb.getLearningAttitudeScore()));
            scoreStudyEffect.setText(String.format("%d", lsb.getLearningEffectScore()));
            scoreStudyResult.setText(String.format("%d", lsb.getLearningResultScore()));
        }
    }

    private void showClassInfo(final Lesson lesson) {
        final Classroom classroom = lesson.getClassroom();
        // Status "8" hides the whole classroom block and skips the button, time, school and
        // distance steps. equals is called on the status, so the status must not be null.
        if (lesson.getStatus().equals("8")) {
            viewHelper.hideView(classInfoContainer);
        } else {
            viewHelper.showView(classInfoContainer);
            bindRectButton(lesson);
            showClassTimeAndDoor(lesson);
            showSchoolInfo(classroom);
            showDistance(classroom);
        }
    }

    private void bindRectButton(final Lesson lesson) {
        // Visibility follows rectBtnEnabled, but the listener is attached either way.
        viewHelper.setViewVisible(rectBtnView, rectBtnEnabled);
        rectBtnView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onValidClick(View v) {
                openChangeLesson(lesson);
            }
        });
    }

    private void openChangeLesson(Lesson lesson) {
        // Logs the analytics event with id "10069" before opening the change screen for this
        // lesson id.
        MobclickAgent.onEvent(activity, "10069");
        ChangeLessonActivity.start(activity, lesson.getLessonId());
    }

    private void showClassTimeAndDoor(Lesson lesson) {
        String teachAt = lesson.getTeachAt();
        // Date, time and weekday all come from the same teachAt string and are joined with two
        // spaces between each part.
        classBeginTimeTv.setText(DateUtils.formatDate(teachAt) + "  " +
                DateUtils.formatTime(teachAt) + "  " + DateUtils.formatWeekday(teachAt));
        // INVISIBLE rather than GONE keeps the tag's space, so the row does not shift between late
        // and on-time lessons.
        classLateTag.setVisibility(isLate(teachAt, lesson.getStatus()) ? View.VISIBLE : View.INVISIBLE);
        seatNumberTv.setText(lesson.getSeatNo());
        doorPasswordView.setData(lesson.getDoorPassword(), lesson.getDoorPasswordStatus());
    }

    private void showSchoolInfo(final Classroom classroom) {
        schoolNameTv.setText(classroom.getName());
        schoolAddressTv.setText(classroom.getAddress().getDetail());
        schoolDetailBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onValidClick(View v) {
                Intent intent = new Intent(getContext(), SchoolDetailActivity.class);
                // The extra named "pagePosition" carries the classroom id, so the receiving screen
                // must read it under that key.
                intent.putExtra("pagePosition", classroom.getId());
                startActivity(intent);
            }
        });
    }

    private void showDistance(final Classroom classroom) {
        // A distance needs both ends, the classroom address and the address cached in PrefsCache.
        // If either cannot be used, the row is hidden without calling getValidDistance.
        boolean isCalculatePossible =
                SchoolAddressView.isCalculatePossible(classroom.getAddress()) && SchoolAddressView
                        .isCalculatePossible(PrefsCache.getAddressModel(activity));
        if (isCalculatePossible) {
            String distance = getDistanceText(classroom);
            // An empty or null result also hides the row, so the row shows only with a non-empty
            // distance.
            if (TextUtils.isEmpty(distance)) {
                distanceContentLl.setVisibility(View.GONE);
            } else {
                distanceContentLl.setVisibility(View.VISIBLE);
                distanceTv.setText(distance);
            }
        } else {
            distanceContentLl.setVisibility(View.GONE);
        }
    }

    private String getDistanceText(Classroom classroom) {
        return SchoolAddressView.getValidDistance(classroom.getAddress(), PrefsCache.getAddressModel(activity));
    }

    private boolean isLate(String teachAt, String status) {
        // Only status "3" can be late, and then the lesson is late once the current time is past
        // the parsed teachAt. For example, teachAt 09:00 and now 09:05 gives true. Any other
        // status returns false without parsing.
        if (!status.equals("3")) return false;
        return new Date().after(DateUtils.parseDateTime(teachAt));
    }

    private void showLessonTimes(Lesson lesson) {
        if (lesson.getLessonNodeTimes().isEmpty()) {
            viewHelper.hideView(lessonTimeArea);
        } else {
            viewHelper.showView(lessonTimeArea);
            // Old rows are removed first, so a reload after onLoadEnd does not append duplicates.
            lessonTimeItemContainer.removeAllViews();
            int nodeNum = lesson.getLessonNodeTimes().size();
            // There is one state row per node, read at indexes 0 to 2 as the three flags of
            // LessonTimeView. With 3 nodes, the loop reads states[0] to states[2].
            boolean[][] states = LessonTimeView.getTimeViewStateArray(nodeNum);
            for (int i = 0; i < nodeNum; i++) {
                lessonTimeItemContainer.addView(new LessonTimeView(activity, lesson.getLessonNodeTimes().get(i), true,
                                                                   states[i][0], states[i][1], states[i][2]));
            }
        }

    }

    // LoadingCallback
    @Override
    public void onLoadStart() {
        // Reuses the lazy path, so a load start does work only while needsLoad is true.
        onLazyLoad();
    }

    @Override
    public void setLoading(boolean loading) {
        onLoadStart();
    }

    @Override
    public void onLoadEnd() {
        // Re-arms the guard, so the next onLoadStart or onLazyLoad reads a fresh lesson and adjust
        // flag from the activity and redraws.
        needsLoad = true;
    }
}
