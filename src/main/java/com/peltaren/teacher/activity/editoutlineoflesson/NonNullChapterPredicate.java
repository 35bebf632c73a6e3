package com.peltaren.teacher.activity.editoutlineoflesson;

import com.zennotor.common.model.Chapter;

import io.reactivex.c.g;

/**
 * Filter for the id join that lets only non-null chapters through. It is stateless and shared as
 * one instance.
 */
final class NonNullChapterPredicate implements g {

  private static final NonNullChapterPredicate instance = new NonNullChapterPredicate();

  private NonNullChapterPredicate() {

  }

  public static g getInstance() {
    return instance;
  }

  @Override
  public boolean a(Object chapter) throws Exception {
    return EditLessonOutlineModel.isNonNullChapter((Chapter) chapter);
  }
}
