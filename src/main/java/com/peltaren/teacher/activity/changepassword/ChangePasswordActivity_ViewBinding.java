/*
 * ButterKnife binder for ChangePasswordActivity. The constructor looks up the three password
 * fields and the save button in the source view and assigns them to the activity. It also routes
 * save clicks through a debouncing listener to savePassword. unbind undoes all of this and may be
 * called only once.
 */
package com.peltaren.teacher.activity.changepassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View savePasswordView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is missing or has the wrong
    // type.
    target.oldPasswordView = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'oldPasswordView'", EditText.class);
    target.newPasswordView = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPasswordView'", EditText.class);
    target.confirmPasswordView = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirmPasswordView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save_password, "method 'savePassword'");
    savePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.savePassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.oldPasswordView = null;
    target.newPasswordView = null;
    target.confirmPasswordView = null;

    savePasswordView.setOnClickListener(null);
    savePasswordView = null;

    this.target = null;
  }
}
