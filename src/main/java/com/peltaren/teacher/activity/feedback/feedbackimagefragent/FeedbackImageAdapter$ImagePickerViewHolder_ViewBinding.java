/*
 * Sets the picker holder's photoPicker field to the container_view RelativeLayout in the inflated
 * item view. Unbinding nulls that field and the stored target, so the holder no longer refers to
 * the view.
 */
package com.peltaren.teacher.activity.feedback.feedbackimagefragent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class FeedbackImageAdapter$ImagePickerViewHolder_ViewBinding<T extends FeedbackImageAdapter.ImagePickerViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FeedbackImageAdapter$ImagePickerViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.photoPicker = Utils.findRequiredViewAsType(source, R.id.container_view, "field 'photoPicker'", RelativeLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.photoPicker = null;

    this.target = null;
  }
}
