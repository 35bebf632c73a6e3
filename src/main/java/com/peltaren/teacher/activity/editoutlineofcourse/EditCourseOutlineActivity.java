/*
 * Hosts the screen where the user picks leaf chapters of a course outline tree, either to create a
 * new outline or to edit an existing one. The static launchers pack a course or a lesson plus two
 * flags into an Intent. onCreate reads them back, builds the presenter, then loads by syllabus
 * parameters in create mode or by course id in edit mode. The presenter calls back through the
 * view interface to switch loading, error and empty states and to hand over the tree, which this
 * class keeps in treeNode. Submit sends the selected leaf ids to the presenter, and back asks the
 * presenter whether anything changed before leaving.
 */
package com.peltaren.teacher.activity.editoutlineofcourse;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.model.Course;
import com.zennotor.common.model.Major;
import com.zennotor.common.model.Stage;
import com.zennotor.common.model.Student;
import com.zennotor.common.model.Subject;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.utils.chaptertree.ChapterTreeUtils;
import com.zennotor.common.widget.ConfirmDialog;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.courseoutline.CourseOutlineActivity;
import com.peltaren.teacher.activity.editoutlineoflesson.loader.OutlineViewFactory;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.model.SyllabusParam;

import java.util.List;

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;

/**
 * 教学计划编辑界面
 */
public class EditCourseOutlineActivity extends BaseAdaptActivity implements
        EditCourseOutlineContract.EditCourseOutlineView {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.stage_subject_view)
    TextView stageSubjectView;
    @BindView(R.id.tree_container)
    RelativeLayout treeContainer;
    @BindView(R.id.submit_btn)
    TextView submitBtn; //更新教学计划按钮
    @BindView(R.id.empty_view)
    FrameLayout emptyView;
    @BindView(R.id.error_view)
    LinearLayout errorView;//加载错误
    @BindView(R.id.bottom_button_container)
    LinearLayout bottomButtonContainer;

    private EditCourseOutlineContract.EditCourseOutlinePresenter presenter;
    private Context context;
    /**
     * Root of the tree last passed to showTree, and null until the first load succeeds; submit and
     * the change check both read leaf ids from it.
     */
    private TreeNode treeNode; //用来编辑
    /**
     * Set by the launcher: true loads by syllabusParam and submits through createOutline, false
     * loads and submits by courseId.
     */
    private boolean isCreateMode; //是直接编辑，还是创建教学大纲
    private View containerView;
    private Stage stage;
    private Subject subject = new Subject();
    private String city;
    private Major major = Major.NONE;
    /**
     * Built only in create mode inside initViews; in edit mode it stays null and is not read.
     */
    private SyllabusParam syllabusParam;
    private Lesson lesson;
    private String courseId = "";
    private Course course;
    /**
     * When true, a successful submit also opens CourseOutlineActivity for the course (see
     * openCourseOutline).
     */
    private boolean fromCourseDetail;

    public static void startEditFromCourse(Context context, @NonNull Course course) {
        launch(context, course, null, false, true);
    }

    public static void startCreateFromLesson(Context context, @NonNull Lesson lesson) {
        launch(context, null, lesson, true, false);
    }

    public static void startCreateFromCourse(Context context, @NonNull Course course) {
        launch(context, course, null, true, true);
    }

    /**
     * This is the single place that writes the four extras readIntentExtras reads back, so the
     * keys must match there; the unused one of course and lesson is passed as null.
     */
    private static void launch(Context context, Course course, Lesson lesson, boolean isCreateMode,
                               boolean formCourseDetail) {
        Intent intent = new Intent(context, EditCourseOutlineActivity.class);
        intent.putExtra("EXTRA_COURSE_ID", course);
        intent.putExtra("lesson id", lesson);
        intent.putExtra("EXTRA_IS_CREATE_MODE", isCreateMode);
        intent.putExtra("EXTRA_COME_FROM_COURSE_DETAIL", formCourseDetail);
        context.startActivity(intent);
    }

    /**
     * Fills course, lesson, courseId and the stage, subject, major and city context from the
     * Intent. A course wins over a lesson when both are present, and student fields replace the
     * defaults only when a student exists. Example: a lesson with no student leaves major as
     * Major.NONE, and city then comes from the signed-in user in SettingsManager.
     */
    private void readIntentExtras() {
        course = (Course) getIntent().getParcelableExtra("EXTRA_COURSE_ID");
        lesson = (Lesson) getIntent().getParcelableExtra("lesson id");
        // Both flags default to true when the extra is absent.
        isCreateMode = getIntent().getBooleanExtra("EXTRA_IS_CREATE_MODE", true);
        fromCourseDetail = getIntent().getBooleanExtra("EXTRA_COME_FROM_COURSE_DETAIL", true);

        Student student = null;
        if (course != null) {
            courseId = course.getCourseId();
            student = course.getStudent();
            stage = Stage.getStageById(course.getStage());
            subject = course.getSubject();

        } else if (lesson != null) {
            courseId = lesson.getCourseId();
            student = lesson.getStudent();
            // The grade holds the stage id as a number; concatenating "" gives the String form
            // that getStageById takes.
            stage = Stage.getStageById(lesson.getGrade().stageId + "");
            subject = lesson.getSubject();
        }

        if (student != null) {
            major = student.getMajor();
            city = student.getCity();
        }
        // Falls back to the user's city when neither the student nor anything else supplied one,
        // whether null or empty.
        city = TextUtils.isEmpty(city) ? SettingsManager.getInstance().getUser().getCity() :
                city;
        // initViews dereferences stage and subject, so each gets a fallback here: STAGE_MIDDLE and
        // a blank Subject.
        stage = stage == null ? Stage.STAGE_MIDDLE : stage;
        subject = subject == null ? new Subject() : subject;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_course_outline);
        ButterKnife.bind(this);
        // Extras must be read before the presenter and initViews run, because initViews uses
        // isCreateMode, stage, subject, major and city to build the request and start the first
        // load.
        readIntentExtras();
        context = this;
        // The presenter registers itself on the EventBus when it is constructed; onDestroy undoes
        // that through unregister.
        presenter = new EditCourseOutlinePresenterImpl(this, this);
        initViews();
    }

    private void loadOutline() {
        if (isCreateMode) {
            presenter.loadFromParam(syllabusParam);
        } else {
            presenter.loadFromCourseId(courseId);
        }
    }

    private void initViews() {
        toolbarTitle.setText("编辑教学计划");
        // In edit mode submit starts enabled; in create mode it waits until the presenter sees a
        // node toggle that leaves at least one leaf selected.
        submitBtn.setEnabled(!isCreateMode);
        // The bottom buttons stay hidden until showTree delivers a tree.
        bottomButtonContainer.setVisibility(View.GONE);
        stageSubjectView.setText(stage.name + " " + subject.getName());
        if (isCreateMode) {
            // Ids are converted to Strings for the syllabus query, and the same param object is
            // reused on every reload.
            syllabusParam = new SyllabusParam(stage.stageId + "", subject.getId() + "",
                    major.getId(), city);
            loadOutline();
        } else {
            loadOutline();
        }
    }

    @OnClick({
            R.id.reload_btn,
            R.id.right_top_text,
            R.id.go_setting_btn,
            R.id.submit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reload_btn: //error view 重新加载
                // Repeats the initial load for the current mode, whether by param or by course id.
                loadOutline();
                break;
            case R.id.submit_btn: //更新或者创建教学大纲
                if (isCreateMode) {
                    // Both paths send the ids of the leaves under treeNode; create also relies on
                    // the syllabus id the presenter stored from its last load.
                    presenter.createOutline(courseId, ChapterTreeUtils.leafIds(treeNode));
                } else {
                    presenter.updateOutline(courseId, ChapterTreeUtils.leafIds(treeNode));
                }
                break;
        }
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
    public void showErrorView() {
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrorView() {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showTree(TreeNode treeNode) {
        // Removes the previous tree view first, so a reload replaces the tree instead of stacking
        // a second one in the container.
        if (containerView != null) {
            treeContainer.removeView(containerView);
        }
        bottomButtonContainer.setVisibility(View.VISIBLE);
        this.treeNode = treeNode;
        // A fresh TreeView is built for each load around the given root, with OutlineViewFactory
        // supplying the node views.
        containerView = new TreeView(this.treeNode, context,
                new OutlineViewFactory()).getView();
        containerView.setBackgroundColor(Color.WHITE);
        treeContainer.addView(containerView);
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        submitBtn.setEnabled(enabled);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onSafeBack() {
        // Asks the presenter whether the selection differs from what was loaded. If it does, a
        // confirm dialog offers to stay (first button, no action) or to leave (second button,
        // finish).
        if (presenter.hasChanges(treeNode)) {
            ConfirmDialog.create(this, "确定放弃本次编辑？", "取消",
                    "确定", DiscardDialogListener.getInstance(),
                    CancelDialogListener.create(this));
        } else {
            finish();
        }
    }

    @OnClick(R.id.image_back)
    public void onClick() {
        onBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter from the EventBus, so later toggle events no longer reach it or
        // this destroyed view.
        presenter.unregister();
    }

    @Override
    public List<String> getSelectedOutlineIds() {
        // The presenter reads this on each node toggle to decide whether submit is enabled.
        return ChapterTreeUtils.leafIds(treeNode);
    }

    @Override
    public void openCourseOutline() {
        // The outline screen opens only for a launch from course detail that carries a course; a
        // launch from a lesson just finishes after submit.
        if (fromCourseDetail && course != null) {
            CourseOutlineActivity.start(context, course);
        }
    }
}
