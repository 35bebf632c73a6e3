/*
 * Starts school list loads by building a SchoolListTask with the location as strings and running
 * it, creating a new task on every call. The first load reports through a
 * GetSchoolListTaskListener wrapping the LoadListener, while a load-more reports through a
 * GetMoreSchoolListTaskListener wrapping the ViewCallback, so the two kinds of result reach
 * separate callbacks.
 */
package com.peltaren.teacher.activity.coursearea;

import android.content.Context;

import com.peltaren.teacher.task.listener.GetMoreSchoolListTaskListener;
import com.peltaren.teacher.task.listener.GetSchoolListTaskListener;
import com.peltaren.teacher.task.teacher.coursearea.SchoolListTask;
import com.peltaren.teacher.utils.mvp.LoadListener;
import com.peltaren.teacher.utils.callback.ViewCallback;

public class SchoolListModel implements SchoolListContract.Model {

    private LoadListener callBack;
    private ViewCallback loadMoreCallBack;

    public SchoolListModel(LoadListener callBack, ViewCallback loadMoreCallBack) {
        this.callBack = callBack;
        this.loadMoreCallBack = loadMoreCallBack;
    }

    @Override
    public void getSchoolList(Context context, String organizationId, String oldSubtypeId, Double latitude, Double longitude) {
        GetSchoolListTaskListener listener = new GetSchoolListTaskListener<>(callBack);

        // String.valueOf on a null Double yields the text "null", not an empty string.
        SchoolListTask task = new SchoolListTask(context, listener, String.valueOf(latitude), String.valueOf(longitude), organizationId, oldSubtypeId);
        task.execute();
    }

    @Override
    public void getMoreSchool(Context context, String organizationId, String oldSubtypeId, Double latitude, Double longitude) {
        GetMoreSchoolListTaskListener listener = new GetMoreSchoolListTaskListener<>(loadMoreCallBack);

        SchoolListTask task = new SchoolListTask(context, listener, String.valueOf(latitude), String.valueOf(longitude), organizationId, oldSubtypeId);
        task.execute();
    }
}
