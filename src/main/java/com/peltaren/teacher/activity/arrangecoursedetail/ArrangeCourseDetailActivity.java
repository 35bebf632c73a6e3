/*
 * Shows one pending course-booking request to a teacher and lets them accept or refuse it. The
 * course id comes from the launching intent and is handed to a presenter, which loads the data and
 * drives this activity through the view methods at the bottom (loading, error, content, editable,
 * showCourse). Accepting runs a network task built from the lesson timestamps and classroom last
 * received over EventBus. Refusing opens a separate screen and reloads when it returns OK. Edits
 * arrive as EventBus events and are held in fields until onResume applies them to the lesson
 * adapter.
 */
package com.peltaren.teacher.activity.arrangecoursedetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.ArrangingCourse;
import com.zennotor.common.model.Classroom;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.utils.DisplayFormatUtils;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.reservecourse.refusechangecourse.RefuseActivity;
import com.peltaren.teacher.activity.reservecourse.refusechangecourse.TeacherArrangeRefuse;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.task.course.sold.agreeAppointment.AgreeArrangeCourse;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArrangeCourseDetailActivity extends BaseAdaptActivity implements ArrangeCourseDetailContract.ArrangeCourseDetailView {

    /**
     * The id is stored under "courseId"; getCourseId also accepts an "id" extra, which takes
     * precedence when non-empty.
     */
    public static void start(final Context context, final String courseId) {
        final Intent intent = new Intent(context, ArrangeCourseDetailActivity.class);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.reload_btn)
    TextView reloadBtn;
    @BindView(R.id.error_view)
    LinearLayout errorView;
    @BindView(R.id.main_list)
    RecyclerView mainList;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.deny_button)
    TextView denyButton;
    @BindView(R.id.agree_button)
    TextView agreeButton;
    @BindView(R.id.bottom_button_container)
    FrameLayout bottomButtonContainer;

    /**
     * Recreated on every showCourse call, so these are null until the presenter's first successful
     * load.
     */
    private HeaderAndFooterRecyclerViewAdapter headerAdapter;
    private ArrangeCourseLessonAdapter lessonAdapter;
    /**
     * Set by the ArrangingCourse event and cleared in onResume once the three fields below have
     * been pushed into lessonAdapter.
     */
    private boolean pendingDataUpdate;
    /**
     * Stays null until an ArrangingCourse event arrives, and is sent as-is in the accept request.
     */
    private List<String> lessonTimeStamps;
    private Classroom classroom;
    private List<String> teachAtList;
    private ArrangingCourse arrangingCourse;
    private String courseId;
    ArrangeCourseDetailContract.ArrangeCourseDetailPresenter presenter;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrange_course_detail);
        super.setupBackButtons();
        ButterKnife.bind(this);
        // Registered here and unregistered only in onDestroy, so events posted while paused still
        // update the pending fields.
        EventBus.getDefault().register(this);
        courseId = getCourseId();
        // The presenter is created after ButterKnife.bind because its callbacks touch the bound
        // views.
        presenter = new ArrangeCourseDetailPresenterImpl(courseId, this, this);
        setToolbarTitle();
        setupRefreshLayout();
        presenter.load();
    }

    private String getCourseId() {
        final String id = getIntent().getStringExtra("id");
        // For example, an "id" of "42" wins over a "courseId" of "7"; an empty or missing "id"
        // falls back to "courseId".
        return TextUtils.isEmpty(id) ? getIntent().getStringExtra("courseId") : id;
    }

    private void setupRefreshLayout() {
        swipeRefreshLayout.setColorSchemeResources(R.color.c1_1);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.load();
            }
        });
    }

    @OnClick({R.id.reload_btn, R.id.deny_button, R.id.agree_button, R.id.right_top_icon})
    public void onClick(final View v) {
        switch (v.getId()) {
            // Hides the error view first so a failed retry can show it again through
            // showLoadError.
            case R.id.reload_btn:
                showContent();
                presenter.load();
                break;
            case R.id.deny_button: {
                MobclickAgent.onEvent(this, "10065");
                final TeacherArrangeRefuse teacherArrangeRefuse = new TeacherArrangeRefuse(courseId);
                final Intent intent = new Intent(this, RefuseActivity.class);
                intent.putExtra("instance", teacherArrangeRefuse);
                // Request code 1001 is matched in onActivityResult to reload after a successful
                // refusal.
                startActivityForResult(intent, 1001);
                overridePendingTransition(R.anim.push_out_up, R.anim.hold_static);
                break;
            }
            case R.id.agree_button:
                MobclickAgent.onEvent(this, "10066");
                agreeArrangeCourse();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled refusal, leaves the screen as it is.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            presenter.load();
        }
    }

    private void agreeArrangeCourse() {
        // The dialog is closed in handleResult for both success and failure paths.
        showLoadingWithTip("");
        final AgreeArrangeCourse task = new AgreeArrangeCourse(this, new TaskCallback<HttpResult>() {
            @Override
            public void onTaskStart(TaskCallback<HttpResult> callback) {

            }

            @Override
            public void onTaskComplete(TaskCallback<HttpResult> callback, HttpResult data, Exception e) {
                handleResult(callback, data, e);
            }

            @Override
            public void onCancel() {
                vHelper.removeKeyboardListener();
            }

            // A null result counts as a network failure. A non-null result posts the confirm event
            // whether or not it succeeded, and reloads the course only on success.
            public void handleResult(final TaskCallback<HttpResult> callback, final HttpResult data, final Exception e) {
                hideLoadingDialog();
                if (data != null) {
                    EventBus.getDefault().post("CONFIRM_ARRANGE_COURSE");
                    if (data.isSuccess()) {
                        ToastUtils.showToast(getApplicationContext(), "您已接受了本次约课");
                        presenter.load();
                    } else {
                        ToastUtils.showToast(getApplication(),
                                DisplayFormatUtils.toStringOrEmpty(data.getMessage()));
                    }
                } else {
                    ToastUtils.showToast(getApplicationContext(), getString(R.string.network_error));
                }
            }

        }, buildSubmitCourse());
        task.execute();
    }

    private AgreeArrangeCourse.SubmitCourse buildSubmitCourse() {
        // A missing classroom is sent as an empty string rather than null.
        return new AgreeArrangeCourse.SubmitCourse(courseId, lessonTimeStamps,
                classroom == null ? "" : classroom.getId());
    }

    private void setToolbarTitle() {
        toolbarTitle.setText("约课申请");
    }

    private void setupLessonList() {
        // Starts with no data; showCourse fills it through updateCourse.
        lessonAdapter = new ArrangeCourseLessonAdapter(this, null);
        lessonAdapter.setOnEditCourseListener(new ArrangeCourseLessonAdapter.OnEditCourseListener() {

        });
        headerAdapter = new HeaderAndFooterRecyclerViewAdapter(lessonAdapter);
        mainList.setLayoutManager(new LinearLayoutManager(this));
        mainList.setAdapter(headerAdapter);
    }

    // Edited course data is applied to the list in onResume
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ArrangingCourse arrangingCourse) {
        // Only stores the values; the list is refreshed in onResume, after the editing screen has
        // closed.
        if (arrangingCourse != null) {
            classroom = arrangingCourse.getClassroom();
            lessonTimeStamps = arrangingCourse.getAllLessonsTimeStamps();
            teachAtList = arrangingCourse.getFormatTeachAt();
            pendingDataUpdate = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final String action) {
        if (action.equals("REFUSE_ARRANGE_STATUS_CHANGE")) {
            setEditable(false);
            // The buttons are hidden at once, and the runnable built for this activity runs 200 ms
            // later on this thread's looper.
            new Handler().postDelayed(ArrangeCourseDetailRunnable.create(this), 200);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingDataUpdate) {
            // Lessons are refilled only when teach dates exist, so a timestamp list arriving
            // without dates is not applied.
            if (teachAtList != null) {
                lessonAdapter.setTeachDates(teachAtList);
                lessonAdapter.fillLessons(lessonTimeStamps);
            }
            if (classroom != null) {
                lessonAdapter.updateClassroom(classroom);
            }
            // This notifies the inner lessonAdapter, not the wrapping headerAdapter.
            lessonAdapter.notifyDataSetChanged();
            pendingDataUpdate = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setEditable(final boolean editable) {
        bottomButtonContainer.setVisibility(editable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoadError() {
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent() {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // Both show and hide use the same 200 ms delay, so a hide called after a show still runs
        // after it.
        swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        }, 200);
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        }, 200);
    }

    @Override
    public void showErrorMessage(final String message) {
        ToastUtils.showToast(this, message);
    }

    @Override
    public void showCourse(final ArrangingCourse arrangingCourse, final List<Lesson> lessons) {
        // Builds fresh adapters for each load, which drops whatever the previous adapter held.
        setupLessonList();
        this.arrangingCourse = arrangingCourse;
        lessonAdapter.updateCourse(arrangingCourse, lessons);
        headerAdapter.notifyDataSetChanged();
        // The constant-first equals keeps a null status from throwing; any status other than "1",
        // null included, notifies listeners that the to-do state changed.
        if (!"1".equals(this.arrangingCourse.getStatus())) {
            EventBus.getDefault().post("TODO_EVENT_STATUS_CHANGED");
        }
    }

}
