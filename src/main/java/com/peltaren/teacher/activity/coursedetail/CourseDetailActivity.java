/*
 * Teacher-side course detail screen that shows a course, its to-do events and a paged lesson list,
 * driven by CourseDetailPresenterImpl through the CourseDetailView callbacks. onCreate binds
 * views, registers for EventBus, picks the course id and asks the presenter for the first load.
 * The presenter then calls back into showCourseDetail, the error view and the refresh indicator.
 * EventBus messages either trigger an immediate reload or are parked in pendingEvent,
 * pendingRefresh and feedbackSubmitted until onResume applies them. The package-private presenter,
 * swipeRefreshLayout and flags are read and written by the small listener and task classes in this
 * package.
 */
package com.peltaren.teacher.activity.coursedetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.activtiy.basemodule.basewidget.DebouncedClickListener;
import com.zennotor.common.event.refresh.RefreshEventChecker;
import com.zennotor.common.model.Course;
import com.zennotor.common.model.TodoEvent;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.utils.DateUtils;
import com.zennotor.common.utils.DisplayFormatUtils;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.courseoutline.CourseOutlineActivity;
import com.peltaren.teacher.activity.editoutlineofcourse.EditCourseOutlineActivity;
import com.peltaren.teacher.activity.reservecourse.selectcoursetime.SelectSchoolTimeActivity;
import com.peltaren.teacher.basemodule.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 教师课程详情页
 */
public class CourseDetailActivity extends BaseActivity implements CourseDetailContract.CourseDetailView {

    /**
     * Package-private so the listener and task classes in this package can call it; it is created
     * in onCreate before the first load.
     */
    CourseDetailContract.CourseDetailPresenter presenter;

    /**
     * Rebuilt by initMainList on every successful detail load, so it stays null until the first
     * one arrives.
     */
    private LessonListAdapter lessonAdapter;
    private HeaderAndFooterRecyclerViewAdapter headerFooterAdapter;

    private String courseId;

    @BindView(R.id.error_view)
    LinearLayout errorView;
    @BindView(R.id.main_list)
    LoadMoreRecyclerView mainList;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.arrange_course_button)
    TextView arrangeCourseButton;
    @BindView(R.id.renew_button)
    TextView renewButton;
    @BindView(R.id.comment_button)
    TextView commentButton;
    @BindView(R.id.change_course_button)
    TextView changeCourseButton;
    @BindView(R.id.bottom_button_container)
    ViewGroup bottomButtonContainer;
    private Course course;
    /**
     * Page lessons from the last detail load; used to list the teaching times already taken when
     * changing the course.
     */
    private List<Lesson> lessons;

    /**
     * True from startRefreshing until stopRefreshing; the teaching plan button ignores clicks
     * while it is set.
     */
    private boolean refreshing;

    // 待处理事件
    private TodoEvent pendingEvent;

    // 是否等待刷新
    boolean pendingRefresh;

    // 是否提交了课堂反馈
    boolean feedbackSubmitted;

    @Override
    protected CharSequence getTitleText() {
        return getCourseDetailTitle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Registered here and unregistered in onDestroy, so events that arrive while the screen is
        // in the background are still recorded.
        EventBus.getDefault().register(this);

        courseId = resolveCourseId();

        presenter = new CourseDetailPresenterImpl(this, this, courseId);

        initTeachingPlanButton();
        initSwipeRefresh();

        presenter.loadDetail();

    }

    private void initTeachingPlanButton() {
        vHelper.setToolBarRightText("教学计划", new DebouncedClickListener() {
            @Override
            protected void onValidClick(View v) {
                // course is set only by showCourseDetail after a successful load, which also
                // guarantees the presenter holds detail data for canEditOutline.
                if (course != null && !refreshing) {
                    openCourseOutline();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CourseDetailActivity.this.finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Reads the "id" extra first and falls back to "courseId", the key that start() writes;
     * returns null when neither is present.
     */
    private String resolveCourseId() {
        String courseId = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(courseId)) {
            courseId = getIntent().getStringExtra("courseId");
        }
        return courseId;
    }

    protected String getCourseDetailTitle() {
        return "课程详情";
    }

    private void initSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeResources(R.color.c1_1);
        swipeRefreshLayout.setOnRefreshListener(RefreshListener.create(this));
    }

    /**
     * Creates a new lesson adapter, wraps it in the header/footer adapter and hooks paging to
     * presenter.loadMore; because it runs on each detail load, the list and its paging start over
     * with fresh data.
     */
    private void initMainList() {
        lessonAdapter = new LessonListAdapter(this, null);
        headerFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(lessonAdapter);
        mainList.setLayoutManager(new LinearLayoutManager(this));
        mainList.setOnLoadMoreEvent(LoadMoreListener.create(this));
        mainList.setAdapter(headerFooterAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TodoEvent event) {
        if (isCheckOnceEvent(event)) {
            pendingEvent = event;
        }
    }

    /**
     * Refresh-style events are deferred to onResume through pendingRefresh, while the names in the
     * switch reload at once; CLASS_FEEDBACK_SUCCESS only marks that the deferred reload should
     * wait one second.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if (RefreshEventChecker.isRefreshEvent(event)
                || event.equals("CHECKOUT_CHANGE_LESSON_DETAIL")
                || event.equals("TODO_EVENT_STATUS_CHANGED")) {
            pendingRefresh = true;
            return;
        }
        switch (event) {
            case "profileChanged":
            case "refresh now":
            case "EVENT_COURSE_OUTLINE_CREATED":
            case "ASSIGN_SINGLE_CHOICE_HOMEWORK":
            case "ASSIGN_PICTURE_HOMEWORK_FOR_LESSON_DETAIL":
                presenter.loadDetail();
                break;
            case "CLASS_FEEDBACK_SUCCESS":
                feedbackSubmitted = true;
                break;
            default:
                break;
        }

    }

    private boolean isCheckOnceEvent(TodoEvent event) {
        return Arrays.asList(TodoEvent.TYPES_CHECK_ONCE).contains(event.getType());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no adapter yet (no successful load), the event stays pending for a later resume.
        if (pendingEvent != null && lessonAdapter != null) {
            lessonAdapter.removeTodoEvent(pendingEvent);
            pendingEvent = null;
        }
        // pendingRefresh is cleared by DelayedResetTask when it runs, not here. Example: after
        // CLASS_FEEDBACK_SUCCESS plus a refresh event, the reload starts 1000 ms after resume;
        // otherwise it is posted with no delay.
        if (pendingRefresh) {
            new Handler().postDelayed(
                    DelayedResetTask.create(this),
                    feedbackSubmitted ? 1000 : 0);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_course_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.reload_btn, R.id.arrange_course_button, R.id.renew_button, R.id.comment_button,
            R.id.change_course_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reload_btn:
                hideErrorView();
                presenter.loadDetail();
                break;
            case R.id.change_course_button:
                // Builds time strings from the teaching times of the current page lessons and
                // hands them, with the course, to the time picker.
                List<String> occupied = DateUtils.toTimeStrings(
                        DisplayFormatUtils.collectTeachTimes(lessons));
                SelectSchoolTimeActivity.start(this, 0,
                        course, (ArrayList<String>) occupied);
                break;
            default:
                break;
        }
    }

    private void openCourseOutline() {
        // If the outline has at least one id, open the outline screen; otherwise start creating an
        // outline from this course.
        if (presenter.canEditOutline()) {
            CourseOutlineActivity.start(this, course);
        } else {
            EditCourseOutlineActivity.startCreateFromCourse(this, course);
        }
    }

    @Override
    public void showErrorView() {
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrorView() {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void startRefreshing() {
        // The flag changes at once, but the indicator changes 200 ms later; stopRefreshing uses
        // the same delay on the same view, so a show runs before its matching hide. Example: a
        // load that ends after 50 ms shows at 200 ms and hides at 250 ms.
        refreshing = true;
        swipeRefreshLayout.postDelayed(ShowRefreshTask.create(this), 200);
    }

    @Override
    public void stopRefreshing() {
        refreshing = false;
        swipeRefreshLayout.postDelayed(HideRefreshTask.create(this), 200);
    }

    @Override
    public void showLoadMoreLoading() {
        mainList.setLoadMoreStateLoading();
    }

    @Override
    public void showLoadMoreNetworkError() {
        mainList.setLoadMoreResultNetworkError(null);
    }

    @Override
    public void showLoadMoreNoMoreData() {
        mainList.setLoadMoreResultNoMoreData();
    }

    @Override
    public void showLoadMoreCompleted() {
        mainList.setLoadMoreResultCompleted();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void showCourseDetail(
            Course course, List<TodoEvent> eventList,
            Lesson currentLesson, Lesson nextLesson, List<Lesson> lessons) {
        // Rebuilding the list before storing the course and lessons resets paging on each full
        // reload.
        initMainList();
        this.course = course;
        this.lessons = lessons;
        lessonAdapter.updateCourse(course, eventList, currentLesson, nextLesson, lessons);
        headerFooterAdapter.notifyDataSetChanged();
    }

    @Override
    public void appendLessons(List<Lesson> lessons) {
        lessonAdapter.appendLessons(lessons);
        headerFooterAdapter.notifyDataSetChanged();
    }

    @Override
    public void setChangeButtonVisible(boolean visible) {
        changeCourseButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBottomButtonsVisible(boolean visible) {
        bottomButtonContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateStateView(boolean show) {
        // The presenter passes true after a successful load and false after a failed one, which
        // hides the toolbar.
        if (show) {
            vHelper.showToolBar();
        } else {
            vHelper.hideToolBar();
        }
    }

    /**
     * Launches the screen with the id under the "courseId" extra, which resolveCourseId reads as
     * its fallback.
     */
    public static void start(Activity context, String courseId) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    @Override
    protected void onBack() {
        finish();
    }
}
