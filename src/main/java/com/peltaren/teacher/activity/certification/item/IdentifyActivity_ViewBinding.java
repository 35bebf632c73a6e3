/*
 * Binds IdentifyActivity's two EditTexts for ButterKnife. The constructor looks each one up by id
 * and assigns it to the activity field, and unbind sets both fields back to null.
 */
package com.peltaren.teacher.activity.certification.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.teacher.R;

public class IdentifyActivity_ViewBinding<T extends IdentifyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public IdentifyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from the layout or the view is not an
    // EditText, naming the quoted field in its message.
    target.certificateIdentifyNameEt = Utils.findRequiredViewAsType(source, R.id.certificate_identify_name_et, "field 'certificateIdentifyNameEt'", EditText.class);
    target.certificateIdentifyIdNumberEt = Utils.findRequiredViewAsType(source, R.id.certificate_identify_id_number_et, "field 'certificateIdentifyIdNumberEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once the bindings are cleared, target is null, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.certificateIdentifyNameEt = null;
    target.certificateIdentifyIdNumberEt = null;

    this.target = null;
  }
}
