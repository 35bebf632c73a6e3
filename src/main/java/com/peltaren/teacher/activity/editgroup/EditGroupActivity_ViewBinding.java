/*
 * Connects EditGroupActivity's three view fields to the layout and sends clicks on the save and
 * close views to onSaveClick and back. The constructor does all the binding, and unbind reverses
 * it, clearing the fields and listeners so the bound views no longer reach the activity.
 */
package com.peltaren.teacher.activity.editgroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class EditGroupActivity_ViewBinding<T extends EditGroupActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listeners from these two views.
   */
  private View viewSaveGroup;

  private View viewCloseIcon;

  @UiThread
  public EditGroupActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // mismatch shows up at bind time.
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", EditText.class);
    target.groupDescription = Utils.findRequiredViewAsType(source, R.id.group_description, "field 'groupDescription'", EditText.class);
    target.description_num = Utils.findRequiredViewAsType(source, R.id.description_num, "field 'description_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_group, "method 'onSaveClick'");
    viewSaveGroup = view;
    // DebouncingOnClickListener filters out repeat clicks that arrive in quick succession before
    // forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_icon, "method 'back'");
    viewCloseIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.groupName = null;
    target.groupDescription = null;
    target.description_num = null;

    viewSaveGroup.setOnClickListener(null);
    viewSaveGroup = null;
    viewCloseIcon.setOnClickListener(null);
    viewCloseIcon = null;

    this.target = null;
  }
}
