/*
 * Student detail screen built on BaseListActivity: it lists the student's courses through
 * StudentCourseListTask and adds StudentDetailTask as a second request for the header, and both
 * requests send the student_id from the launch parameter. StudentDetailAdapter renders the rows
 * and, on each header bind, calls showContactInfo to fill the toolbar. An EventBus subscription
 * reloads the data when a refresh event arrives.
 */
package com.peltaren.teacher.activity.studentdetail;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.zennotor.common.activtiy.basemodule.baselist.baselist.ApiBinding;
import com.zennotor.common.activtiy.basemodule.baselist.baselist.BaseListActivity;
import com.zennotor.common.activtiy.basemodule.baselist.baselist.BaseListAdapter;
import com.zennotor.common.activtiy.basemodule.baselist.baselist.BaseListConfig;
import com.zennotor.common.event.refresh.RefreshEventChecker;
import com.zennotor.common.utils.DisplayFormatUtils;
import com.peltaren.teacher.R;
import com.peltaren.teacher.task.teacher.student.courselist.StudentCourseListResult;
import com.peltaren.teacher.task.teacher.student.courselist.StudentCourseListTask;
import com.peltaren.teacher.task.teacher.student.detail.StudentDetailResult;
import com.peltaren.teacher.task.teacher.student.detail.StudentDetailTask;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudentDetailActivity extends BaseListActivity {
    /**
     * Holds -1 until takeOutYourParam stores the id passed in; collectParams and the toolbar phone
     * listener both read it.
     */
    String studentId = "-1";

    /**
     * Limits showContactInfo to a single run, because the adapter calls it on every header bind.
     */
    private boolean headerShown = false;

    @Override
    protected ApiBinding createListItem() {
        return new ApiBinding(StudentCourseListTask.class, StudentCourseListResult.class);
    }

    /**
     * The adapter reads this extra result back with getExtra(StudentDetailTask.class).
     */
    @Override
    protected void onDataLoaded(List<ApiBinding> apiList) {
        // Extra request that loads the student header info
        apiList.add(new ApiBinding(StudentDetailTask.class, StudentDetailResult.class));
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return new StudentDetailAdapter(this);
    }

    @Override
    protected void collectParams(Map<String, Object> paramMap) {
        paramMap.put("student_id", studentId);
    }

    @Override
    protected CharSequence getTitleText() {
        return "学生详情";
    }

    @Override
    protected BaseListConfig createListConfig() {
        BaseListConfig config = new BaseListConfig();
        config.setPagingEnabled(true);
        config.setRefreshEnabled(true);
        return config;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with unregister in onDestroy: without the register, onEvent is never delivered,
        // and without the unregister, the bus keeps a reference to the destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String removeStr) {
        // Any String posted on the default bus arrives here; only strings that RefreshEventChecker
        // accepts trigger a reload.
        if (RefreshEventChecker.isRefreshEvent(removeStr)) {
            refreshData(true);
        }
    }

    @Override
    protected void takeOutYourParam(@NonNull String idString) {
        studentId = idString;
    }

    public void showContactInfo(String studentName, String imId, String studentMobile) {
        if (!headerShown) {
            // The phone number is captured now, so later binds with a different number leave this
            // listener in place.
            vHelper.setToolBarRightIcon(R.drawable.ic_student_detail_phone, ActivityPhoneClickListener.create(this, studentMobile));
            vHelper.showToolBar();
            vHelper.setTitle((CharSequence) DisplayFormatUtils.ellipsize(studentName, 8));
            headerShown = true;
        }
    }
}
