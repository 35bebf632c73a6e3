package com.peltaren.teacher.activity.editoutlineoflesson;

/**
 * Appends each id plus a trailing comma to the builder. A new instance is created per builder.
 */
final class IdAppendConsumer implements io.reactivex.c.d {

  private final StringBuilder builder;

  private IdAppendConsumer(StringBuilder builder) {
    this.builder = builder;
  }

  public static io.reactivex.c.d create(StringBuilder builder) {
    return new IdAppendConsumer(builder);
  }

  @Override
  public void a(Object id) throws Exception {
    EditLessonOutlineModel.appendId(builder, (String) id);
  }
}
