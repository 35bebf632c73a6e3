package com.peltaren.teacher.activity.studentdetail;

import android.view.View;

import com.peltaren.teacher.activity.todolist.TodoListActivity;

final class AdapterTodoListClickListener implements View.OnClickListener {

    private final StudentDetailAdapter adapter;

    private AdapterTodoListClickListener(StudentDetailAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * bindHeaderActions creates one instance on each header bind.
     */
    public static View.OnClickListener create(StudentDetailAdapter adapter) {
        return new AdapterTodoListClickListener(adapter);
    }

    @Override
    public void onClick(View v) {
        TodoListActivity.start(adapter.activity, TodoListActivity.class);
    }
}
