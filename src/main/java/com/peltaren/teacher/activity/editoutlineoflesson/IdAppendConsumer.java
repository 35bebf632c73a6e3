/*
 * RxJava consumer bound to one StringBuilder that appends each id with a trailing comma through
 * EditLessonOutlineModel.appendId; the model strips the final comma afterwards.
 */
package com.peltaren.teacher.activity.editoutlineoflesson;

final class IdAppendConsumer implements io.reactivex.functions.Consumer {

  private final StringBuilder builder;

  private IdAppendConsumer(StringBuilder builder) {
    this.builder = builder;
  }

  public static io.reactivex.functions.Consumer create(StringBuilder builder) {
    return new IdAppendConsumer(builder);
  }

  @Override
  public void accept(Object id) throws Exception {
    EditLessonOutlineModel.appendId(builder, (String) id);
  }
}
