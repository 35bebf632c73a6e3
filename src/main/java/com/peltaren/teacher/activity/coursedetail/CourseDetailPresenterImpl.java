/*
 * Coordinates the course detail screen. It asks a CourseDetailPresenter data source, built from
 * the course id, for details and lesson pages, and turns each callback into CourseDetailView
 * calls. A successful detail load is cached in detail, which canEditOutline and the network-error
 * path read later. The loaded data is split into a current and a next lesson before the view is
 * filled. Paging runs apart from the detail load and only appends to the list.
 */
package com.peltaren.teacher.activity.coursedetail;

import android.content.Context;

import com.zennotor.common.model.Operation;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.utils.DateUtils;
import com.zennotor.common.utils.ListUtils;
import com.peltaren.teacher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情过程控制
 */
public class CourseDetailPresenterImpl implements CourseDetailContract.CourseDetailPresenter {

    private CourseDetailContract.CourseDetailView view;
    private CourseDetailContract.CourseDetailDataSource dataSource;

    private Context context;

    /**
     * Null until the first successful load; later failures keep the previous value.
     */
    private CourseDetailData detail;
    private Lesson currentLesson;
    private Lesson nextLesson;

    public CourseDetailPresenterImpl(CourseDetailContract.CourseDetailView view, Context context, String courseId) {
        this.view = view;
        this.context = context;
        dataSource = new CourseDetailPresenter(courseId, context);
    }

    @Override
    public void loadMore() {
        view.showLoadMoreLoading();

        dataSource.requestLessons(new CourseDetailContract.CourseDetailDataSource.LessonListCallback() {
            @Override
            public void onLessonsLoaded(List<Lesson> lessons) {
                view.showLoadMoreCompleted();
                view.appendLessons(lessons);
            }

            @Override
            public void onNetworkError() {
                view.showLoadMoreNetworkError();
            }

            @Override
            public void onNoMoreData() {
                view.showLoadMoreNoMoreData();
            }

            // A cancelled page request resets the footer as if the page had completed.
            @Override
            public void onCancel() {
                view.showLoadMoreCompleted();
            }
        });
    }

    /**
     * Reads the cached detail, so it is only valid after a successful load; true only when an
     * outline exists and its id list is non-empty.
     */
    @Override
    public boolean canEditOutline() {
        // 课程包含大纲及大纲内容
        return detail.outline != null && ListUtils.nonNullList(detail.outline.getIds()).size() > 0;
    }

    @Override
    public void loadDetail() {
        // The refresh indicator starts before the request and is stopped in each of the three
        // outcomes.
        view.startRefreshing();
        dataSource.requestDetail(new CourseDetailContract.CourseDetailDataSource.DetailLoadCallback() {

            @Override
            public void onDetailLoaded(CourseDetailData detail) {
                CourseDetailPresenterImpl.this.detail = detail;
                // Operations and lesson roles are worked out before showCourseDetail, so the view
                // gets the currentLesson and nextLesson of this load.
                showOperations();
                assignLessons(CourseDetailPresenterImpl.this.detail.lessons);

                view.stopRefreshing();

                view.updateStateView(true);
                view.hideErrorView();
                view.showCourseDetail(
                        CourseDetailPresenterImpl.this.detail.course, CourseDetailPresenterImpl.this.detail.todoEvents, currentLesson, nextLesson,
                        CourseDetailPresenterImpl.this.detail.pageLessons);
            }

            @Override
            public void onNetworkError() {
                view.stopRefreshing();

                // A network error after an earlier success keeps the old content and only shows a
                // toast; with nothing loaded yet, the error view appears and the toolbar is
                // hidden.
                if (hasDetail()) {
                    view.showToast(CourseDetailPresenterImpl.this.context.getString(R.string.network_error));
                } else {
                    view.showErrorView();
                    view.updateStateView(false);
                }
            }

            @Override
            public void onDetailFailed(Exception e) {
                view.stopRefreshing();

                view.hideErrorView();
                view.updateStateView(false);
                if (e != null) {
                    view.showToast(e.getMessage());
                }
            }

        });
    }

    /**
     * Expects a non-null list. Clears both roles first. A single lesson whose break-at time is
     * still ahead becomes current, otherwise next. With two or more, if the first is still ahead
     * it is current and the second next; otherwise the second is current and the first next.
     * Example: first ended yesterday and second ends tomorrow, so current = second and next =
     * first. An empty list leaves both null.
     */
    private void assignLessons(List<Lesson> lessons) {
        currentLesson = null;
        nextLesson = null;
        if (lessons.size() == 1) {
            Lesson theLesson = lessons.get(0);
            if (isUpcoming(theLesson)) {
                currentLesson = theLesson;
            } else {
                nextLesson = theLesson;
            }
        } else if (lessons.size() > 1) {
            Lesson firstLesson = lessons.get(0);
            Lesson secondLesson = lessons.get(1);
            if (isUpcoming(firstLesson)) {
                currentLesson = firstLesson;
                nextLesson = secondLesson;
            } else {
                currentLesson = secondLesson;
                nextLesson = firstLesson;
            }
        }
    }

    /**
     * True when the lesson's break-at time, parsed to epoch milliseconds, is later than now; a
     * null lesson is not upcoming.
     */
    private boolean isUpcoming(Lesson currentLesson) {
        return currentLesson != null && DateUtils.parseToMillis(currentLesson.getBreakAt()) > System.currentTimeMillis();
    }

    /**
     * Shows the bottom bar only when the course has operations, and the change button only if one
     * of them is named "adjust". With no operations, the change button keeps its earlier state
     * inside the hidden bar.
     */
    private void showOperations() {
        List<Operation> operations = detail.course.getOperations();
        List<String> opNames = new ArrayList<>();
        if (operations != null && operations.size() > 0) {
            view.setBottomButtonsVisible(true);
            for (Operation operation : operations) {
                opNames.add(operation.getName());
            }
            view.setChangeButtonVisible(opNames.contains("adjust"));
        } else {
            view.setBottomButtonsVisible(false);
        }
    }

    private boolean hasDetail() {
        return detail != null;
    }
}
