/*
 * Looks up the photo ImageView and the status_layer LinearLayout in a photo item view and stores
 * them on the PhotoViewHolder. Unbinding clears both fields and its own target reference.
 */
package com.peltaren.teacher.activity.feedback.feedbackimagefragent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class FeedbackImageAdapter$PhotoViewHolder_ViewBinding<T extends FeedbackImageAdapter.PhotoViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FeedbackImageAdapter$PhotoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.photo, "field 'imageView'", ImageView.class);
    // findRequiredViewAsType fails when an id is absent or has another view type, so
    // item_feedback_image must contain both ids with these classes.
    target.statusLayer = Utils.findRequiredViewAsType(source, R.id.status_layer, "field 'statusLayer'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.statusLayer = null;

    this.target = null;
  }
}
