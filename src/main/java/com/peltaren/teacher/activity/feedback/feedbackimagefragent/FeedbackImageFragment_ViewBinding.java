/*
 * Fills the fragment's recyclerView and fullScreenContainer from the inflated fragment layout when
 * ButterKnife.bind runs in onCreateView. Unbinding nulls both fields and the stored target.
 */
package com.peltaren.teacher.activity.feedback.feedbackimagefragent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class FeedbackImageFragment_ViewBinding<T extends FeedbackImageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FeedbackImageFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Both ids are required, so fragment_feedback_image must contain a RecyclerView and a
    // FrameLayout with these ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.fullScreenContainer = Utils.findRequiredViewAsType(source, R.id.full_screen_container, "field 'fullScreenContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A repeated unbind finds nothing to clear and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.fullScreenContainer = null;

    this.target = null;
  }
}
