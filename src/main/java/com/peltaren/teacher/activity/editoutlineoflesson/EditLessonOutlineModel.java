/*
 * Saves a lesson's selected chapters to the server by joining their ids into one comma-separated
 * string and running a SaveLessonKeywords task with it. The task's completion is mapped onto
 * SubmitCallback: no result means a network error, an unsuccessful result means an error,
 * otherwise success. The static helpers are the bodies of the RxJava predicate, function and
 * consumer classes used to build the id string.
 */
package com.peltaren.teacher.activity.editoutlineoflesson;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.Chapter;
import com.peltaren.teacher.task.lesson.savekeywords.SaveLessonKeywords;

import java.util.List;

/**
 * 编辑选择课程要点
 */
public class EditLessonOutlineModel implements
    EditLessonOutlineContract.Model {

  private Context context;

  public EditLessonOutlineModel(Context context) {
    this.context = context;
  }

  @Override
  public void submitLessonOutline(String lessonId, List<Chapter> chapters,
      EditLessonOutlineContract.Model.SubmitCallback callback) {
    new SaveLessonKeywords(context, new TaskCallback<HttpResult>() {
      @Override
      public void onTaskStart(
          TaskCallback<HttpResult> task) {

      }

      @Override
      public void onTaskComplete(
          TaskCallback<HttpResult> task,
          HttpResult result, Exception exception) {
        handleResult(task, result, exception);
      }

      public void handleResult(
          TaskCallback<HttpResult> task,
          HttpResult result, Exception exception) {
        // A missing result is treated as a network failure, distinct from a server answer that
        // reports failure.
        if (result == null) {
          callback.onNetworkError();
        } else {
          if (!result.isSuccess()) {
            callback.onError(exception.getMessage());
          } else {
            callback.onSuccess();
          }
        }
      }

      @Override
      public void onCancel() {

      }
    }, lessonId, combineIdsStrings(chapters)
    ).execute();
  }

  private String combineIdsStrings(List<Chapter> chapters) {
    // A null or empty list yields an empty id string without running the stream.
    if (chapters == null || chapters.size() == 0) {
      return "";
    }
    final StringBuilder builder = new StringBuilder();

    // With no scheduler, fromIterable emits on the calling thread, so the builder is fully filled
    // before the next line reads it.
    io.reactivex.Observable.fromIterable(chapters)
        .filter(NonNullChapterPredicate.getInstance())
        .map(ChapterIdFunction.getInstance())
        .subscribe(IdAppendConsumer.create(builder));

    // Each id is appended with a trailing comma, so the last character is removed: ids "a" and "b"
    // build "a,b," and return "a,b".
    return builder.deleteCharAt(builder.length() - 1).toString();
  }

  static boolean isNonNullChapter(Chapter chapter) throws Exception {
    return chapter != null;
  }

  static String chapterId(Chapter chapter) throws Exception {
    return chapter.getId();
  }

  static void appendId(StringBuilder builder, String id) throws Exception {
    builder.append(id + ",");
  }
}
