/*
 * Coordinates the lesson outline screen: it loads the course outline tree, preselects the screen's
 * original chapters in it and shows the tree or an error or empty state, and submits the selected
 * chapters through the model, closing the page on success. It registers with EventBus at
 * construction and listens for string events: node toggles refresh the submit button and mark the
 * selection as edited, and course-outline creation reloads the tree with the last course id.
 * release must be called to unregister.
 */
package com.peltaren.teacher.activity.editoutlineoflesson;

import android.content.Context;

import com.zennotor.common.model.Chapter;
import com.zennotor.common.model.Outline;
import com.zennotor.common.utils.ListUtils;
import com.zennotor.common.utils.DisplayFormatUtils;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.utils.chaptertree.ChapterTreeUtils;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.editoutlineoflesson.loader.OutlineLoader;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑选择课程要点
 */
public class EditLessonOutlinePresenter {
  private Context context;
  private EditLessonOutlineContract.View view;
  private EditLessonOutlineContract.Model model;
  /**
   * Last course id passed to loadCourseOutline, remembered so EVENT_COURSE_OUTLINE_CREATED can
   * reload the same course.
   */
  private String courseId;
  /**
   * Becomes true on the first node toggle event and is never reset here.
   */
  private boolean dirty;

  public EditLessonOutlinePresenter(Context context,
      EditLessonOutlineContract.View view) {
    this.context = context;
    this.view = view;
    model = new EditLessonOutlineModel(context);

    org.greenrobot.eventbus.EventBus.getDefault().register(this);
  }

  /**
   * 接受章节发生变化的事件，更新提交按钮的状态
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(String event) {
    if (event.equals("EVENT_NODE_TOGGLED")) {
      // Submit stays enabled only while at least one leaf chapter is selected.
      view.setSubmitEnabled(view.getSelectedChapters().size() > 0);
      dirty = true;
    } else if (event.equals("EVENT_COURSE_OUTLINE_CREATED")) {
      loadCourseOutline(courseId);
    }
  }

  /**
   * 加载课程对应的大纲
   *
   * @param courseId 课程ID
   */
  public void loadCourseOutline(String courseId) {
    // Stored before loading so later outline-created events reload this course.
    this.courseId = courseId;
    view.showLoading();
    new OutlineLoader(context).loadOutline(context, true,
        new OutlineLoader.OutlineCallback() {
          @Override
          public void onLoaded(me.texy.treeview.TreeNode root,
              Outline outline) {
            // Nodes whose ids match the original chapters are selected before the tree is shown,
            // so the user starts from the previous choice.
            ChapterTreeUtils.selectByIds(root,
                ChapterTreeUtils.chapterIds(view.getOriginChapters()));
            view.hideLoading();
            view.hideError();
            view.hideEmpty();
            view.showTree(root);
          }

          @Override
          public void onNoData() {
            view.hideLoading();
            view.hideEmpty();
            // No data shows the error view, which holds the reload button, whereas a course
            // without chapters shows the empty view.
            view.showError();
          }

          @Override
          public void onNoChildren() {
            view.hideLoading();
            view.hideError();
            view.showEmpty();
          }

          @Override
          public void onError(String msg) {
            // Only a toast is shown; whatever view state was shown before loading is left as it
            // is.
            view.hideLoading();
            ToastUtils.showToast(context,
                DisplayFormatUtils.toStringOrEmpty(msg));
          }
        }, courseId);
  }

  /**
   * 提交选择的课程大纲
   *
   * @param lessonId 课时ID
   * @param chapters 章节列表
   */
  public void submitOutline(String lessonId,
      List<Chapter> chapters) {
    view.showLoading();
    model.submitLessonOutline(lessonId, chapters,
        new EditLessonOutlineContract.Model.SubmitCallback() {

          @Override
          public void onSuccess() {
            // Posted before closing so other listeners learn the lesson's key points changed.
            org.greenrobot.eventbus.EventBus.getDefault().post(
                "IMPORTANT_POINT_CHANGED");
            view.hideLoading();
            view.closePage();
          }

          @Override
          public void onNetworkError() {
            view.hideLoading();
            ToastUtils.showToast(context,
                context.getString(R.string.network_error));
          }

          @Override
          public void onError(String msg) {
            view.hideLoading();
            ToastUtils.showToast(context,
                DisplayFormatUtils.toStringOrEmpty(msg));
          }
        });
  }

  /**
   * 判断是否有未提交的更改
   */
  public boolean hasUnsavedChanges(me.texy.treeview.TreeNode root) {
    // Both conditions are needed: toggling a chapter on and then off sets dirty, but the selection
    // again matches the original per ListUtils.hasSameElements, so no confirmation is asked.
    return dirty && !ListUtils.hasSameElements(view.getOriginChapters(),
        view.getSelectedChapters());
  }

  public void release() {
    org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
  }
}
