/*
 * Screen listing the teacher's open courses, with header actions for teaching area, teaching time
 * and course settings. Loading runs in two stages: settingPresenter fetches SettingInfo, and
 * showSettingInfo stores the area, time and certification flags, pushes them to the adapter and
 * only then asks courseListPresenter for courses. The courses arrive through showData/showCourses
 * or hideList. Reloads start on create, on pull-to-refresh, on the reload button and on resume
 * after a "should refresh" EventBus string. Swiping a row away calls deletePresenter, whose
 * callbacks either drop the course from the shared list or redraw it unchanged.
 */
package com.peltaren.teacher.activity.iwantopencourse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.coursearea.TeachAreaActivity;
import com.peltaren.teacher.activity.curriculumschedule.CurriculumScheduleActivity;
import com.peltaren.teacher.activity.iwantopencourse.deletecourse.DeleteCourseContract;
import com.peltaren.teacher.activity.iwantopencourse.deletecourse.DeleteCoursePresenterImpl;
import com.peltaren.teacher.activity.iwantopencourse.getsettinginfo.GetSettingInfoContract;
import com.peltaren.teacher.activity.iwantopencourse.getsettinginfo.GetSettingInfoPresenterImpl;
import com.peltaren.teacher.activity.settingcourse.SettingCourseActivity;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.model.course.Course;
import com.peltaren.teacher.model.user.SettingInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddCourseActivity extends BaseAdaptActivity implements AddCourseContract.AddCourseView,
        DeleteCourseContract.DeleteCourseView, GetSettingInfoContract.GetSettingInfoView {

    @BindView(R.id.my_course_list)
    RecyclerView myCourseList;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.reload_btn)
    TextView reloadBtn;

    @BindView(R.id.error_view)
    View errorView;

    private AddCourseContract.AddCourseListPresenter courseListPresenter;
    private DeleteCourseContract.DeleteCoursePresenter deletePresenter;
    private GetSettingInfoContract.GetSettingInfoPresenter settingPresenter;

    private MyCourseListAdapter courseListAdapter;
    /**
     * Wraps courseListAdapter to supply swipe-to-dismiss; the wrapped adapter is what the
     * RecyclerView holds.
     */
    private RecyclerViewSwipeManager swipeManager;
    /**
     * Handed to the adapter at creation; showCourses later replaces this reference with the loaded
     * list, and hideList and onDeleteSuccess edit whichever list is current.
     */
    private List<Course> courses = new ArrayList<>();
    /**
     * Set at once by showRefreshing/stopRefreshing and checked before header navigation, although
     * the spinner change itself is delayed.
     */
    private boolean loading;

    /**
     * Filled by showSettingInfo and read by the header listener and the adapter setters;
     * isCertificated reads true until settings arrive.
     */
    private boolean isAreaSet;
    private boolean isTimeSet;
    private boolean isCertificated = true;
    /**
     * Becomes true after the first list result, with or without courses; from then on
     * showErrorView only toasts.
     */
    private boolean courseListLoaded;
    /**
     * Starts true, so the first onResume loads settings; onCreate also calls loadSettingInfo, so a
     * fresh launch issues the request from both.
     */
    private boolean shouldRefresh = true;

    @Override
    public void showData(List<Course> result) {
        // DataCallback entry point; it forwards straight to showCourses.
        showCourses((List<Course>)result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_course);
        super.setupBackButtons();
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; onEvent receives String posts on the main
        // thread.
        EventBus.getDefault().register(this);
        courseListPresenter = new CourseListPresenter(this, this);
        deletePresenter = new DeleteCoursePresenterImpl(this, this);
        settingPresenter = new GetSettingInfoPresenterImpl(this, this);
        setupCourseList();
        setupSwipeRefresh();
        loadSettingInfo();
    }

    private void setupCourseList() {
        myCourseList.setLayoutManager(new LinearLayoutManager(this));
        swipeManager = new RecyclerViewSwipeManager();
        myCourseList.setItemAnimator(new com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator());
        courseListAdapter = new MyCourseListAdapter(courses, this);
        // INTENT_FROM defaults to 0, so only 1003 picks mode 20003. showCourses and hideList
        // overwrite the mode later regardless.
        if (getIntent().getIntExtra("INTENT_FROM", 0) == 1003) {
            courseListAdapter.setDisplayMode(20003);
        } else {
            courseListAdapter.setDisplayMode(20002);
        }
        courseListAdapter.setActionListener(adapterListener);
        courseListAdapter.setOnItemRemoveListener(new MyCourseListAdapter.OnCourseRemoveListener() {
            @Override
            public void onCourseRemove(String id) {
                deletePresenter.deleteCourse(id);
            }
        });
        // The RecyclerView gets the swipe-wrapped adapter rather than courseListAdapter itself,
        // and the manager is attached after that.
        myCourseList.setAdapter(swipeManager.createWrappedAdapter(courseListAdapter));
        swipeManager.attachRecyclerView(myCourseList);
    }

    private void setupSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.c1_1));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from the settings stage, not just the course list.
                loadSettingInfo();
            }
        });
    }

    private void loadSettingInfo() {
        settingPresenter.requestSettingInfo();
    }

    private void loadCourseList() {
        courseListPresenter.loadCourses();
    }

    @Override
    public void showRefreshing() {
        loading = true;
        // The spinner turns on 200 ms later via the view's message queue, while loading flips at
        // once.
        swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        }, 200);
    }

    @Override
    public void stopRefreshing() {
        loading = false;
        // Posted with the same delay as showRefreshing, so a start followed quickly by a stop runs
        // in order and the spinner ends off.
        swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        }, 200);
    }

    @Override
    public void showErrorMessage(HttpResult httpResult) {
        if (httpResult != null && !TextUtils.isEmpty(httpResult.getMessage())) {
            ToastUtils.showToast(this, httpResult.getMessage());
        }
    }

    @Override
    public void showErrorView() {
        // Before any list result, the full-screen error view is shown as well as the toast;
        // afterwards only the toast appears.
        if (courseListLoaded) {
            ToastUtils.showToast(this, getString(R.string.network_error));
        } else {
            ToastUtils.showToast(this, getString(R.string.network_error));
            errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideErrorView() {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void hideList() {
        courseListLoaded = true;
        courses.clear();
        courseListAdapter.setDisplayMode(20002);
        courseListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty() {
    }

    /**
     * Keeps the caller's list as the field, so later deletes edit that same list; onDeleteFailed
     * and onNetworkError pass the current list back in to redraw it.
     */
    public void showCourses(List<Course> loadedCourses) {
        courseListLoaded = true;
        courses = loadedCourses;
        courseListAdapter.setDisplayMode(20003);
        courseListAdapter.replaceCourses(courses);
    }

    @Override
    public void showLoading() {
    }

    @Override
    protected void onResume() {
        // The settings reload runs before super.onResume and only once per "should refresh" event.
        if (shouldRefresh) {
            loadSettingInfo();
            shouldRefresh = false;
        }
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        // Only the exact string "should refresh" matters; other posts, including
        // TEACHER_OPEN_COURSE_INFO_CHANGED sent by this screen, are ignored.
        if (msg.equals("should refresh")) {
            shouldRefresh = true;
        }
    }

    /**
     * Area and date taps are dropped while loading. The info tap checks area, then time, before
     * loading, so its toasts still appear during a load.
     */
    MyCourseListAdapter.HeaderClickListener adapterListener = new MyCourseListAdapter.HeaderClickListener() {
        @Override
        public void onAreaClick() {
            if (!loading) {
                MobclickAgent.onEvent(AddCourseActivity.this, "16051");
                Intent intent = new Intent(AddCourseActivity.this, TeachAreaActivity.class);
                // The area and date screens both receive their flag under the same extra key "is
                // area setted".
                intent.putExtra("is area setted", isAreaSet);
                startActivity(intent);
            }
        }

        @Override
        public void onDateClick() {
            if (!loading) {
                MobclickAgent.onEvent(AddCourseActivity.this, "16052");
                Intent intent = new Intent(AddCourseActivity.this, CurriculumScheduleActivity.class);
                intent.putExtra("is area setted", isTimeSet);
                startActivity(intent);
            }
        }

        @Override
        public void onInfoClick() {
            MobclickAgent.onEvent(AddCourseActivity.this, "16053");
            if (!isAreaSet) {
                ToastUtils.showToast(getApplicationContext(), getString(R.string.pls_setting_area));
            } else if (!isTimeSet) {
                ToastUtils.showToast(getApplicationContext(), getString(R.string.pls_setting_time));
            } else if (!loading) {
                Intent intent = new Intent(AddCourseActivity.this, SettingCourseActivity.class);
                intent.putExtra("is certificated", isCertificated);
                startActivity(intent);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results touch the adapter. Code 1001 reads isAreaSetting with the current
        // isAreaSet as the default and needs non-null data; code 1002 marks the date as set.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    boolean isAreaSetting = data.getBooleanExtra("isAreaSetting", isAreaSet);
                    courseListAdapter.setAreaSet(isAreaSetting);
                    break;
                case 1002:
                    courseListAdapter.setDateSet(true);
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDeleteFailed(HttpResult result) {
        // Redraws from the unchanged courses list, which still holds the course whose delete
        // failed.
        showErrorMessage(result);
        showCourses(courses);
    }

    @Override
    public void onDeleteSuccess(String courseId) {
        // The first course with a matching id is removed and the loop breaks at once, which avoids
        // a ConcurrentModificationException from continuing the for-each after removal. The
        // adapter is not notified here.
        for (Course course : courses) {
            if (course.getId().equals(courseId)) {
                courses.remove(course);
                break;
            }
        }
        // When the last course is gone, TEACHER_OPEN_COURSE_INFO_CHANGED is posted.
        if (courses == null || courses.size() == 0) {
            EventBus.getDefault().post("TEACHER_OPEN_COURSE_INFO_CHANGED");
        }
    }

    @Override
    public void onNetworkError() {
        ToastUtils.showToast(this, getString(R.string.network_error));
        showCourses(courses);
    }

    @Override
    public void onSettingInfoEmpty() {
        // Sets loading and shows the spinner; the settings network-error and failure callbacks
        // stop it.
        showRefreshing();
    }

    @Override
    public void onSettingInfoNetworkError() {
        stopRefreshing();
        showErrorView();
    }

    @Override
    public void onSettingInfoFailed(HttpResult result) {
        stopRefreshing();
        showErrorMessage(result);
    }

    @Override
    public void showSettingInfo(SettingInfo info) {
        // A null info clears all three flags. Otherwise certification needs a non-null star other
        // than "0", and area and time count as set unless the field equals "0"; getIsBindClassroom
        // and getIsSetTeachTime must be non-null. E.g. star "0", bind "1", time "0" gives
        // uncertified, area set and time unset. The flags reach the adapter before loadCourseList
        // starts.
        hideErrorView();
        if (info == null) {
            isAreaSet = false;
            isTimeSet = false;
            isCertificated = false;
        } else {
            if (info.getStar() != null && !info.getStar().equals("0")) {
                isCertificated = true;
            } else {
                isCertificated = false;
            }
            isAreaSet = !info.getIsBindClassroom().equals("0");
            isTimeSet = !info.getIsSetTeachTime().equals("0");
        }
        courseListAdapter.setAreaSet(isAreaSet);
        courseListAdapter.setDateSet(isTimeSet);
        courseListAdapter.setLevelCertificated(isCertificated);
        loadCourseList();
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // saveState runs after super.onDestroy; unregistering stops EventBus from delivering to
        // this finished activity.
        courseListAdapter.saveState();
        EventBus.getDefault().unregister(this);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, AddCourseActivity.class);
        context.startActivity(starter);
    }

    /**
     * intentFrom travels as INTENT_FROM and is read once in setupCourseList.
     */
    public static void startFrom(Context context, int intentFrom) {
        Intent starter = new Intent(context, AddCourseActivity.class);
        starter.putExtra("INTENT_FROM", intentFrom);
        context.startActivity(starter);
    }

    @OnClick(R.id.reload_btn)
    public void onClick() {
        // The reload button retries from the settings stage.
        loadSettingInfo();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes directly and returns false, so super.onKeyDown is not called for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
