package com.peltaren.teacher.activity.todolist;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.ColorRes;
import android.view.View;

import com.zennotor.common.activtiy.basemodule.baselist.baselist.ApiBinding;
import com.zennotor.common.activtiy.basemodule.baselist.baselist.BaseListAdapter;
import com.zennotor.common.activtiy.basemodule.baselist.baselist.BaseListConfig;
import com.zennotor.common.activtiy.basemodule.baselist.basetab.BaseTabActivity;
import com.zennotor.common.activtiy.basemodule.baselist.basetab.BaseTabFragment;
import com.zennotor.common.utils.ListUtils;
import com.zennotor.im.ImFacade;
import com.peltaren.teacher.R;
import com.peltaren.teacher.task.teacher.course.lesson.adjustList.ChangeLessonsResult;
import com.peltaren.teacher.task.teacher.course.lesson.adjustList.ChangeLessonsTask;
import com.peltaren.teacher.task.teacher.todo.TodoListResult;
import com.peltaren.teacher.task.teacher.todo.TodoListTask;

import java.util.List;
import java.util.Map;

/**
 * 待处理事项
 */
public class TodoListActivity extends BaseTabActivity {
    /**
     * Count shown in the first tab's title. It stays 0 until tab 0 reports data, and a value of 0
     * hides the bracketed number.
     */
    int pendingCount;
    /**
     * 待处理模型
     */
    public static class TodoViewModel {
        /**
         * Total pending count for the whole list. Only the value on the first item is read, by the
         * data listener in onCreate.
         */
        public int totalCount;
        public String statusText;
        public @ColorRes int statusColor;
        public String title;
        public String date;
        public String actionText;
        public @ColorRes int actionColor;
        public boolean showRightArrow;
        public String lateTime;
        public TodoRouter todoRouter;
        /**
         * Invoked when the row is tapped, because the adapter forwards item clicks to it.
         */
        public View.OnClickListener clickListener;

        /**
         * Opens detail screens by id. The adapter assigns a fresh implementation on every bind.
         */
        public interface TodoRouter {
            void openArrangeCourse(String courseCycleId);

            void openChangeLesson(String id);

            void openCourseDetail(String id);

            void openLessonDetail(String id);

            void openHomeworkReport(String id);

            void openPictureHomework(String id);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 监听数据变更，更新状态
        setOnFragmentDataChangedListener(new BaseTabFragment.TabDataListener() {
            @Override
            public void onDataChanged(int index, List items, Map params) {
                // Only the pending tab affects the title, so data from the lesson-change tab is
                // ignored here.
                if(index == 0) {
                    // Reset first so that an empty or null list clears a previous count instead of
                    // keeping it.
                    pendingCount = 0;
                    if(!ListUtils.isEmptyList(items)) {
                        pendingCount = ((TodoViewModel) items.get(0)).totalCount;
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });

        vHelper.setToolBarRightText("联系助教", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a consultation chat labelled with this screen's title and no extra
                // parameters.
                ImFacade.startConsult(context,"待我处理列表",(Map) null);
            }
        });
        vHelper.showToolBar();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs 100 ms after returning. The isDestroyed check skips the reload if the activity was
        // finished during the delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed()) {
                    //刷新当前标签页
                    refreshTab(viewPager.getCurrentItem());
                }
            }
        }, 100L);
    }

    @Override
    protected String[] getTabTitles() {
        // For example, pendingCount 3 gives "待处理事项(3)", while 0 gives plain "待处理事项".
        return new String[]{"待处理事项" + (pendingCount == 0 ? "" : ("(" + pendingCount + ")")), "我发起的调课"};
    }

    @Override
    protected BaseListAdapter createListAdapter(int index) {
        return new TodoListAdapter(context);
    }

    @Override
    protected ApiBinding getTabBinding(int index) {
        // Any index other than 0 uses the change-lessons request.
        return index == 0 ? new ApiBinding(TodoListTask.class, TodoListResult.class) :
                new ApiBinding(ChangeLessonsTask.class, ChangeLessonsResult.class);
    }

    /**
     * Neither tab sends extra request parameters.
     */
    @Override
    protected void setTabParams(int index, Map<String, Object> params) {

    }

    @Override
    public BaseListConfig getTabConfig(int index) {
        BaseListConfig config = new BaseListConfig();
        // The empty-state icon and message are chosen by index 0 versus any other index.
        config.setEmptyIconRes(index == 0 ? R.drawable.ic_empty_1 : R.drawable.ic_empty_4);
        config.setTitle(index == 0 ? "您暂时没有需要处理的教学任务" : "您还没有发起过调课");
        return config;
    }

    @Override
    protected CharSequence getTitleText() {
        return "待我处理";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
