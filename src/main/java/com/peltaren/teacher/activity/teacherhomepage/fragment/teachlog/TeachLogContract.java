/*
 * Declares the interfaces of the teach-log screen. The View shows states and data, the Presenter
 * starts a load, and the Model fetches logs with a Context. The ModelCallback reports the load's
 * start, success, failure and cancellation.
 */
package com.peltaren.teacher.activity.teacherhomepage.fragment.teachlog;

import android.content.Context;

import com.zennotor.common.model.teacherpagemodel.TeachLog;

import java.util.List;

/**
 * 教学日志
 */
public class TeachLogContract {

    interface Presenter {

        void load();
    }

    interface View {

        void showLoading();

        void hideLoading();

        void showEmpty();

        void showTeachLog(List<TeachLog> teachLog);

        Context getContext();
    }

    interface Model {
        void loadTeachLog(Context context);
    }

    interface ModelCallback {
        void onLoadSucceeded(List<TeachLog> data);

        void onLoadFailed(String message);

        void onLoadStarted();

        void onLoadCancelled();
    }
}
