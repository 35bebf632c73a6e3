package com.peltaren.teacher.activity.changecoursedetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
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
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.OnLoadMoreEvent;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.reservecourse.refusechangecourse.RefuseActivity;
import com.peltaren.teacher.activity.reservecourse.refusechangecourse.TeacherCourseRefuse;
import com.peltaren.teacher.activity.reservecourse.selectcoursearea.SelectCourseAreaActivity;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.task.course.sold.agreeAdjustment.AgreeChangeCourseTask;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for one change-course request, identified by the "courseId" extra, where the teacher can
 * agree or deny it. Edits from the course area screen arrive as ArrangingCourse events and are
 * held until onResume applies them.
 */
public class ChangeCourseDetailActivity extends BaseAdaptActivity implements ChangeCourseContract.View {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.reload_btn)
    TextView reloadBtn;
    @BindView(R.id.error_view)
    LinearLayout errorView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.main_list)
    LoadMoreRecyclerView mainList;
    @BindView(R.id.deny_button)
    TextView denyButton;
    @BindView(R.id.agree_button)
    TextView agreeButton;
    @BindView(R.id.bottom_button_container)
    FrameLayout bottomButtonContainer;

    private ChangeCourseContract.Presenter presenter;
    private HeaderAndFooterRecyclerViewAdapter headerAdapter;
    private ChangeCourseLessonAdapter lessonAdapter;
    private String courseId;


    /**
     * Set only by showCourse. goSelectCourseArea reads its student, and the edit listener exists
     * only after showCourse has built the adapter.
     */
    private ArrangingCourse arrangingCourse;
    private Classroom classroom;
    /**
     * The next three fields are filled by onEvent and stay null until an edit arrives.
     * buildSubmitCourse sends lessonTimeStamps as it is, even when null.
     */
    private List<String> lessonTimeStamps;
    private boolean hasPendingCourse;
    private List<String> formatTeachAt;

    // Current instance, so that finishInstance() can close it from elsewhere
    private static Activity activityInstance;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_course_detail);
        super.setupBackButtons();
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        activityInstance = this;
        initToolbar();
        initSwipeRefresh();
        courseId = getIntent().getStringExtra("courseId");

        // The presenter needs courseId, so the extra must be read before this line.
        presenter = new ChangeCoursePresenter(courseId, this, this);
        presenter.start();
    }

    private void initToolbar() {
        toolbarTitle.setText("调课申请");
    }

    private void initSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeResources(R.color.c1_1);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reruns the same full load as the first start.
                presenter.start();
            }
        });
    }

    @OnClick({R.id.reload_btn, R.id.deny_button, R.id.agree_button})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.reload_btn:
                // Hide the error view before restarting, so a new failure can show it again
                // through showLoadFailed.
                showContent();
                presenter.start();
                break;
            case R.id.deny_button:
                TeacherCourseRefuse refuse = new TeacherCourseRefuse(courseId);
                Intent intent = new Intent(this, RefuseActivity.class);
                intent.putExtra("instance", refuse);
                // Request code 1002 marks results coming back from the refuse screen.
                startActivityForResult(intent, 1002);
                overridePendingTransition(R.anim.push_out_up, R.anim.hold_static);
                break;
            case R.id.agree_button:
                submitAgree();
                break;
        }
    }

    private void submitAgree() {
        showLoadingWithTip("");
        new AgreeChangeCourseTask(this, new TaskCallback() {
            @Override
            public void onTaskStart(TaskCallback task) {
            }

            @Override
            public void onTaskComplete(TaskCallback task, Object data, Exception e) {
                handleResult(task, (HttpResult) data, e);
            }

            // A null response means no reply, so the screen stays open for another try. Any
            // non-null response, successful or not, posts the success event and closes the screen.
            public void handleResult(TaskCallback<HttpResult> task, HttpResult data, Exception e) {
                hideLoadingDialog();
                if(data!=null){
                    EventBus.getDefault().post("ADJUST_COURSE_SUCCESS");
                    if(data.isSuccess()){
                        ToastUtils.showToast(getApplicationContext(), "您已接受了本次调课");
                    }else{
                        // A failed response shows the server's message, turned to text by
                        // toStringOrEmpty.
                        ToastUtils.showToast(getApplication(), DisplayFormatUtils.toStringOrEmpty(data.getMessage()));
                    }
                    finish();
                }else{
                    ToastUtils.showToast(getApplicationContext(), getString(R.string.network_error));
                }

            }

            @Override
            public void onCancel() {
            }
        }, buildSubmitCourse()).execute();
    }

    private AgreeChangeCourseTask.SubmitCourse buildSubmitCourse() {
        // With no classroom chosen, an empty id is sent.
        return new AgreeChangeCourseTask.SubmitCourse(courseId, lessonTimeStamps, classroom == null ? "" : classroom.getId());
    }

    @Override
    public void showLoadFailed() {
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent() {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // showLoading and hideLoading use the same 200 ms delay, so their posts run in call order
        // and a hide never lands before an earlier show.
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
    public void showLessonsError() {
        mainList.setLoadMoreResultNetworkError(null);
    }

    @Override
    public void showLessonsEmpty() {
        mainList.setLoadMoreResultNoMoreData();
    }

    @Override
    public void hideLessonsLoading() {
        mainList.setLoadMoreResultCompleted();
    }

    @Override
    public void showErrorMessage(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void showCourse(ArrangingCourse course, List<Lesson> lessons) {
        // Each call builds new adapters. A refresh therefore replaces the list, and pages appended
        // by showLessons are dropped.
        setupAdapter();
        arrangingCourse = course;
        lessonAdapter.setCourse(course, lessons);
        headerAdapter.notifyDataSetChanged();
    }

    private void setupAdapter() {
        lessonAdapter = new ChangeCourseLessonAdapter(this, null);
        lessonAdapter.setOnEditCourseListener(new ChangeCourseLessonAdapter.OnEditCourseListener() {
            @Override
            public void onEditCourse(List<String> lessonsTimeStamps, Classroom roomType) {
                goSelectCourseArea(lessonsTimeStamps, roomType);
            }
        });
        headerAdapter = new HeaderAndFooterRecyclerViewAdapter(lessonAdapter);
        mainList.setLayoutManager(new LinearLayoutManager(this));
        mainList.setOnLoadMoreEvent(new OnLoadMoreEvent() {
            @Override
            public void loadMore() {
                // The next page comes back through showLessons, showLessonsEmpty or
                // showLessonsError.
                presenter.loadMoreLessons();
            }
        });
        mainList.setAdapter(headerAdapter);
    }

    @Override
    public void showLessons(List<Lesson> lessons) {
        lessonAdapter.appendLessons(lessons);
        headerAdapter.notifyDataSetChanged();
    }

    @Override
    public void setEditable(boolean editable) {
        // When not editable, both the agree and deny buttons are hidden together.
        bottomButtonContainer.setVisibility(editable ? View.VISIBLE : View.GONE);
    }

    private void goSelectCourseArea(List<String> lessonsTimeStamps,Classroom roomType) {
        // A new course is built holding only the edited times, the classroom, the id and the
        // student, so arrangingCourse itself is not changed.
        ArrangingCourse course = new ArrangingCourse();
        course.setAllLessonsTimeStamps(lessonsTimeStamps);
        course.setClassroom(roomType);
        course.setId(courseId);
        course.setStudent(arrangingCourse.getStudent());
        SelectCourseAreaActivity.start(this, 3, course);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ArrangingCourse course) {
        if (course != null) {
            classroom = course.getClassroom();
            lessonTimeStamps = course.getAllLessonsTimeStamps();
            formatTeachAt = course.getFormatTeachAt();
            hasPendingCourse = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Apply changes received from the course area selection
        if (hasPendingCourse) {
                // Formatted dates and raw timestamps are updated together, and only when formatted
                // dates exist.
                if(formatTeachAt!=null){
                    lessonAdapter.setNewDates(formatTeachAt);
                    lessonAdapter.setLessonDates(lessonTimeStamps);
                }
                if(classroom!=null) {
                    lessonAdapter.setClassroom(classroom);
                }
                lessonAdapter.notifyDataSetChanged();

            // Clear the flag so later resumes do not apply the same edit again.
            hasPendingCourse = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // After this, finishInstance does nothing.
        activityInstance = null;
    }

    /**
     * Closes the screen from other code, if an instance is currently held.
     */
    public static void finishInstance(){
        if(activityInstance!=null){
            activityInstance.finish();
        }
    }
}
