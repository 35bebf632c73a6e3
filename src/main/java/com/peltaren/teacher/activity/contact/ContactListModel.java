/*
 * Fetches the contact list with a ContactListTask and turns each completed task's result into one
 * LoadCallback outcome.
 */
package com.peltaren.teacher.activity.contact;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.zennotor.common.model.Student;
import com.peltaren.teacher.task.teacher.message.contact.ContactListResult;
import com.peltaren.teacher.task.teacher.message.contact.ContactListTask;

import java.util.ArrayList;
import java.util.List;

public class ContactListModel implements ContactListContract.Model {
    private final Context context;
    /**
     * Holds the last non-empty list delivered to onSuccess.
     */
    private List<Student> currentList = new ArrayList<>();

    public ContactListModel(Context context) {
        this.context = context;
    }

    @Override
    public void loadData(final LoadCallback callback) {
        final ContactListTask task = new ContactListTask(context, new TaskCallback<ContactListResult>() {

            @Override
            public void onTaskStart(TaskCallback<ContactListResult> task) {

            }

            @Override
            public void onTaskComplete(TaskCallback<ContactListResult> task, ContactListResult result, Exception e) {
                // A null result is reported as a network error; the exception argument is not
                // examined.
                if (result == null) {
                    callback.onNetworkError();
                } else {
                    // An unsuccessful result passes its state and message on, and returns before
                    // any list is read.
                    if (!result.isSuccess()) {
                        callback.onFailure(result.getState(), result.getMessage());
                        return;
                    }
                    List<Student> returnList = result.convertToResult();
                    // A null or zero-length list is reported as empty, never as success.
                    if (returnList != null && returnList.size() > 0) {
                        callback.onSuccess(returnList);
                        // Saved only on success, after the callback has run.
                        currentList = returnList;
                    } else {
                        callback.onEmpty();
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });
        task.execute();
    }


    @Override
    public void loadMoreData(LoadMoreCallback callback) {

    }
}
