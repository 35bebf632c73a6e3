/*
 * Shows a course's teaching plan as a fully expanded tree and lets the user reload it or open the
 * editor. onCreate reads the Course passed by start, then asks OutlinePresenter to load the
 * outline. The presenter calls back through the OutlineContract.OutlineView methods to toggle the
 * loading, error and tree views. While the activity is alive it listens on the default EventBus
 * and reloads when another screen posts the outline-changed string.
 */
package com.peltaren.teacher.activity.courseoutline;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.model.Course;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.editoutlineofcourse.EditCourseOutlineActivity;
import com.peltaren.teacher.activity.editoutlineoflesson.loader.OutlineViewFactory;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseOutlineActivity extends BaseAdaptActivity implements OutlineContract.OutlineView {

    /**
     * Intent key under which start stores the whole Course object as a parcelable.
     */
    private static final String EXTRA_COURSE_ID = "EXTRA_COURSE_ID";

    @BindView(R.id.right_top_text)
    TextView rightTopText;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tree_container)
    RelativeLayout treeContainer;
    @BindView(R.id.error_view)
    LinearLayout errorView;
    @BindView(R.id.empty_view)
    FrameLayout emptyView;
    /**
     * Current tree view inside treeContainer, kept so showTree can remove it before adding a new
     * one.
     */
    private View treeRoot;
    private Context context;

    private Course course;

    private OutlinePresenter presenter;

    public static void start(Context context, Course course) {
        Intent intent = new Intent(context, CourseOutlineActivity.class);
        intent.putExtra(EXTRA_COURSE_ID, course);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first and unregistered in onDestroy, so outline-change events are received
        // for the whole life of the activity.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_course_outline);
        // Binding has to follow setContentView so the annotated views already exist.
        ButterKnife.bind(this);
        super.setupBackButtons();
        context = this;
        presenter = new OutlinePresenter(this, this);
        // The course is read before setTitles and loadOutline; if the intent carried none, no load
        // starts and the screen stays empty.
        readCourseFromIntent();
        setTitles();
        loadOutline();
    }

    private void readCourseFromIntent() {
        Intent intent = getIntent();
        course = intent.getParcelableExtra(EXTRA_COURSE_ID);
    }

    private void setTitles() {
        rightTopText.setText("编辑");
        toolbarTitle.setText("教学计划");
    }

    private void loadOutline() {
        if (course != null) {
            showLoading();
            presenter.loadOutline(course.getCourseId());
        }
    }

    public void showLoading() {
        vHelper.showLoading();
    }

    @Override
    public void hideLoading() {
        vHelper.hideLoading();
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
    public void showTree(TreeNode rootNode) {
        // Removing the previous tree keeps reloads from stacking trees on top of each other.
        if (treeRoot != null) {
            treeContainer.removeView(treeRoot);
        }
        TreeView mTreeView = new TreeView(rootNode, this, new OutlineViewFactory());
        mTreeView.expandAll();
        // All nodes start expanded and items cannot be selected; editing happens in
        // EditCourseOutlineActivity.
        mTreeView.setItemSelectable(false);
        treeRoot = mTreeView.getView();
        treeRoot.setBackgroundColor(Color.WHITE);
        treeContainer.addView(treeRoot);
    }

    @OnClick({R.id.reload_btn, R.id.right_top_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reload_btn:
                // Retry repeats the full load, including the loading indicator.
                loadOutline();
                break;
            case R.id.right_top_text:
                EditCourseOutlineActivity.startEditFromCourse(context, course);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Event-driven reloads skip showLoading, so the old tree stays visible until a new one
        // replaces it; the presenter still calls hideLoading in every outcome.
        if ("EVENT_COURSE_OUTLINE_CHANGED".equals(event) && course != null) {
            presenter.loadOutline(course.getCourseId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, matching the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
