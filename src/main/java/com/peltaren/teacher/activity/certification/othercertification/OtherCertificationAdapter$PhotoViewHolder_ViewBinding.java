/*
 * Binds the six views of one photo row to PhotoViewHolder fields by id and clears them again. The
 * constructor looks each id up in the row view and casts it. unbind nulls every field and then the
 * target, so it may run only once per binding.
 */
package com.peltaren.teacher.activity.certification.othercertification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class OtherCertificationAdapter$PhotoViewHolder_ViewBinding<T extends OtherCertificationAdapter.PhotoViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OtherCertificationAdapter$PhotoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated row or the view has a different
    // type. The quoted label names the field in that error.
    target.container = Utils.findRequiredViewAsType(source, R.id.container_view, "field 'container'", RelativeLayout.class);
    target.statusLayer = Utils.findRequiredViewAsType(source, R.id.status_layer, "field 'statusLayer'", LinearLayout.class);
    target.statusIcon = Utils.findRequiredViewAsType(source, R.id.status_icon, "field 'statusIcon'", ImageView.class);
    target.statusIndicator = Utils.findRequiredViewAsType(source, R.id.status_indicator, "field 'statusIndicator'", TextView.class);
    target.elegantPhoto = Utils.findRequiredViewAsType(source, R.id.elegant_photo, "field 'elegantPhoto'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call reaches this point with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.container = null;
    target.statusLayer = null;
    target.statusIcon = null;
    target.statusIndicator = null;
    target.elegantPhoto = null;
    target.progressBar = null;

    this.target = null;
  }
}
