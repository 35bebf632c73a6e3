/*
 * Stateless shared RxJava predicate that drops null entries from the chapter stream before ids are
 * read, so ChapterIdFunction never receives null; it delegates to
 * EditLessonOutlineModel.isNonNullChapter.
 */
package com.peltaren.teacher.activity.editoutlineoflesson;

import com.zennotor.common.model.Chapter;

import io.reactivex.functions.Predicate;

final class NonNullChapterPredicate implements Predicate {

  private static final NonNullChapterPredicate instance = new NonNullChapterPredicate();

  private NonNullChapterPredicate() {

  }

  public static Predicate getInstance() {
    return instance;
  }

  @Override
  public boolean test(Object chapter) throws Exception {
    return EditLessonOutlineModel.isNonNullChapter((Chapter) chapter);
  }
}
