/*
 * Stateless shared RxJava mapping step that turns each chapter in the model's id-joining stream
 * into its id by delegating to EditLessonOutlineModel.chapterId.
 */
package com.peltaren.teacher.activity.editoutlineoflesson;

import com.zennotor.common.model.Chapter;

final class ChapterIdFunction implements io.reactivex.functions.Function {

  private static final ChapterIdFunction instance = new ChapterIdFunction();

  private ChapterIdFunction() {

  }

  public static io.reactivex.functions.Function getInstance() {
    return instance;
  }

  @Override
  public Object apply(Object chapter) throws Exception {
    return EditLessonOutlineModel.chapterId((Chapter) chapter);
  }
}
