/*
 * Loads the data for a course detail screen and pages through its lessons. requestDetail bundles
 * five tasks (course detail, to-do events, recent lessons, first lesson page and course plan) into
 * a TaskChain, each paired with a converter to a model object, and hands the combined
 * CourseDetailData to the callback. The lessons list is shared state: requestDetail replaces it
 * with the first page, requestLessons appends later pages, and its size becomes the offset of the
 * next page request.
 */
package com.peltaren.teacher.activity.coursedetail;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.zennotor.common.async.chain.Converter;
import com.zennotor.common.async.chain.TaskChain;
import com.zennotor.common.async.chain.TaskNode;
import com.zennotor.common.model.Course;
import com.zennotor.common.model.Outline;
import com.zennotor.common.model.TodoEvent;
import com.zennotor.common.model.lesson.Lesson;
import com.peltaren.teacher.task.course.lesson.list.LessonListResult;
import com.peltaren.teacher.task.course.lesson.list.LessonListTask;
import com.peltaren.teacher.task.course.lesson.recently.RecentLessonResult;
import com.peltaren.teacher.task.course.lesson.recently.RecentLessonTask;
import com.peltaren.teacher.task.course.lesson.unconfirmed.TodoEventResult;
import com.peltaren.teacher.task.course.lesson.unconfirmed.TodoEventsTask;
import com.peltaren.teacher.task.course.plan.detail.CoursePlanResult;
import com.peltaren.teacher.task.course.plan.detail.CoursePlanTask;
import com.peltaren.teacher.task.course.sold.detail.CourseDetailResult;
import com.peltaren.teacher.task.course.sold.detail.CourseDetailTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CourseDetailPresenter implements CourseDetailContract.CourseDetailDataSource {

    private String courseId;
    private Context context;

    /**
     * Lessons from the paged list loaded so far; each full detail load replaces it, each non-empty
     * page from requestLessons is appended to it, and getLessonCount reads its size.
     */
    private List<Lesson> lessons = new ArrayList<>();

    public CourseDetailPresenter(String courseId, Context context) {
        this.courseId = courseId;
        this.context = context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void requestDetail(final CourseDetailContract.CourseDetailDataSource.DetailLoadCallback callback) {

        // Each TaskNode pairs a task with a converter that turns the task's raw result into the
        // model object the listener reads later; the casts assume each task delivers its own
        // result type.
        TaskNode courseDetailTaskNode = new TaskNode(new Converter() {
            @Override
            public Course convert(Object src) {
                return ((CourseDetailResult) src).convertToCourse(courseId);
            }
        }, new CourseDetailTask(context, null, courseId));

        TaskNode todoTask = new TaskNode(new Converter() {
            @Override
            public List<TodoEvent> convert(Object src) {
                return ((TodoEventResult) src).convertToTodoEvents();
            }
        }, new TodoEventsTask(context, null, courseId));

        TaskNode lessonTask = new TaskNode(new Converter() {
            @Override
            public List<Lesson> convert(Object src) {
                return ((RecentLessonResult) src).convertToLessons(courseId);
            }
        }, new RecentLessonTask(context, null, courseId));

        // The first page is fetched from offset "0" with page size "20", the same size
        // requestLessons uses for later pages.
        TaskNode lessonListTask = new TaskNode(new Converter() {
            @Override
            public List<Lesson> convert(Object src) {
                return ((LessonListResult) src).convertToLessons(courseId);
            }
        }, new LessonListTask(context, null, courseId, "0", "20"));

        // Unlike the other nodes, this converter is typed, and it builds an Outline from the
        // plan's list and its syllabus id.
        TaskNode coursePlanTask = new TaskNode(new Converter<CoursePlanResult, Outline>() {
            @Override
            public Outline convert(CoursePlanResult src) {
                return new Outline(src.convertToList(), src.getSyllabusId());
            }
        }, new CoursePlanTask(context, null, courseId));

        TaskChain taskChain = new TaskChain(new TaskChain.ResultListener() {
            @Override
            public void onSuccess(Map<String, Object> map) {
                // Each converted result is read back under the fully qualified class name of the
                // task that produced it.
                CourseDetailData data = new CourseDetailData();
                data.course = (Course) map.get(CourseDetailTask.class.getName());
                data.lessons = (List<Lesson>) map.get(RecentLessonTask.class.getName());
                data.todoEvents = (List<TodoEvent>) map.get(TodoEventsTask.class.getName());
                data.outline = (Outline) map.get(CoursePlanTask.class.getName());
                data.pageLessons = (List<Lesson>) map.get(LessonListTask.class.getName());
                callback.onDetailLoaded(data);

                // The list is reset only after the callback runs, so getLessonCount inside
                // onDetailLoaded still returns the previous count; after a full first page of 20,
                // the next requestLessons asks from offset 20.
                lessons.clear();
                lessons.addAll(data.pageLessons);
            }

            @Override
            public void onAborted() {
                // An aborted chain is reported to the screen as a network error.
                callback.onNetworkError();
            }

            @Override
            public void onError(List<Exception> errors) {
                // Only the first collected exception reaches the callback; any others are dropped.
                callback.onDetailFailed(errors.get(0));
            }
        }, courseDetailTaskNode, todoTask, lessonTask, lessonListTask, coursePlanTask);
        taskChain.start();
    }

    @Override
    public void requestLessons(final CourseDetailContract.CourseDetailDataSource.LessonListCallback callback) {
        // Next page starts after the lessons already loaded
        LessonListTask listTask = new LessonListTask(context, new TaskCallback<LessonListResult>() {
            @Override
            public void onTaskStart(TaskCallback<LessonListResult> caller) {

            }

            @Override
            public void onTaskComplete(TaskCallback<LessonListResult> caller, LessonListResult result, Exception e) {
                handleLessonResult(caller, result, e);
            }

            public void handleLessonResult(TaskCallback<LessonListResult> caller, LessonListResult result,
                                           Exception e) {
                // A null or unsuccessful result counts as a network error, whatever the exception
                // e holds.
                if (result != null && result.isSuccess()) {
                    List<Lesson> newLessons = result.convertToLessons(courseId);
                    // An empty page signals the end: nothing is appended, so the offset stays the
                    // same if the user asks again.
                    if (newLessons.size() == 0) {
                        callback.onNoMoreData();
                    } else {
                        // The callback sees the new page before it is appended, so getLessonCount
                        // inside onLessonsLoaded still excludes it; for example, 20 loaded plus 15
                        // new gives 35 afterwards.
                        callback.onLessonsLoaded(newLessons);
                        lessons.addAll(newLessons);
                    }
                } else {
                    callback.onNetworkError();
                }
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        }, courseId, String.valueOf(getLessonCount()), "20");
        listTask.execute();
    }

    /**
     * Number of lessons held so far, used as the zero-based offset of the next page.
     */
    public int getLessonCount() {
        return lessons.size();
    }
}
