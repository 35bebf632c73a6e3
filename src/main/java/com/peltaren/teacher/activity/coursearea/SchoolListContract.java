/*
 * Declares the school list's parts: a model that starts the first and follow-up loads for a
 * location, a loader entry point, and a view. The view receives the list through Presenter, along
 * with bind and unbind results tagged with the row position and calls to show or hide the empty
 * view.
 */
package com.peltaren.teacher.activity.coursearea;

import android.content.Context;

import com.peltaren.teacher.model.schoolarea.School;
import com.peltaren.teacher.task.schoollist.BindResult;
import com.peltaren.teacher.utils.callback.Presenter;

import java.util.List;

public interface SchoolListContract {

    interface Model {
        void getSchoolList(Context context, String subtypeId, String organizationId,
                           Double latitude, Double longitude);

        void getMoreSchool(Context context, String subtypeId, String organizationId,
                           Double latitude, Double longitude);
    }

    interface SchoolListLoader {
        void loadSchools(Context context, String organizationId,
                         String oldSubtypeId,
                         Double latitude, Double longitude);
    }

    interface SchoolListView extends Presenter<List<School>> {
        void onBindResult(BindResult result, int position);
        void onUnbindResult(BindResult result, int position);
        void showEmptyView();
        void hideEmptyView();
    }
}
