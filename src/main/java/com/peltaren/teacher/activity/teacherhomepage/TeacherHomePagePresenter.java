/*
 * Connects the home-page view to TeacherHomePageModel. The request methods pass the view's Context
 * to the model, and each model callback becomes one or more view calls. The presenter gives itself
 * to the model as both of its collaborator interfaces, so every model callback arrives here. Every
 * callback except detach hides the loading indicator first.
 */
package com.peltaren.teacher.activity.teacherhomepage;

import com.peltaren.teacher.R;
import com.peltaren.teacher.model.course.Classroom;
import com.peltaren.teacher.model.teacherhomepage.TeacherDetailInfo;

import java.util.List;

public class TeacherHomePagePresenter implements TeacherHomePageContract.BasePresenter, TeacherHomePageContract.Presenter {

    private TeacherHomePageContract.PageView view;
    private TeacherHomePageContract.Model model;

    public TeacherHomePagePresenter(TeacherHomePageContract.PageView view) {
        this.view = view;
        // The model is created once per presenter and is never reassigned.
        model = new TeacherHomePageModel(this, this);
    }

    public void requestTeacherInfo() {
        model.loadTeacherInfo(view.getContext());
    }

    public void requestCertification() {
        model.loadTeacherCertification(view.getContext());
    }

    @Override
    public void onDetailLoaded(TeacherDetailInfo detail, List<Classroom> classrooms) {
        // The loading indicator is hidden and the retry view is shown before the detail and
        // classrooms are drawn.
        view.dismissLoading();
        // showRetry is called on the success path, before the detail and classrooms are shown.
        view.showRetry();
        view.showTeacherDetail(detail, classrooms);
    }

    @Override
    public void detach() {
        // Called by the model at the start of each detail request.
        view.showLoading();
    }

    @Override
    public void onError(String message) {
        view.dismissLoading();
        view.showCertificate(message);
    }

    @Override
    public void attach() {
        view.dismissLoading();
        // Ignores any server message and always shows the generic network_error string from
        // resources.
        view.showMessage(view.getContext().getString(R.string.network_error));
    }

    @Override
    public void onCertificateClicked(String text) {
        view.dismissLoading();
        view.showMessage(text);
    }

    @Override
    public void loadDetail() {
        view.dismissLoading();
    }

}
