/*
 * Contract between the lesson outline presenter, its screen and its submit model: the presenter
 * drives the View's loading, error, empty and tree states and reads selections back from it, while
 * the Model reports each submit through exactly one SubmitCallback method.
 */
package com.peltaren.teacher.activity.editoutlineoflesson;

import com.zennotor.common.model.Chapter;

import java.util.List;

/**
 * 编辑选择课程要点
 */
public interface EditLessonOutlineContract {
  interface View {
    void showLoading();

    void hideLoading();

    void showError();

    void hideError();

    void showEmpty();

    void hideEmpty();

    void showTree(me.texy.treeview.TreeNode root);

    void setSubmitEnabled(boolean enabled);

    void closePage();

    List<Chapter> getSelectedChapters();

    List<Chapter> getOriginChapters();
  }

  interface Model {
    interface SubmitCallback {
      void onSuccess();

      void onError(String msg);

      void onNetworkError();
    }

    void submitLessonOutline(String lessonId, List<Chapter> chapters,
        SubmitCallback callback);
  }
}
