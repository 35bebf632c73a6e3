package com.peltaren.teacher.activity.editoutlineoflesson;

import com.zennotor.common.model.Chapter;

/**
 * Maps each chapter to its id for the comma join. It is stateless and shared as one instance.
 */
final class ChapterIdFunction implements io.reactivex.c.e {

  private static final ChapterIdFunction instance = new ChapterIdFunction();

  private ChapterIdFunction() {

  }

  public static io.reactivex.c.e getInstance() {
    return instance;
  }

  @Override
  public Object a(Object chapter) throws Exception {
    return EditLessonOutlineModel.chapterId((Chapter) chapter);
  }
}
