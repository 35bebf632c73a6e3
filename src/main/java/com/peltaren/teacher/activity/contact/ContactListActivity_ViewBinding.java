/*
 * Attaches an activity's annotated fields and click handling to views under a given root. The
 * constructor finds each required view by id and casts it into the matching field. It also sets a
 * debouncing listener that forwards to the activity's onClick, and keeps each clicked view so
 * unbind can remove its listener. unbind clears the fields, listeners and target, and can run only
 * once.
 */
package com.peltaren.teacher.activity.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class ContactListActivity_ViewBinding<T extends ContactListActivity> implements Unbinder {
  protected T target;

  private View imageBackView;

  private View emptyTextView;

  private View emptyButtonView;

  @UiThread
  public ContactListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and appears in the failure raised when
    // the view is absent from the layout.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onClick'");
    target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", FrameLayout.class);
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.empty_view_text, "field 'emptyViewText' and method 'onClick'");
    target.emptyViewText = Utils.castView(view, R.id.empty_view_text, "field 'emptyViewText'", TextView.class);
    emptyTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.empty_view_button, "field 'emptyViewButton' and method 'onClick'");
    target.emptyViewButton = Utils.castView(view, R.id.empty_view_button, "field 'emptyViewButton'", TextView.class);
    emptyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only bound as a field, with no click listener, so no view reference is kept for it.
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageBack = null;
    target.emptyViewText = null;
    target.emptyViewButton = null;
    target.emptyImage = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    emptyTextView.setOnClickListener(null);
    emptyTextView = null;
    emptyButtonView.setOnClickListener(null);
    emptyButtonView = null;

    this.target = null;
  }
}
