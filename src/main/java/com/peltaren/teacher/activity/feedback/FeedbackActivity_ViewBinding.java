/*
 * Connects a FeedbackActivity to its layout. The constructor finds the tag container, text area,
 * scroll view and the two containers in the source view, assigns them to the activity's fields,
 * and makes the confirm button call confirmFeedback. unbind nulls those fields, detaches the
 * button listener and clears the target, so a second unbind throws. The fields must be set before
 * the activity's later onCreate steps read them, which is why the activity binds first.
 */
package com.peltaren.teacher.activity.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.widget.HQEditTextArea;
import com.zennotor.common.widget.HQScrollView;
import com.zennotor.common.widget.tagview.TagContainerLayout;
import com.peltaren.teacher.R;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  private View viewConfirmButton;

  @UiThread
  public FeedbackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type.
    target.feedbackTypeTags = Utils.findRequiredViewAsType(source, R.id.feedback_type_tags, "field 'feedbackTypeTags'", TagContainerLayout.class);
    target.feedbackEditView = Utils.findRequiredViewAsType(source, R.id.feedback_edit_view, "field 'feedbackEditView'", HQEditTextArea.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentContainer'", HQScrollView.class);
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'headerContainer'", LinearLayout.class);
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.image_container, "field 'imageContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm_button, "method 'confirmFeedback'");
    viewConfirmButton = view;
    // Clicks arriving right after a handled one are ignored, so a double tap does not call
    // confirmFeedback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmFeedback();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.feedbackTypeTags = null;
    target.feedbackEditView = null;
    target.contentContainer = null;
    target.headerContainer = null;
    target.imageContainer = null;

    // The listener captures the target, so removing it stops the button from keeping the activity
    // reachable.
    viewConfirmButton.setOnClickListener(null);
    viewConfirmButton = null;

    this.target = null;
  }
}
