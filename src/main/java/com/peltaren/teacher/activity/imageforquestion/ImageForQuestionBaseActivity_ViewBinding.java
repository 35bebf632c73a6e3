/*
 * Binds ImageForQuestionBaseActivity's annotated view fields to views in the source by id, failing
 * fast when a required view is missing. Clicks on the back icon, the empty capture image and the
 * submit button go to the activity's onClick through DebouncingOnClickListener, which ignores
 * rapid repeat clicks. The three clickable views are kept in fields so unbind can detach their
 * listeners after the target's fields are cleared.
 */
package com.peltaren.teacher.activity.imageforquestion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class ImageForQuestionBaseActivity_ViewBinding<T extends ImageForQuestionBaseActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener; the matching field on the target is set to null
   * before that.
   */
  private View viewSubmitBtn;

  private View viewEmptyCaptureImageView;

  private View viewBackIcon;

  @UiThread
  public ImageForQuestionBaseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted field and method names when the id is absent from
    // the source view.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onClick'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", FrameLayout.class);
    viewBackIcon = view;
    // Every listener forwards to the same target.onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.empty_capture_image_view, "field 'emptyCaptureImageView' and method 'onClick'");
    target.emptyCaptureImageView = Utils.castView(view, R.id.empty_capture_image_view, "field 'emptyCaptureImageView'", ImageView.class);
    viewEmptyCaptureImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    viewSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.noEmptyContainer = Utils.findRequiredViewAsType(source, R.id.no_empty_container, "field 'noEmptyContainer'", RelativeLayout.class);
    // Kept as a plain View because the field is declared as View; the activity casts its layout
    // params itself.
    target.actionBarContainer = Utils.findRequiredView(source, R.id.action_bar_container, "field 'actionBarContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIcon = null;
    target.titleView = null;
    target.emptyCaptureImageView = null;
    target.fragmentContainer = null;
    target.submitBtn = null;
    target.noEmptyContainer = null;
    target.actionBarContainer = null;

    // The anonymous listeners capture target, so removing them keeps the views from holding on to
    // the activity after unbind.
    viewBackIcon.setOnClickListener(null);
    viewBackIcon = null;
    viewEmptyCaptureImageView.setOnClickListener(null);
    viewEmptyCaptureImageView = null;
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;

    this.target = null;
  }
}
