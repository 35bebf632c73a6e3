/*
 * Looks up EditHonorActivity's views by id in a source view, fills its fields and wires four views
 * to its onClick; ButterKnife.bind uses this class. Title and content are only assigned as typed
 * fields. The certificate image and the delete view are both fields and click targets, while back
 * and save only get listeners. Each clickable view is also kept here so unbind can remove its
 * listener before every reference is nulled.
 */
package com.peltaren.teacher.activity.addedithonors;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.widget.HQEditTextArea;
import com.peltaren.teacher.R;

public class EditHonorActivity_ViewBinding<T extends EditHonorActivity> implements Unbinder {
  protected T target;

  private View certificateIvView;

  private View deleteView;

  private View backView;

  private View saveView;

  @UiThread
  public EditHonorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the layout has no view with that id or the
    // view has the wrong type, so the layout ids must match the R.id names used here.
    target.titleEt = Utils.findRequiredViewAsType(source, R.id.title_et, "field 'titleEt'", EditText.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_eta, "field 'contentEt'", HQEditTextArea.class);
    view = Utils.findRequiredView(source, R.id.certificate_iv, "field 'certificateIv' and method 'onClick'");
    target.certificateIv = Utils.castView(view, R.id.certificate_iv, "field 'certificateIv'", ImageView.class);
    certificateIvView = view;
    // DebouncingOnClickListener ignores repeat clicks until the first has been handled, so a fast
    // double tap on save starts only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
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
    // target also serves as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleEt = null;
    target.contentEt = null;
    target.certificateIv = null;
    target.delete = null;

    certificateIvView.setOnClickListener(null);
    certificateIvView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    this.target = null;
  }
}
