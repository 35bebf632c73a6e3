/*
 * Defines the three roles of the course outline editor: the view the activity implements, the
 * presenter that loads the tree and submits selections, and the model that sends create and update
 * requests. Control flows from view to presenter to model, and results come back through
 * CourseOutlineCallback and then the view methods.
 */
package com.peltaren.teacher.activity.editoutlineofcourse;

import com.peltaren.teacher.model.SyllabusParam;

import java.util.List;

import me.texy.treeview.TreeNode;

/**
 * MVP contract
 */
public interface EditCourseOutlineContract {

    interface EditCourseOutlineView {

        void showLoading();

        void showTree(TreeNode treeNode);

        void setSubmitEnabled(boolean enabled);

        void hideLoading();

        void showErrorView();

        void hideErrorView();

        void showEmptyView();

        void hideEmptyView();

        void finish();

        List<String> getSelectedOutlineIds();

        void openCourseOutline();
    }

    interface EditCourseOutlinePresenter {

        void unregister();

        void loadFromParam(SyllabusParam param);

        void loadFromCourseId(String courseId);

        void updateOutline(String courseId, List<String> patternList);

        boolean hasChanges(TreeNode treeNode);

        void createOutline(String courseId, List<String> patternList);
    }

    interface Model {

        /**
         * Create needs the syllabus id the outline was loaded from; update needs only the course
         * id and the selected leaf ids.
         */
        void createCourseOutline(String courseId, String syllabusId, List<String> patternList,
                                 CourseOutlineCallback callback);

        void updateCourseOutline(String courseId,  List<String> patternList,
                                 CourseOutlineCallback callback);

        interface CourseOutlineCallback{

            void onSuccess();

            void onFailure(String errorMsg);

            void onNetworkError();
        }
    }
}
