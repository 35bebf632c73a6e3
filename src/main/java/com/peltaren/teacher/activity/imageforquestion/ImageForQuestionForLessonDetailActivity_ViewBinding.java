/*
 * ButterKnife view binding for the lesson-detail image screen. After the base bindings it looks up
 * the submit button, the action-bar spacer and the content container by id and assigns them to the
 * activity; unbind clears them again.
 */
package com.peltaren.teacher.activity.imageforquestion;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class ImageForQuestionForLessonDetailActivity_ViewBinding<T extends ImageForQuestionForLessonDetailActivity> extends ImageForQuestionBaseActivity_ViewBinding<T> {
  @UiThread
  public ImageForQuestionForLessonDetailActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.submitName = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitName'", TextView.class);
    target.actionBarContainer = Utils.findRequiredView(source, R.id.action_bar_container, "field 'actionBarContainer'");
    target.noEmptyContainer = Utils.findRequiredViewAsType(source, R.id.no_empty_container, "field 'noEmptyContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is read into a local first, so the three fields below can still be cleared after
    // the base unbind runs.
    super.unbind();

    target.submitName = null;
    target.actionBarContainer = null;
    target.noEmptyContainer = null;
  }
}
