/*
 * Lesson detail tab that lists the lesson's homework. initView binds views, builds the presenter
 * with a HomeworkListModel for the lessonId argument, and installs an empty-state view whose
 * button opens homework-type selection. Loading starts on first visibility or when the host calls
 * setLoading. The presenter then calls back into view methods that switch the view helper's state
 * and toggle the activity's assign button. The host activity must be both a LessonDetailActivity
 * and a ViewHelperOwner, because both casts are unchecked.
 */
package com.peltaren.teacher.activity.lessondetail.lessondetail.fragments.homework;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.activtiy.basemodule.helper.ViewHelperOwner;
import com.zennotor.common.activtiy.basemodule.support.LoadingCallback;
import com.zennotor.common.model.Homework;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.widget.suspendedlayout.MultiScrollableViewHelper;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.lessondetail.lessondetail.LessonDetailActivity;
import com.peltaren.teacher.activity.settinghomework.choosehomeworktype.ChooseHomeworkTypeActivity;
import com.peltaren.teacher.basemodule.BaseFragment;
import com.peltaren.teacher.model.feedback.FeedbackSubmit;
import com.peltaren.teacher.model.settinghomework.DefaultAssigningHomeworkParameter;

import java.util.ArrayList;

public class LessonHomeworkFragment extends BaseFragment
        implements LoadingCallback, MultiScrollableViewHelper.ScrollableContainer, HomeworkListContract.View {
    @BindView(R.id.recycle_view)
    RecyclerView scrollableView;

    private HomeworkAdapter adapter;
    private HomeworkListContract.Presenter presenter;
    /**
     * True while a load may start. loadIfReady clears it and onLoadEnd sets it again, so repeated
     * onFirstVisible calls start no new request until onLoadEnd runs.
     */
    private boolean loadPending = true;
    // when set, the next load skips the full-screen loading view
    private boolean refreshRequested = false;

    @Deprecated
    public LessonHomeworkFragment() {

    }

    /**
     * The argument key must match the one initPresenter reads back from getArguments.
     */
    public static LessonHomeworkFragment newInstance(String lessonId) {
        LessonHomeworkFragment fragment = new LessonHomeworkFragment();
        Bundle bundle = new Bundle();
        bundle.putString("lessonId", lessonId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getScrollableView() {
        return scrollableView;
    }

    @Override
    protected void onFirstVisible() {
        if (loadPending) {
            loadIfReady();
        }
    }

    protected void loadIfReady() {
        // presenter stays null until initView has run initPresenter, so this must not run before
        // the view is set up.
        presenter.loadHomeworks();
        loadPending = false;
    }

    @Override
    public void showLoading() {
        if (!refreshRequested) {
            ((ViewHelperOwner) activity).getViewHelper().showLoading();
        }
        // Reset on every call, so a refresh suppresses the full-screen loading view for one load
        // only. For example, setLoading(true) skips it, and the next plain load shows it again.
        refreshRequested = false;
    }

    @Override
    public void hideLoading() {
        ((ViewHelperOwner) activity).getViewHelper().hideLoading();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lesson_detail_homework;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        ButterKnife.bind(this, rootView);
        // The presenter is created here before any load can be triggered. The assign button stays
        // hidden until showHomeworks reveals it.
        initPresenter();
        ((LessonDetailActivity) activity).setAssignButtonVisible(false);
        scrollableView.setLayoutManager(new LinearLayoutManager(activity));
        View emptyView = LayoutInflater.from(activity)
                .inflate(R.layout.homework_list_null, null);
        emptyView.findViewById(R.id.homework_list_create_homework)
                .setOnClickListener(CreateHomeworkClickListener.create(this));
        // The inflated view is given no parent; the helper's error view takes it as its custom
        // empty-data view.
        viewHelper.getErrorView().setCustomEmptyDataView(emptyView);
    }

    void openChooseHomeworkType() {
        FeedbackSubmit feedbackSubmit = new FeedbackSubmit();
        final LessonDetailActivity lessonDetailActivity = (LessonDetailActivity) activity;
        Lesson currentLesson = lessonDetailActivity.getCurrentLesson();
        feedbackSubmit.setCourseId(currentLesson.getCourseId());
        feedbackSubmit.setCourseLessonId(currentLesson.getLessonId());
        // Passes the current lesson's grade stage, student city and major, and subject to the next
        // screen, with the numeric stage and subject ids converted to strings. The lesson must
        // have its grade, student, subject and major set.
        ChooseHomeworkTypeActivity.start(lessonDetailActivity, feedbackSubmit, new DefaultAssigningHomeworkParameter(
                String.valueOf(currentLesson.getGrade().stageId),
                currentLesson.getGrade().stageName,
                currentLesson.getStudent().getCity(),
                String.valueOf(currentLesson.getSubject().getId()),
                currentLesson.getSubject().getName(),
                currentLesson.getStudent().getMajor().getId(),
                currentLesson.getStudent().getMajor().getName()
        ));
    }

    private void initPresenter() {
        this.presenter = new HomeworkListPresenter();
        // Both setModel and attachView must complete before loadHomeworks runs.
        presenter.setModel(new HomeworkListModel(presenter, getArguments().getString("lessonId"), activity));
        presenter.attachView(this);
    }


    @Override
    public void showHomeworks(ArrayList<Homework> homeworks) {
        viewHelper.showContentView();
        ((LessonDetailActivity) activity).setAssignButtonVisible(true);
        // A new adapter is built for each result, wrapping the presenter's accumulated list.
        adapter = new HomeworkAdapter(activity, homeworks);
        scrollableView.setAdapter(adapter);
    }

    @Override
    public void showNetworkError() {
        ((LessonDetailActivity) activity).setAssignButtonVisible(false);
        viewHelper.showErrorView();
    }

    @Override
    public void showNoMoreData() {

    }

    @Override
    public void showErrorToast() {
        viewHelper.showErrorToast();
    }

    @Override
    public void showEmpty() {
        viewHelper.showEmptyView();
        ((LessonDetailActivity) activity).setAssignButtonVisible(false);
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onLoadStart() {
        onFirstVisible();
    }

    @Override
    public void setLoading(boolean refresh) {
        this.refreshRequested = refresh;
        // A refresh follows the same path as first visibility, so it runs only while loadPending
        // is true.
        onLoadStart();
    }

    @Override
    public void onLoadEnd() {
        this.loadPending = true;
    }
}
