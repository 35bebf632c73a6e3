/*
 * Shows the teacher's students in three tabs (all, needing a booking, needing renewal), each
 * loaded through StudentListTask with a "type" param equal to its tab index and rendered by
 * StudentListAdapter. When tab 1 or 2 reports data, the total carried in its first item becomes
 * the count in that tab's title. A String event posted on EventBus can mark the page as stale; the
 * next onRestart then schedules RefreshRunnable, which refreshes all tabs. The EventBus
 * registration lasts from onCreate to onDestroy.
 */
package com.peltaren.teacher.activity.mystudents;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.zennotor.common.activtiy.basemodule.baselist.baselist.ApiBinding;
import com.zennotor.common.activtiy.basemodule.baselist.baselist.BaseListAdapter;
import com.zennotor.common.activtiy.basemodule.baselist.baselist.BaseListConfig;
import com.zennotor.common.activtiy.basemodule.baselist.basetab.BaseTabActivity;
import com.zennotor.common.constants.EventKeys;
import com.zennotor.common.model.e.Grade;
import com.zennotor.common.model.lesson.LessonHours;
import com.zennotor.common.utils.ListUtils;
import com.peltaren.teacher.R;
import com.peltaren.teacher.task.teacher.student.list.StudentListResult;
import com.peltaren.teacher.task.teacher.student.list.StudentListTask;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学生列表页
 */
public class StudentListActivity extends BaseTabActivity {

    /**
     * Counts shown in brackets after the second and third tab titles; zero hides the bracket.
     */
    int needBookCount;
    int needRenewCount;
    /**
     * Set by onEvent and cleared only when refreshAfterRestart actually runs.
     */
    boolean pendingRefresh;// 当前页是否有刷新标志

    /**
     * Opens the list on the tab at index; getIntExtra falls back to 0, the all tab, when the extra
     * is absent.
     */
    public static void start(Context context, int index) {
        Intent intent = new Intent(context, StudentListActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册EventBus
        EventBus.getDefault().register(this);
        setOnFragmentDataChangedListener(DataChangedListener.create(this));
        int index = getIntent().getIntExtra("index", 0);
        // false switches to the tab without the paging animation.
        viewPager.setCurrentItem(index,false);
    }

    // Tab数据变化时更新需约课、需续课的数量
    static void onTabDataChanged(StudentListActivity activity, int index, List items, Map params) {
        // Tab 0 leaves both counts alone; tab 1 sets the booking count, any other index the
        // renewal count. Example: tab 2 loads items whose first totalCount is 5, so its title
        // becomes 需续课(5).
        if (index != 0) {
            if (index == 1) {
                activity.needBookCount = activity.getFirstCount(items);
            } else {
                activity.needRenewCount = activity.getFirstCount(items);
            }
            // Runs only after a count changes, through the adapter inherited from the tab base
            // class.
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String className) {
        // 标记返回本页时需要刷新
        if (EventKeys.KeyChecker.matches(className)) {
            // Only flags the page; the reload itself waits until the activity is shown again in
            // onRestart.
            pendingRefresh = true;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (pendingRefresh) {
            // The Handler is made in onRestart on the main thread, so the runnable runs there 100
            // ms later.
            new Handler().postDelayed(RefreshRunnable.create(this), 100);
        }
    }

    static void refreshAfterRestart(StudentListActivity activity) {
        // The delay leaves time for the activity to be destroyed; in that case nothing is
        // refreshed and the flag stays set.
        if (!activity.isDestroyed()) {
            activity.setAllTabsRefreshing(true);
            activity.pendingRefresh = false;
        }
    }

    /**
     * Reads totalCount from the first item, which holds the tab's overall total; an empty list
     * gives 0.
     */
    private int getFirstCount(List items) {
        int count = 0;
        if (!ListUtils.isEmptyList(items)) {
            count = ((StudentItem) items.get(0)).totalCount;
        }
        return count;
    }

    /**
     * Row data read by StudentListAdapter; status 2 allows the no-lesson day badge, while 3 and 4
     * mark a finished and a refunded student there.
     */
    public static class StudentItem {
        /**
         * 学生id
         */
        public String studentId;
        /**
         * 网易云账号
         */
        public String imAccount;
        /**
         * 学生头像
         */
        public String avatarUrl;
        /**
         * 学生名字
         */
        public String studentName;
        /**
         * 学生年级
         */
        public Grade grade;
        /**
         * 当前tab总数
         */
        public int totalCount;
        /**
         * 学习状态
         */
        public int status;
        /**
         * 已经约课后未上课的天数     3天以上显示
         */
        public int daysWithoutLesson;
        /**
         * 已经约过的课剩余
         */
        public LessonHours arrangedLessonHours;
        /**
         * 还剩余课时
         */
        public LessonHours remainLessonHours;
        /**
         * 退费课时
         */
        public LessonHours refundLessonHours;
        /**
         * 已经约过的课剩余的课数
         */
        public int arrangedLessonCount;
        /**
         * 总课时
         */
        public LessonHours totalLessonHours;
    }

    @Override
    protected String[] getTabTitles() {
        // Example: needBookCount 3 and needRenewCount 0 give 全部, 需约课(3) and 需续课.
        return new String[]{"全部", "需约课" + (needBookCount == 0 ? "" : "(" + needBookCount + ")"), "需续课" + (needRenewCount == 0 ? "" : "(" + needRenewCount + ")")};
    }

    @Override
    protected BaseListAdapter createListAdapter(int index) {
        return new StudentListAdapter(context);
    }

    @Override
    protected ApiBinding getTabBinding(int index) {
        return new ApiBinding(StudentListTask.class, StudentListResult.class);
    }

    @Override
    protected void setTabParams(int index, Map<String, Object> params) {
        // The index doubles as the list type sent to the task: tab 2 sends "2".
        params.put("type", "" + index);
    }

    @Override
    public BaseListConfig getTabConfig(int index) {
        // Index 1 gets the booking empty text and icon, every other index the renewal ones; only
        // index 0 sets a custom empty layout, the others pass 0.
        BaseListConfig config = new BaseListConfig();
        config.setTitle(index == 1 ? "没有需约课的学生" : "没有需续课的学生");
        config.setEmptyIconRes(index == 1 ? R.drawable.ic_empty_6 : R.drawable.ic_empty_9);
        config.setEmptyLayoutRes(index == 0 ? R.layout.student_list_empty_view : 0);
        return config;
    }

    @Override
    protected CharSequence getTitleText() {
        return "我的学生";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //反注册EventBus
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
