/*
 * Fetches a group's students with GetGroupStudentsTask and routes the outcome: a loading dialog on
 * the host activity while the task runs, the error view on failure, and the list to the
 * StudentListListener on success. Each fetchStudents call builds a new callback and a new task.
 */
package com.peltaren.teacher.activity.groupdetail;

import android.view.View;

import com.hq.hqlib.task.TaskCallback;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.model.groupinfo.GroupStudentsResult;
import com.peltaren.teacher.model.groupinfo.StudentInfo;
import com.peltaren.teacher.task.practice.GetGroupStudentsTask;

import java.util.ArrayList;

public class StudentLoader {

    private StudentListListener view;

    private BaseAdaptActivity activity;

    private View emptyView;
    private String groupId;

    public StudentLoader(StudentListListener view, BaseAdaptActivity activity, String groupId,  View emptyView) {
        this.view = view;
        this.activity = activity;
        this.emptyView = emptyView;
        this.groupId = groupId;
    }

    public void fetchStudents() {
        TaskCallback tasks = new TaskCallback() {

            @Override
            public void onTaskComplete(TaskCallback task, Object result, Exception exception) {
                // The result is cast without a check, so the task must deliver a
                // GroupStudentsResult or null.
                handleResult(task, (GroupStudentsResult) result, exception);
            }

            @Override
            public void onTaskStart(TaskCallback task) {
                activity.showLoadingWithTip("加载中...");
            }

            public void handleResult(TaskCallback<GroupStudentsResult> task, GroupStudentsResult result, Exception exception) {
                // The dialog is hidden before either branch, so it closes on failure as well as on
                // success.
                activity.hideLoadingDialog();
                // A null result, including one from a task that ended with an exception, counts as
                // failure; the exception itself is not inspected.
                if (result == null || !result.isSuccess()) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the error view's space in the layout, unlike GONE.
                    emptyView.setVisibility(View.INVISIBLE);
                    ArrayList<StudentInfo> students = result.getStudents();

                    view.showStudents(students);
                }
            }

            @Override
            public void onCancel() {
                // A cancelled task only closes the dialog, and the error view keeps its state.
                activity.hideLoadingDialog();
            }
        };

        GetGroupStudentsTask getGroupStudentsTask = new GetGroupStudentsTask(activity, tasks, this.groupId);
        getGroupStudentsTask.execute();
    }

}
