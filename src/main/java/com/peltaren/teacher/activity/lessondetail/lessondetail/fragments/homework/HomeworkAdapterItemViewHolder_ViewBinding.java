/*
 * Butter Knife binding for the row holder. The constructor looks up each annotated view in the
 * inflated row and assigns it to the holder's field, and unbind clears those fields again. The
 * constructor must run before the holder reads its views, and unbind may be called only once.
 */
package com.peltaren.teacher.activity.lessondetail.lessondetail.fragments.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennotor.common.widget.EvaluateTagView;
import com.peltaren.teacher.R;

public class HomeworkAdapterItemViewHolder_ViewBinding<T extends HomeworkAdapterItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeworkAdapterItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field when the id is absent
    // or the view has another type, so the layout and the field types must agree.
    target.homeworkCreateTime = Utils.findRequiredViewAsType(source, R.id.homework_create_time, "field 'homeworkCreateTime'", TextView.class);
    target.homeworkStatus = Utils.findRequiredViewAsType(source, R.id.homework_status, "field 'homeworkStatus'", TextView.class);
    target.homeworkCreateDate = Utils.findRequiredViewAsType(source, R.id.homework_create_date, "field 'homeworkCreateDate'", TextView.class);
    target.homeworkMsg = Utils.findRequiredViewAsType(source, R.id.homework_msg, "field 'homeworkMsg'", TextView.class);
    target.homeworkTeacherComment = Utils.findRequiredViewAsType(source, R.id.homework_teacher_comment, "field 'homeworkTeacherComment'", TextView.class);
    target.homeworkEvaluateAreaLl = Utils.findRequiredViewAsType(source, R.id.homework_evaluate_area_ll, "field 'homeworkEvaluateAreaLl'", ViewGroup.class);
    target.homeworkAnswerEvaluateTagLl = Utils.findRequiredViewAsType(source, R.id.homework_answer_evaluate_tag_ll, "field 'homeworkAnswerEvaluateTagLl'", EvaluateTagView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields removes the holder's references to the row's views.
    target.homeworkCreateTime = null;
    target.homeworkStatus = null;
    target.homeworkCreateDate = null;
    target.homeworkMsg = null;
    target.homeworkTeacherComment = null;
    target.homeworkEvaluateAreaLl = null;
    target.homeworkAnswerEvaluateTagLl = null;

    this.target = null;
  }
}
