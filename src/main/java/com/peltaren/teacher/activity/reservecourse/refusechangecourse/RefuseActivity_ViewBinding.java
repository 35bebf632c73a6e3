/*
 * Connects RefuseActivity's four view fields and its close icon to the activity's layout, and
 * undoes both on unbind. Field lookups and the close view are required, so a missing id throws
 * during binding. The close icon's listener calls the activity's onClick, and the icon view is
 * kept so unbind can remove that listener; the target reference also guards against unbinding
 * twice.
 */
package com.peltaren.teacher.activity.reservecourse.refusechangecourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.widget.RefuseItemView;
import com.peltaren.teacher.R;

public class RefuseActivity_ViewBinding<T extends RefuseActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener set on it below.
   */
  private View viewIconClose;

  @UiThread
  public RefuseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.refuseView = Utils.findRequiredViewAsType(source, R.id.refuse_view, "field 'refuseView'", RefuseItemView.class);
    target.submitRefuseBtn = Utils.findRequiredViewAsType(source, R.id.submit_refuse_btn, "field 'submitRefuseBtn'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.containerView = Utils.findRequiredViewAsType(source, R.id.container_view, "field 'containerView'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.icon_close, "method 'onClick'");
    viewIconClose = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means bindings were already cleared, so this second unbind fails instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refuseView = null;
    target.submitRefuseBtn = null;
    target.titleView = null;
    target.containerView = null;

    // The listener is detached before the reference is dropped, so the close icon stops calling
    // into the released activity.
    viewIconClose.setOnClickListener(null);
    viewIconClose = null;

    this.target = null;
  }
}
