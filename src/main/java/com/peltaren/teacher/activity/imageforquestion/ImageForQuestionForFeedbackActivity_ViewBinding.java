/*
 * Extends the base activity binding with the subclass's own fields for the submit button, the
 * action bar placeholder and the picture container. These fields point at the same views the base
 * binding assigns, and unbind clears them after the base fields.
 */
package com.peltaren.teacher.activity.imageforquestion;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class ImageForQuestionForFeedbackActivity_ViewBinding<T extends ImageForQuestionForFeedbackActivity> extends ImageForQuestionBaseActivity_ViewBinding<T> {
  @UiThread
  public ImageForQuestionForFeedbackActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.submitName = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitName'", TextView.class);
    target.actionBarContainer = Utils.findRequiredView(source, R.id.action_bar_container, "field 'actionBarContainer'");
    target.noEmptyContainer = Utils.findRequiredViewAsType(source, R.id.no_empty_container, "field 'noEmptyContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // target is read before super.unbind sets it to null; otherwise the subclass fields could not
    // be reached afterwards.
    T target = (T) this.target;
    super.unbind();

    target.submitName = null;
    target.actionBarContainer = null;
    target.noEmptyContainer = null;
  }
}
