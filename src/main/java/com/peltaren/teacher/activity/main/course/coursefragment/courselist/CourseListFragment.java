/*
 * Shows one type of sold courses as a paged list that loads 20 at a time, with pull-to-refresh,
 * load-more at the end, and separate error and empty views. Every load goes through fetchCourses,
 * which picks the start offset, queues that start in requestStarts and runs a CourseSoldListTask
 * whose reply comes back to taskCallback. handleResult takes back the start of the reply, then
 * either replaces the list (start 0) or appends to it, and switches between the content, empty and
 * error views. Loading waits until the fragment is both visible and its activity is created, and
 * EventBus string events can trigger reloads.
 */
package com.peltaren.teacher.activity.main.course.coursefragment.courselist;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.DisplayUtils;
import com.zennotor.common.constants.EventKeys;
import com.zennotor.common.model.Course;
import com.zennotor.common.utils.ServerDataUtils;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.OnLoadMoreEvent;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.main.course.coursefragment.CourseFragment;
import com.peltaren.teacher.task.course.sold.list.CourseSoldListResult;
import com.peltaren.teacher.task.course.sold.list.CourseSoldListTask;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class CourseListFragment extends Fragment {
    private LoadMoreRecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private TextView errorReloadButton;
    private LinearLayout errorView;
    private View emptyView;
    private ImageView emptyViewImage;
    private TextView emptyViewText;
    /**
     * Course status sent as the request's status field; onCreateView replaces it with the
     * "course_type" argument, and "1" makes the list reload each time it becomes visible.
     */
    private String courseType = "0";
    /**
     * The list the adapter is built with in initRecyclerView; showCourses clears or appends to
     * this same list in place and then notifies the adapter.
     */
    private List<Course> courses = new ArrayList<>();
    /**
     * Offset of the first course in the current page; updateStart sets it before each request, and
     * handleResult overwrites it with the start the reply was sent with.
     */
    private int pageStart = 0;
    /**
     * The start each request in flight was sent with, oldest first. Replies come back in the order
     * the requests were sent, so each reply is placed by its own start, even when a refresh or
     * load-more sent meanwhile has moved pageStart.
     */
    private LinkedList<Integer> requestStarts = new LinkedList<>();
    private int pageSize = 20;
    /**
     * Total reported by the server, parsed on each non-empty successful reply; while it is -1 the
     * no-more-data check in handleResult is skipped.
     */
    private int totalCount = -1;
    /**
     * For types other than "1", loadIfVisible loads only while this is set and then clears it; the
     * tab-switch event sets it again.
     */
    private boolean needsLoad = true;
    /**
     * Both this flag and userVisible must be true before loadIfVisible fetches, and they are set
     * by separate lifecycle callbacks that can arrive in either order.
     */
    private boolean activityCreated;
    private boolean userVisible;

    private CourseListAdapter adapter;
    private HeaderAndFooterRecyclerViewAdapter headerFooterAdapter;
    /**
     * Holds only the most recently started task, since each fetch overwrites it.
     */
    private CourseSoldListTask courseListTask;
    private PendingListener pendingListener;

    private TaskCallback<CourseSoldListResult> taskCallback = new TaskCallback<CourseSoldListResult>() {
        @Override
        public void onTaskStart(TaskCallback<CourseSoldListResult> callback) {
            // The spinner turns on after 200 ms; the turn-off in handleResult and onCancel uses
            // the same delay, so when posted later it runs after this one.
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                }
            }, 200);
        }

        @Override
        public void onTaskComplete(TaskCallback<CourseSoldListResult> callback, CourseSoldListResult result, Exception
            exception) {
            handleResult(callback, result, exception);
        }

        public void handleResult(TaskCallback<CourseSoldListResult> callback, CourseSoldListResult result, Exception
            exception) {
            // Restores pageStart to this reply's own request start; every branch below, including
            // the no-more-data check, reads pageStart after this.
            pageStart = requestStarts.poll();
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);
                }
            }, 200);
            // 错误处理
            if (handleError(result)) {
                // The error view replaces the list only when nothing has been loaded yet; courses
                // already showing stay visible.
                if (courses == null || courses.size() == 0) {
                    errorView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                }
                // A failed load-more marks the footer with a network error; a failed first page
                // shows a network-error toast instead, after any server-message toast from
                // handleError.
                if (pageStart != 0) {
                    recyclerView.setLoadMoreResultNetworkError(null);
                } else {
                    // 网络获取出错,直接显示吐司给用户
                    ToastUtils.showToast(getActivity(), getString(R.string
                        .network_error));
                }
            } else {
                // Example: a total of 20 and a load-more sent with start 20 (courses.size() after
                // the first page) gives 20 <= 20, so the footer shows no more data and the list
                // stays unchanged.
                if (totalCount != -1 && totalCount <= pageStart) {
                    // 没有更多数据
                    recyclerView.setLoadMoreResultNoMoreData();
                } else {
                    // An empty reply shows the empty view even for a load-more, which hides
                    // courses already listed.
                    if (result.getList() == null || result.getTotal().equals("0") || result.getList()
                        .size() == 0) {
                        // 空数据
                        showEmpty();
                    } else {
                        // 正常显示数据
                        showContent();
                        totalCount = ServerDataUtils.parseIntOrZero(result.getTotal());
                        // 将数据装填进Adapter
                        if (pageStart == 0) {
                            // 第一页
                            recyclerView.resetLoadMoreState();
                            // Mode 2 clears the list before adding the page, so a refresh replaces
                            // the entries rather than duplicating them.
                            showCourses(result, 2);
                        } else {
                            // 加载第二页或更多页
                            showCourses(result, 1);
                            recyclerView.setLoadMoreResultCompleted();
                        }
                    }
                }
            }
            // Runs after every reply, successful or not; handlePending itself ignores failures.
            handlePending(result);
        }

        @Override
        public void onCancel() {
            // Ends any load-more footer state and hides the spinner, as a completed reply would.
            recyclerView.setLoadMoreResultCompleted();
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);
                }
            }, 200);
        }
    };

    /**
     * Only the type goes into the arguments Bundle; the listener is kept in a field and is set
     * only here or through setPendingListener.
     */
    public static CourseListFragment newInstance(String tag, PendingListener listener) {
        Bundle bundle = new Bundle();
        bundle.putString("course_type", tag);
        CourseListFragment fragment = new CourseListFragment();
        fragment.setArguments(bundle);
        fragment.setPendingListener(listener);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
        savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_course_list, null, false);
        bindViews(rootView);
        // The refresh spinner scales as it appears and comes to rest 80 dp from the top.
        refreshLayout.setProgressViewEndTarget(true, DisplayUtils.dpToPx(getActivity(), 80));
        // Overwrites the default "0" with the type passed to newInstance.
        courseType = getArguments().getString("course_type");
        initRecyclerView();
        initReloadClick();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
        loadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        loadIfVisible();
        Log.d("CourseListFragment" + this.courseType, "setUserVisibleHint");
    }

    /**
     * Type "1" fetches on every call while visible and created; other types fetch only while
     * needsLoad is set and then clear it, so showing the tab again does not reload.
     */
    public void loadIfVisible() {
        // 根据是否需要加载在合适的时机加载
        if (courseType.equals("1") && userVisible && activityCreated) {
            // 类型为"1"时每次可见都加载
            fetchCourses(2);
        } else if (needsLoad && userVisible && activityCreated) {
            // 其他类型仅在需要加载时加载一次
            fetchCourses(2);
            needsLoad = false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration here is paired with the unregister in onDestroy, so onEvent receives events
        // for the fragment's whole life, including while it is hidden.
        super.onCreate(savedInstanceState);
        // EventBus Register
        EventBus.getDefault().register(this);
        Log.d("CourseListFragment" + this.courseType, "onCreate");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String type) {
        // Login or any key accepted by EventKeys.KeyChecker scrolls to the top and reloads the
        // first page whether or not the fragment is visible.
        if (type.equals("login_success") || EventKeys.KeyChecker.matches(type)) {
            // 登录成功等事件重新拉取数据
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            fetchCourses(2);
        }
        if (type.equals("HOME_BOTTOM_TAB_SWITCHED")) {
            // 底部TAB切换
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            // The tab-switch handling applies only when the fragment is hosted inside
            // CourseFragment.
            if (getParentFragment() instanceof CourseFragment) {
                if (courseType.equals("1")) {
                    // 类型为"1"时每次切换至底部TAB都加载
                    fetchCourses(2);
                } else {
                    // 其他类型标记为需要加载,待可见时加载
                    needsLoad = true;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("CourseListFragment" + this.courseType, "onResume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("CourseListFragment" + this.courseType, "onDestroy");
        // EventBus Unregister
        EventBus.getDefault().unregister(this);
        // The request is not tied to the activity, so it is cancelled here; its reply would reach
        // a detached fragment.
        if (courseListTask != null) {
            courseListTask.cancel();
        }
    }

    private void bindViews(View rootView) {
        recyclerView = (LoadMoreRecyclerView) rootView.findViewById(R.id.recycler_view);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        errorReloadButton = (TextView) rootView.findViewById(R.id.reload_btn);
        errorView = (LinearLayout) rootView.findViewById(R.id.error_view);
        emptyView = rootView.findViewById(R.id.empty_view);
        emptyViewImage = (ImageView) rootView.findViewById(R.id.empty_view_image);
        emptyViewText = (TextView) rootView.findViewById(R.id.empty_view_text);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setOnLoadMoreEvent(loadMoreListener);
        // 设置下拉刷新进度条的颜色
        refreshLayout.setColorSchemeResources(R.color.c1_1);
        // 设置下拉刷新事件监听
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetStart();
                fetchCourses(2);
            }
        });

        adapter = new CourseListAdapter(getActivity(), courses);
        headerFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        bindAdapter();
    }

    private void initReloadClick() {
        errorReloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchCourses(2);
            }
        });
    }

    private void resetStart() {
        pageStart = 0;
    }

    /**
     * 拉取课程列表,发送请求
     *
     * @param fetchMode 获取模式
     */
    private void fetchCourses(int fetchMode) {
        // The order matters: the start is chosen first, written into the request and queued in
        // requestStarts before the task runs, so handleResult can pair the reply with it.
        updateStart(fetchMode);
        CourseSoldListTask.CourseListPram pram = new CourseSoldListTask.CourseListPram();
        // Both values are sent as strings; for example, a load-more after two full pages sends
        // count "20" with start "40".
        pram.count = pageSize + "";
        pram.start = pageStart + "";
        pram.status = this.courseType;
        requestStarts.add(pageStart);
        this.courseListTask = new CourseSoldListTask(getActivity(), taskCallback, pram);
        this.courseListTask.execute(false);
    }

    /**
     * 根据获取模式自动更新加载起点
     *
     * @param fetchMode 获取模式
     */
    private void updateStart(int fetchMode) {
        // Mode 1 continues after the courses already held (load-more), mode 2 starts over at 0
        // (first page, refresh, reload), and any other mode keeps the current start.
        switch (fetchMode) {
            case 1:
                pageStart = courses.size();
                break;
            case 2:
                pageStart = 0;
                break;
            default:
                break;
        }
    }

    private void showCourses(CourseSoldListResult result, int fetchMode) {
        if (fetchMode == 2) {
            courses.clear();
        }
        courses.addAll(result.getCourses());
        adapter.notifyDataSetChanged();
    }

    private void bindAdapter() {
        recyclerView.setAdapter(headerFooterAdapter);
    }

    private void showContent() {
        errorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void showEmpty() {
        errorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        emptyViewText.setText("您还没有相关课程");
        emptyViewImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_empty_1));
    }

    /**
     * Only successful replies change the pending state: an empty or "0" flag reports false, "1"
     * reports true, and any other value reports nothing.
     */
    private void handlePending(CourseSoldListResult result) {
        if (result != null && result.isSuccess()) {
            if (TextUtils.isEmpty(result.getIs_pending()) || result.getIs_pending().equals("0")) {
                notifyPending(false);
            } else if (result.getIs_pending().equals("1")) {
                notifyPending(true);
            }
        }
    }

    private void notifyPending(boolean status) {
        if (pendingListener != null) {
            pendingListener.onPendingChanged(status);
        }
    }

    private boolean handleError(CourseSoldListResult result) {
        boolean hasError = false;
        // Any failed success check counts as an error, but the server's message is toasted only
        // when a result object exists.
        if (!CourseSoldListResult.isSuccess(result)) {
            if (result != null) {
                ToastUtils.showToast(getActivity(), result.getMessage());
            }
            hasError = true;
        }
        return hasError;
    }

    /**
     * fetchCourses(1) sets pageStart to courses.size() before the request is sent; the footer then
     * stays in the loading state until handleResult or onCancel resolves it.
     */
    private OnLoadMoreEvent loadMoreListener = new OnLoadMoreEvent() {
        @Override
        public void loadMore() {
            fetchCourses(1);
            recyclerView.setLoadMoreStateLoading();
        }
    };

    public void setPendingListener(PendingListener listener) {
        this.pendingListener = listener;
    }

    /**
     * Receives the pending flag from each successful reply through handlePending.
     */
    public interface PendingListener {
        void onPendingChanged(boolean isPending);
    }
}
