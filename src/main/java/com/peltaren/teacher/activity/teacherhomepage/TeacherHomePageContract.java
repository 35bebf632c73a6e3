/*
 * Groups the interfaces of the teacher home page. TeacherHomePageActivity implements PageView to
 * show loading, errors, the loaded detail and the certificate page. Model and Presenter declare
 * loading and callback steps, and BasePresenter declares nothing.
 */
package com.peltaren.teacher.activity.teacherhomepage;

import android.content.Context;

import com.peltaren.teacher.model.course.Classroom;
import com.peltaren.teacher.model.teacherhomepage.TeacherDetailInfo;

import java.util.List;

public class TeacherHomePageContract {

    interface PageView {
        void showLoading();

        void showEmptyView();

        void showMessage(String message);

        /**
         * Receives the teacher detail together with its classroom list, which the activity passes
         * to the introduction tab.
         */
        void showTeacherDetail(TeacherDetailInfo teacherDetailInfo, List<Classroom>  classrooms);

        Context getContext();

        void dismissLoading();

        void showRetry();

        void showCertificate(String teacherId);
    }

    interface Model {

        void loadTeacherInfo(Context context);

        void loadTeacherCertification(Context context);
    }

    interface BasePresenter {
    }

    interface Presenter {
        void loadDetail();

        void attach();

        void detach();

        void onDetailLoaded(TeacherDetailInfo teacherDetailInfo, List<Classroom> classrooms);

        void onCertificateClicked(String teacherId);

        void onError(String message);
    }

}
