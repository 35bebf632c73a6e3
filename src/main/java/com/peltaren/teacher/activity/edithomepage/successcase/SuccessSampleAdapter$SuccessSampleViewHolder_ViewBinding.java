/*
 * Butter Knife binding for the adapter's view holder. The constructor looks up each child view by
 * id in the inflated row and stores it in the holder field of the same name. unbind later clears
 * those fields and the stored target. Each lookup is required and typed, so a layout with a
 * missing id, or with a view of another type, fails with an exception naming the field as soon as
 * the holder is created, not on first use.
 */
package com.peltaren.teacher.activity.edithomepage.successcase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;
import com.peltaren.teacher.widget.SwipeableLayout;

public class SuccessSampleAdapter$SuccessSampleViewHolder_ViewBinding<T extends SuccessSampleAdapter.SuccessSampleViewHolder> implements Unbinder {
  /**
   * The holder being bound, kept so unbind can clear its fields; it is null once unbind has run.
   */
  protected T target;

  @UiThread
  public SuccessSampleAdapter$SuccessSampleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.successItem = Utils.findRequiredViewAsType(source, R.id.success_item, "field 'successItem'", SwipeableLayout.class);
    target.successItemTitle = Utils.findRequiredViewAsType(source, R.id.success_item_title, "field 'successItemTitle'", TextView.class);
    target.successItemContent = Utils.findRequiredViewAsType(source, R.id.success_item_content, "field 'successItemContent'", TextView.class);
    // The field named deleteBtn is a TextView, bound to R.id.delete_text.
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.delete_text, "field 'deleteBtn'", TextView.class);
    target.mainItem = Utils.findRequiredViewAsType(source, R.id.main_item, "field 'mainItem'", LinearLayout.class);
    target.editBtn = Utils.findRequiredViewAsType(source, R.id.edit_btn, "field 'editBtn'", ImageView.class);
    target.titleLeftIcon = Utils.findRequiredViewAsType(source, R.id.title_left_icon, "field 'titleLeftIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each view field is set back to null so the holder no longer keeps references to the row's
    // views.
    target.successItem = null;
    target.successItemTitle = null;
    target.successItemContent = null;
    target.deleteBtn = null;
    target.mainItem = null;
    target.editBtn = null;
    target.titleLeftIcon = null;

    this.target = null;
  }
}
