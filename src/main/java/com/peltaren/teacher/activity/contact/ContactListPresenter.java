/*
 * Runs a load for the contact screen. It shows the loading dialog and asks the model to fetch; in
 * each callback it hides the dialog and sets the error and empty views for that outcome. It
 * remembers the last successful list, so a later network error can keep that list on screen and
 * show a toast instead of the error view.
 */
package com.peltaren.teacher.activity.contact;

import android.content.Context;

import com.zennotor.common.model.Student;
import com.peltaren.teacher.R;

import java.util.List;

public class ContactListPresenter implements ContactListContract.Presenter {
    private ContactListContract.Model model;
    private ContactListContract.View view;
    private Context context;
    /**
     * Stays null until the first successful load.
     */
    private List<Student> students;

    public ContactListPresenter(Context context,ContactListContract.View view) {
        this.model = new ContactListModel(context);
        this.view = view;
        this.context = context;
    }


    @Override
    public void loadData() {
        view.showLoading();
        model.loadData(new ContactListContract.Model.LoadCallback() {
            @Override
            public void onSuccess(List<Student> students) {
                view.hideLoading();
                view.hideEmpty();
                view.hideError();
                ContactListPresenter.this.students = students;
                view.showStudents(students);
            }

            @Override
            public void onFailure(int state, String message) {
                view.hideLoading();
                view.showError();
                view.hideEmpty();
            }

            @Override
            public void onNetworkError() {
                view.hideLoading();
                view.hideEmpty();
                // After a load that returned five students, a network error only shows a toast; on
                // a first load with nothing shown, it reveals the error view instead.
                if (students != null && students.size() > 0 ) {
                    view.showToast(context.getString(R.string.network_error));
                } else {
                    view.showError();
                }
            }

            @Override
            public void onEmpty() {
                view.hideLoading();
                view.hideError();
                view.showEmpty();
            }
        });
    }
}
