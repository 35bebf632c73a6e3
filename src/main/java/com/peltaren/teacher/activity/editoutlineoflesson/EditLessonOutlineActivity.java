/*
 * Screen for picking a lesson's key points from its course's chapter tree. On create it reads the
 * lesson, the preselected chapters and the submit mode from the intent, then asks the presenter to
 * load the course outline; the presenter answers through showTree, showError or showEmpty. The
 * selected leaf chapters of the shown tree are the result: submit either posts them in an
 * ImportantPointEvent and closes, or hands them to the presenter to save on the server. Leaving
 * asks for confirmation only when the presenter reports unsaved changes.
 */
package com.peltaren.teacher.activity.editoutlineoflesson;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.event.lesson.outline.ImportantPointEvent;
import com.zennotor.common.model.Chapter;
import com.zennotor.common.model.lesson.ImportantPoint;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.utils.chaptertree.ChapterTreeUtils;
import com.zennotor.common.widget.ConfirmDialog;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.editoutlineofcourse.EditCourseOutlineActivity;
import com.peltaren.teacher.activity.editoutlineoflesson.loader.OutlineViewFactory;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;

import java.util.ArrayList;
import java.util.List;

public class EditLessonOutlineActivity extends BaseAdaptActivity implements
    EditLessonOutlineContract.View {

  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;
  @BindView(R.id.submit_btn)
  TextView submitBtn;
  @BindView(R.id.tree_container)
  RelativeLayout treeContainer;
  @BindView(R.id.error_view)
  LinearLayout errorView;
  @BindView(R.id.empty_view)
  FrameLayout emptyView;
  @BindView(R.id.bottom_button_container)
  LinearLayout bottomButtonContainer;

  private static final String EXTRA_CHAPTERS = "EXTRA_CHAPTERS";
  private static final String EXTRA_SHOULD_SUBMIT_SERVER = "EXTRA_SHOULD_SUBMIT_SERVER";
  /**
   * The tree view currently inside treeContainer, kept so a reload can remove it before adding the
   * new one.
   */
  private View treeView;
  /**
   * Root of the displayed tree; null until the first showTree call, and getSelectedChapters reads
   * the selection from it.
   */
  private me.texy.treeview.TreeNode rootNode;
  private EditLessonOutlinePresenter presenter;
  private Lesson lesson;
  /**
   * Chapters selected before this screen opened; used to preselect tree nodes and as the baseline
   * for unsaved-change checks. Null when the caller passed no list.
   */
  private List<Chapter> chapters;
  private boolean shouldSubmitServer;
  private Context context;

  /**
   * 开始本界面
   *
   * @param lesson 课时
   * @param chapters 已选中的章节列表
   * @param shouldSubmitServer 是否需要把课程要点提交到服务器，如果为false则选择的
   * 结果通过事件返回
   */
  public static void start(Context context, Lesson lesson,
      ArrayList<Chapter> chapters, boolean shouldSubmitServer) {
    // The extra keys here must match the ones readIntent uses; the lesson goes under the literal
    // "lesson id" key rather than a constant.
    Intent intent = new Intent(context, EditLessonOutlineActivity.class);
    intent.putExtra("lesson id", lesson);
    intent.putParcelableArrayListExtra(EXTRA_CHAPTERS, chapters);
    intent.putExtra(EXTRA_SHOULD_SUBMIT_SERVER, shouldSubmitServer);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_lesson_outline);
    ButterKnife.bind(this);
    context = this;

    presenter = new EditLessonOutlinePresenter(this, this);
    // readIntent must run before initViews and loadOutline, since both read the lesson, chapters
    // and submit mode it fills in.
    readIntent();
    initViews();
    loadOutline();
  }

  private void readIntent() {
    this.lesson = getIntent().getParcelableExtra("lesson id");
    this.chapters = getIntent().getParcelableArrayListExtra(EXTRA_CHAPTERS);
    // Defaults to true, so a caller that omits the extra gets the server-submitting mode.
    this.shouldSubmitServer = getIntent()
        .getBooleanExtra(EXTRA_SHOULD_SUBMIT_SERVER, true);

  }

  private void loadOutline() {
    presenter.loadCourseOutline(lesson.getCourseId());
  }

  private void initViews() {
    toolbarTitle.setText("\u7f16\u8f91\u6388\u8bfe\u8981\u70b9");
    // Submit starts enabled only when preselected chapters exist; the presenter re-evaluates it on
    // every node toggle event.
    setSubmitEnabled(chapters != null && chapters.size() > 0);
    // The buttons stay hidden until showTree reveals them, so submit cannot be pressed before a
    // tree and rootNode exist.
    bottomButtonContainer.setVisibility(View.GONE);
    submitBtn.setText(shouldSubmitServer ? "\u63d0\u4ea4" : "\u786e\u5b9a");
  }

  @Override
  public void showLoading() {
    showLoadingDialog();
  }

  @Override
  public void hideLoading() {
    hideLoadingDialog();
  }

  @Override
  public void showError() {
    errorView.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideError() {
    errorView.setVisibility(View.GONE);
  }

  @Override
  public void showEmpty() {
    emptyView.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideEmpty() {
    emptyView.setVisibility(View.GONE);
  }

  @Override
  public void showTree(me.texy.treeview.TreeNode root) {
    // A reload (reload button or course-outline-created event) calls this again, so the old tree
    // is removed first to avoid stacking two trees.
    if (treeView != null) {
      treeContainer.removeView(treeView);
    }
    bottomButtonContainer.setVisibility(View.VISIBLE);
    rootNode = root;
    me.texy.treeview.TreeView builder = new me.texy.treeview.TreeView(rootNode, this, new OutlineViewFactory());
    // Every node is expanded so all chapters are visible and selectable without manual expanding.
    builder.expandAll();
    treeView = builder.getView();
    treeView.setBackgroundColor(Color.WHITE);
    treeContainer.addView(treeView);
  }

  @Override
  public void setSubmitEnabled(boolean enabled) {
    submitBtn.setEnabled(enabled);
  }

  @Override
  public void closePage() {
    finish();
  }

  @Override
  public List<Chapter> getSelectedChapters() {
    // The selection is the set of leaf chapters in the current tree, so this depends on showTree
    // having set rootNode.
    return ChapterTreeUtils.leafChapters(rootNode);
  }

  @Override
  public List<Chapter> getOriginChapters() {
    return this.chapters;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unregisters the presenter from EventBus so it stops receiving node and outline events after
    // the screen is gone.
    presenter.release();
  }

  @OnClick({R.id.reload_btn, R.id.submit_btn, R.id.go_setting_btn})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.reload_btn:
        loadOutline();
        break;
      case R.id.submit_btn:
        List<Chapter> selectedChapters = getSelectedChapters();
        // 不需要提交到服务器则直接返回结果
        if (!shouldSubmitServer) {
          org.greenrobot.eventbus.EventBus.getDefault().post(new ImportantPointEvent(new ImportantPoint(selectedChapters)));
          finish();
        } else {
          presenter.submitOutline(lesson.getLessonId(), selectedChapters);
        }
        break;
      case R.id.go_setting_btn:
        // Opens course outline editing; the presenter reloads this tree when it receives an
        // EVENT_COURSE_OUTLINE_CREATED event.
        EditCourseOutlineActivity.startCreateFromLesson(context, lesson);
        break;
    }
  }

  @OnClick(R.id.image_back)
  public void onClick() {
    onBack();
  }

  @Override
  public void onSafeBack() {
    // The dialog's first button does nothing and its second finishes the page; with no unsaved
    // changes the page finishes directly.
    if (presenter.hasUnsavedChanges(rootNode)) {
      ConfirmDialog.create(this, "\u786e\u5b9a\u653e\u5f03\u672c\u6b21\u7f16\u8f91\uff1f",
          "\u53d6\u6d88", "\u786e\u5b9a",
          DiscardConfirmListener.getInstance(),
          FinishDialogListener.create(this));
    } else {
      finish();
    }
  }
}
