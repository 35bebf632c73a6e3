/*
 * Connects TeachingFeatureActivity to its inflated layout. The constructor looks up the text area
 * and the back and save views by id, and stores the text area in the activity's contentEt field.
 * Both buttons call the activity's onClick, which tells them apart by view id. unbind reverses all
 * of this and may be called only once.
 */
package com.peltaren.teacher.activity.addeditteachingfeatures;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.widget.HQEditTextArea;
import com.peltaren.teacher.R;

public class TeachingFeatureActivity_ViewBinding<T extends TeachingFeatureActivity> implements Unbinder {
  /**
   * Becomes null once unbind has run; unbind uses that to reject a second call.
   */
  protected T target;

  private View backView;

  private View saveView;

  @UiThread
  public TeachingFeatureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field or method if the id is absent from
    // the layout.
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_eta, "field 'contentEt'", HQEditTextArea.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // Both listeners forward to the same onClick(View), where the switch on view id picks back or
    // save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentEt = null;

    // Listeners are removed so the views no longer hold the anonymous listeners that capture the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    this.target = null;
  }
}
